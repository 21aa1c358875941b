/*
 * Stores app analytics events as typed AllData rows in a local table and uploads them one row at a
 * time on a periodic timer. Each public static event method fills an AllData with one event's
 * fields and a type code from 1 to 21 and saves it through sqlImpl; getDataDemo saves type 22.
 * These methods use the static deviceInfo, sqlImpl and context, which only the constructor sets,
 * so getInstance must run first. The constructor loads the upload settings from a remote link (set
 * through setlinkurl) or from local device settings, then posts to hanlder, which starts or
 * restarts the PeriodicTask. Each tick, exectue takes the first stored row and dispatches on its
 * type in isHttp, and httpSendData deletes that row only when the response's first element is
 * "ok".
 */
package symeto.appdataanalysis.entity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import java.util.List;
import java.util.concurrent.ExecutorService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import symeto.appdataanalysis.http.RequestBuilder;
import symeto.appdataanalysis.dbhelper.SqlImpl;
import symeto.appdataanalysis.upload.DataReporter;
import symeto.appdataanalysis.upload.PrefsHelper;
import symeto.appdataanalysis.util.Config;
import symeto.appdataanalysis.util.DeviceInfo;
import symeto.appdataanalysis.util.NetworkType;
import symeto.appdataanalysis.util.PeriodicTask;
import symeto.appdataanalysis.util.Logger;

/**
 * Passes itself as the listener to every PeriodicTask it creates, so exectue is the per-period
 * callback; one shared instance is kept in the static instance field.
 */
public class PassParameter implements PeriodicTask.TaskListener {
	protected ExecutorService taskPool;

	/** 元http网址 **/
	private static String linkurl;
	/**
	 * True while the remote config still has to be fetched. The constructor sets it when linkurl
	 * is present, and fetchConfig clears it on success, or on failure when the last network check
	 * found a network. exectue calls getbase again while it stays true and a network is present.
	 */
	private boolean getlinkurl = false;
	/**
	 * Endpoint passed to every RequestBuilder send call; it comes from the remote key
	 * "android_appurl" or from deviceInfo.getAppUrl.
	 */
	private static String appurl;
	/**
	 * Timer period in seconds, multiplied by 1000 for PeriodicTask; 0 selects PeriodicTask's own
	 * default constructor.
	 */
	private static int periodtime;
	private static String webSite;
	/**
	 * Raw period string from the remote config; hanlder parses it into periodtime only when it is
	 * non-empty.
	 */
	private static String time;
	private static PassParameter instance;
	/**
	 * Day string taken by getInstance and compared in exectue to detect a change of day.
	 */
	private static String starttime;

	/**
	 * Static, so the hanlder can cancel the running timer before it builds a new one and only one
	 * keeps ticking.
	 */
	private static PeriodicTask timerImp;
	/**
	 * Static so the static event methods can save rows; it stays null until the constructor runs.
	 */
	private static SqlImpl sqlImpl;
	// 用户基本信息
	private static DeviceInfo deviceInfo;
	/**
	 * This field and the identity fields below are refreshed from PrefsHelper by getBaseData at
	 * the start of every tick and are null before the first tick.
	 */
	private String uniqueCode;
	private String returnCount;
	private String version;
	private String channel;
	private String models;
	private String systems;
	private String screenSize;
	private String operators;
	private String MobileType;

	// 上次与首次启动时间
	private String appLastTime;
	/**
	 * The two launch times are strings of longs from the "returnCountData" preferences, read once
	 * at construction; a missing key gives "0".
	 */
	private String appFirstTime;
	/**
	 * -1 is treated as no network; any other value allows fetching and uploading.
	 */
	private int intNetType;

	/**
	 * Instance row used only by getDataDemo, which saves the same object on each call.
	 */
	private AllData allData;
	private static Context context;

	/**
	 * The message content is ignored: any message rebuilds and starts the timer with the current
	 * settings. For example, time "30" gives periodtime 30 and a PeriodicTask of 30000 ms.
	 */
	public Handler hanlder = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// A non-numeric time string makes parseInt throw NumberFormatException here.
			if (null != time && !time.equals("")) {
				periodtime = Integer.parseInt(time);
			}
			// Cancels the previous timer first so a config refresh replaces it instead of adding a
			// second one.
			if (timerImp != null) {
				timerImp.cancel();
				if (periodtime != 0) {
					timerImp = new PeriodicTask(
							(long) (periodtime * 1000),
							PassParameter.this, context);
				} else {
					timerImp = new PeriodicTask(PassParameter.this, context);
				}
				timerImp.start();
			} else {
				if (periodtime != 0) {
					timerImp = new PeriodicTask(
							(long) (periodtime * 1000),
							PassParameter.this, context);
				} else {
					timerImp = new PeriodicTask(PassParameter.this, context);
				}
				timerImp.start();
			}
		}
	};
	private DataReporter baseInfoModel;
	private boolean logflag;

	/**
	 * context and deviceInfo are assigned before anything else because getmybase and the static
	 * event methods read them.
	 */
	public PassParameter(Context contexts) {
		context = contexts;
		deviceInfo = new DeviceInfo(contexts);
		logflag = deviceInfo.getLogFlag(contexts);
		// Logging for the whole library follows the flag that deviceInfo reads for this context.
		Config.logEnabled = logflag;
		baseInfoModel = new DataReporter(contexts);
		SharedPreferences share = contexts.getSharedPreferences(
				"returnCountData", Context.MODE_PRIVATE);
		// LastTime is read before reportAppData runs and appFirstTime after it; keep this order,
		// since that call may update these preferences.
		appLastTime = String.valueOf(share.getLong("LastTime", 0));

		baseInfoModel.reportAppData(contexts);
		appFirstTime = String.valueOf(share.getLong("appFirstTime", 0));
		// With no stored last time, the first launch time is used, so a missing LastTime ("0")
		// becomes the appFirstTime value.
		if (appLastTime.equals("0")) {
			appLastTime = appFirstTime;
		}
		sqlImpl = new SqlImpl(contexts);
		allData = new AllData();
		intNetType = NetworkType.getNetType(contexts);
		// setlinkurl must be called before the first getInstance for the remote path to be taken.
		// On that path the timer starts only after the fetch finishes; on the local path it starts
		// at once.
		if (null != linkurl && !linkurl.equals("")) {
			getlinkurl = true;
			getbase();
		} else {
			getmybase();
			hanlder.sendEmptyMessage(1);
		}
	}

	/** 获取要请求的URL */
	public void getbase() {
		// doInBackground runs the network fetch off the main thread, and onPostExecute then runs
		// finishLoad on the main thread. The result passed between them is always null; the
		// settings are stored in the static fields instead.
		new AsyncTask() {
			@Override
			protected Object doInBackground(Object... params) {
				return fetchConfig((String[]) params);
			}

			@Override
			protected void onPostExecute(Object result) {
				finishLoad((String) result);
			}

			protected String fetchConfig(String... params) {
				String str = RequestBuilder.requestConfig(linkurl);
				try {
					// All three keys are required, because getString throws JSONException for a
					// missing key, and that falls back to the local settings.
					if (null != str && !str.equals("")) {
						JSONObject jsonObject = new JSONObject(str);
						appurl = jsonObject.getString("android_appurl");
						time = jsonObject.getString("android_periodtime");
						webSite = jsonObject.getString("android_website");
						// Success stops exectue from fetching the config again.
						getlinkurl = false;
					} else {
						getmybase();
						// When the fetch fails while the last check found a network, the flag is
						// cleared and the local settings stay in use. With no network the flag
						// stays set so a later tick retries. intNetType is the value from the
						// constructor or from the latest tick.
						if (intNetType != -1) {
							getlinkurl = false;
						}
					}
				} catch (JSONException e) {
					getmybase();
					if (intNetType != -1) {
						getlinkurl = false;
					}
				}
				return null;
			}

			protected void finishLoad(String result) {
				// Posts to hanlder so the timer restarts with the period just loaded; each
				// successful fetch therefore restarts the timer.
				super.onPostExecute(result);
				hanlder.sendEmptyMessage(1);
			}
		}.execute(new String[0]);
	}

	/** 储存用户的连接 */
	public static void setlinkurl(String url) {
		// Read only when the constructor runs and inside getbase, so a later call has no effect on
		// an instance that is already built.
		linkurl = url;
	}

	/** 如果链接失败获取本地东西. */
	public static void getmybase() {
		// Relies on deviceInfo and context set by the constructor. The website id is turned into a
		// String by concatenating it with "".
		periodtime = deviceInfo.getPeriodTime(context);
		webSite = deviceInfo.getWebsiteId(context) + "";
		appurl = deviceInfo.getAppUrl(context);
	}

	/** 采用单例模式 */
	public static synchronized PassParameter getInstance(Context contexts) {
		// Synchronized so concurrent first calls build only one instance; later calls ignore their
		// context but reset starttime to the current day.
		if (instance == null) {
			instance = new PassParameter(contexts);
		}
		starttime = deviceInfo.getCurrentDay();
		return instance;
	}

	/** 获取用户信息的存储信息 */
	private void getBaseData() {
		// Loads the identity values that isHttp sends with every request; the "type" key feeds
		// MobileType.
		PrefsHelper.open(context, null);
		uniqueCode = PrefsHelper.getValue("uniqueCode");
		returnCount = PrefsHelper.getValue("returnCount");
		version = PrefsHelper.getValue("version");
		channel = PrefsHelper.getValue("channel");
		models = PrefsHelper.getValue("models");
		systems = PrefsHelper.getValue("systems");
		screenSize = PrefsHelper.getValue("screenSize");
		operators = PrefsHelper.getValue("operators");
		MobileType = PrefsHelper.getValue("type");

	}

	/** app进入的方法 */
	public static void startAppParameter() {
		// fetchStartData does no work and returns null, so the row is built and saved in
		// onPostExecute on the main thread. It records type 1 with an empty IP address and the
		// current network name.
		new AsyncTask() {
			@Override
			protected Object doInBackground(Object... params) {
				return fetchStartData((String[]) params);
			}

			@Override
			protected void onPostExecute(Object result) {
				saveStartData((String) result);
			}

			protected String fetchStartData(String... params) {
				return null;
			}

			protected void saveStartData(String str) {
				AllData allData = new AllData();
				allData.setStartAppIPAddress("");
				allData.setStartAppTime(String.valueOf(getTime()));
				allData.setStartAppNetType(deviceInfo.getNetworkName(context));
				allData.setType(1);
				sqlImpl.save(allData);
			}

		}.execute(new String[0]);

	}

	/** 获取当前时间 */
	private static long getTime() {
		// Every event timestamp comes from deviceInfo.getTime and is stored as a decimal string.
		return deviceInfo.getTime();
	}

	/** app结束时调用的方法 */
	public static void closeAppParameter() {
		// Saves on the caller's thread, unlike startAppParameter.
		AllData allData = new AllData();
		allData.setCloseAppTime(String.valueOf(getTime()));
		allData.setType(2);
		sqlImpl.save(allData);
	}

	/** 页面分析进入的参数 */
	public static void entryPageParameter(String activityName, String pageName) {

		// Each event method below follows the same pattern: a fresh AllData, the event fields, a
		// type code and one save. isHttp reads the same fields back by type, so a new event needs
		// both a setter call here and a matching case there.
		AllData allData = new AllData();
		allData.setPageEntryActivityname(activityName);
		allData.setPageEntryName(pageName);
		allData.setPageStartTime(String.valueOf(getTime()));
		allData.setType(3);
		sqlImpl.save(allData);
	}

	/** 页面分析离开的参数 */
	public static void exitPageParameter(String activityName, String pageName) {

		// Type 4 pairs with type 3; isHttp case 4 sends these leave fields.
		AllData allData = new AllData();
		allData.setPageLeaveActivityName(activityName);
		allData.setPageLeaveName(pageName);
		allData.setPageEndTime(String.valueOf(getTime()));
		allData.setType(4);
		sqlImpl.save(allData);

	}

	/** 触发事件分析参数 */
	public static void eventAnalysisParameter(String activityName,
			String pageName) {
		// Type 5; sent by case 5 together with returnCount.
		AllData allData = new AllData();
		allData.setTouchActivityName(activityName);
		allData.setTouchPageName(pageName);
		allData.setTouchTime(String.valueOf(getTime()));
		allData.setType(5);
		sqlImpl.save(allData);
	}

	/** 持续统计事件分析进入的参数 */
	public static void persistEntryParameter(String activityName,
			String pageName) {
		// Type 6 opens a sustained event; case 6 sends these fields along with returnCount.
		AllData allData = new AllData();
		allData.setSustainEntryActiityName(activityName);
		allData.setSustainEntryPageName(pageName);
		allData.setSustainStartTime(String.valueOf(getTime()));
		allData.setType(6);
		sqlImpl.save(allData);
	}

	/** 持续统计事件分析离开的参数 */
	public static void persistExitParameter(String activityName, String pageName) {
		// Type 7 closes a sustained event started with type 6.
		AllData allData = new AllData();
		allData.setSustainLeaveActivtiyName(activityName);
		allData.setSustainLeavePageName(pageName);
		allData.setSustainEndTime(String.valueOf(getTime()));
		allData.setType(7);
		sqlImpl.save(allData);
	}

	/** 电商的参数,获取用户名的参数 */
	public static void loginAccount(String username) {
		// Type 8 stores only the user name; case 8 sends it with the identity fields.
		AllData allData = new AllData();
		allData.setUserName(username);
		allData.setType(8);
		sqlImpl.save(allData);
	}

	/** 电商的参数：商品浏览 */
	public static void appViewgoods(String goodsid, String goodsname,
			String goodscode, String goodscate, String goodssubcate,
			String goodsthreecate, String goodsbrand, String username,
			String referfer) {
		// All nine arguments are stored unchanged; username goes into ViewUserFlag, which case 9
		// sends as the user argument.
		AllData allData = new AllData();
		allData.setViewGoodsId(goodsid);
		allData.setViewGoodsName(goodsname);
		allData.setViewGoodsCode(goodscode);
		allData.setViewGoodsCate(goodscate);
		allData.setViewGoodsSubcate(goodssubcate);
		allData.setViewGoodsThreecate(goodsthreecate);
		allData.setViewGoodsBrand(goodsbrand);
		allData.setViewUserFlag(username);
		allData.setViewReferfer(referfer);
		allData.setViewTime(String.valueOf(getTime()));
		allData.setType(9);
		sqlImpl.save(allData);

	}

	/** 电商的参数：购物车商品详情 */
	public static void appAddcartitem(String goodsid, String goodsprice,
			String goodsnum, String username) {
		// Type 10; price and count are kept as strings exactly as passed.
		AllData allData = new AllData();
		allData.setAddGoodsId(goodsid);
		allData.setAddGoodsPrice(goodsprice);
		allData.setAddGoodsNum(goodsnum);
		allData.setAddUserName(username);
		allData.setAddTime(String.valueOf(getTime()));
		allData.setType(10);
		sqlImpl.save(allData);

	}

	/** 电商参数：购物车确认结算 */
	public static void appCheckoutcart() {
		// Type 11 carries only the time.
		AllData allData = new AllData();
		allData.setCheckoutCarTime(String.valueOf(getTime()));
		allData.setType(11);
		sqlImpl.save(allData);
	}

	/** appAddorder */
	public static void appAddorder(String orderid, String ordertotal,
			String ordertax, String orderoffer, String ordernum,
			String username, String paymethod) {
		// Type 12; all seven order fields are sent together by case 12.
		AllData allData = new AllData();
		allData.setAddorderOrderId(orderid);
		allData.setAddorderOrderATotal(ordertotal);
		allData.setAddorderOrderTax(ordertax);
		allData.setAddorderOrderOffer(orderoffer);
		allData.setAddorderOrderNum(ordernum);
		allData.setAddorderUserName(username);
		allData.setAddorderPayMethod(paymethod);
		allData.setAddorderTime(String.valueOf(getTime()));
		allData.setType(12);
		sqlImpl.save(allData);
	}

	/** 电商参数：留单商品详情 */
	public static void appAddorderitem(String orderid, String goodsid,
			String goodsprice, String goodsoffer, String goodsnum) {
		// Type 13 records one line of an order; orderid links it to a type 12 row only on the
		// receiving side.
		AllData allData = new AllData();
		allData.setOrderItemOrderId(orderid);
		allData.setOrderItemGoodsId(goodsid);
		allData.setOrderItemGoodsPrice(goodsprice);
		allData.setOrderItemGoodsOffer(goodsoffer);
		allData.setOrderItemGoodsNum(goodsnum);
		allData.setOrderItemTime(String.valueOf(getTime()));
		allData.setType(13);
		sqlImpl.save(allData);

	}

	/** 电商参数：订单支付 */
	public static void appAddorderpay(String orderid, String paymethod) {
		// Type 14; case 14 sends the order id, payment method and time.
		AllData allData = new AllData();
		allData.setOrderPayOrderId(orderid);
		allData.setOrderPayMethod(paymethod);
		allData.setOrderPayTime(String.valueOf(getTime()));
		allData.setType(14);
		sqlImpl.save(allData);

	}

	/** 电商结构：订单完成 */
	public static void appAddordercomplate(String orderid) {
		// Type 15; case 15 sends the order id and time.
		AllData allData = new AllData();
		allData.setOrderComplateOrderId(orderid);
		allData.setOrderComplateTime(String.valueOf(getTime()));
		allData.setType(15);
		sqlImpl.save(allData);

	}

	/** 电商结构：删除购物车商品 */
	public static void appDelcartitem(String goodsid) {
		// Type 16 uses the Delcar fields, read back by case 16.
		AllData allData = new AllData();
		allData.setDelcarGoodsId(goodsid);
		allData.setDelcarTime(String.valueOf(getTime()));
		allData.setType(16);
		sqlImpl.save(allData);

	}

	/** 电商结构：清空购物车商品 */
	public static void appEmptycart() {
		// Type 17 carries only the time.
		AllData allData = new AllData();
		allData.setEmptyCartTime(String.valueOf(getTime()));
		allData.setType(17);
		sqlImpl.save(allData);
	}

	/** 电商结构：删除订单的详情 */
	public static void appDelorderitem(String orderid, String goodsid) {
		// Type 18 uses the DelcarItem fields, read back by case 18.
		AllData allData = new AllData();
		allData.setDelcarItemOrderId(orderid);
		allData.setDelcarItemGoodsId(goodsid);
		allData.setDelcarItemTime(String.valueOf(getTime()));
		allData.setType(18);
		sqlImpl.save(allData);
	}

	/** 电商结构：取消付款 */
	public static void appDelorderpay(String orderid) {
		// Type 19 uses the DelorDerpay fields, read back by case 19.
		AllData allData = new AllData();
		allData.setDelorDerpayOrderId(orderid);
		allData.setDelorDerpayTime(String.valueOf(getTime()));
		allData.setType(19);
		sqlImpl.save(allData);
	}

	/** 电商结构：删除订单 */
	public static void appDelorder(String orderid) {
		// Type 20; case 20 sends the order id and time.
		AllData allData = new AllData();
		allData.setDelOrderId(orderid);
		allData.setDelOrderTime(String.valueOf(getTime()));
		allData.setType(20);
		sqlImpl.save(allData);
	}

	/** 严重错误报告 */
	public static void appReportError(String error) {
		// The log line is written before the row is saved, so it appears even when the save fails.
		Logger.error("", "发送错误报告");
		AllData allData = new AllData();
		allData.setError(error);
		allData.setType(21);
		allData.setErrorStartTime(String.valueOf(getTime()));
		sqlImpl.save(allData);
	}

	/** 保存数据 */
	public void getDataDemo() {
		// Each call stores a type 22 row. Its fields are not used, because case 22 builds the
		// device data at send time.
		allData.setType(22);
		sqlImpl.save(allData);
	}

	/** 定时遍历 */
	@Override
	public void exectue() {
		// Runs first so isHttp sends the current identity values.
		getBaseData();
		intNetType = NetworkType.getNetType(context);
		// Retries the remote config on each tick while it is still missing and a network is
		// available.
		if (-1 != intNetType && getlinkurl) {
			this.getbase();
		}
		if (-1 != intNetType) {
			// The first tick on a new day records a new start row. For example, after a
			// getInstance on one day, the first tick on the next day saves one type 1 row and
			// updates starttime, so later ticks that day skip this step.
			if (!deviceInfo.getCurrentDay().equals(starttime)) {
				starttime = deviceInfo.getCurrentDay();
				// 新的一天重新记录一次启动
				startAppParameter();
			}
			// Every row is loaded but only the first is uploaded, so there is at most one upload
			// per tick. A row that is not acknowledged stays first and is retried on the next tick
			// before any later row.
			List<AllData> list = sqlImpl.findAll(AllData.class);
			Logger.error("", "@@@@@数据总长度 = " + list.size());

			if (list.size() > 0) {
				// Turns a null IP address into an empty string on the loaded object only; the
				// stored row is not changed.
				if (list.get(0).getType() == 1
						&& ("".equals(list.get(0).getStartAppIPAddress()) || list
								.get(0).getStartAppIPAddress() == null)) {
					list.get(0).setStartAppIPAddress("");
				}
				// The row id goes along so that a successful response deletes exactly this row.
				isHttp(list.get(0).getType(), list.get(0).getId(), list);
			}
		} else {
			Logger.error("", "没有网络");
		}
	}

	/** 根据类型判断发送请求 */
	private void isHttp(int type, int id, List<AllData> list) {

		// Each case logs the row, then calls a RequestBuilder method whose returned string
		// httpSendData reads as the server response. A type outside 1 to 22 reaches default, so
		// its row is never deleted and stays first.
		switch (type) {
		case 1:
			Logger.error(
					"",
					"app进入参数：url= " + appurl + "webSite = " + webSite
							+ "  uniqueCode = " + uniqueCode
							+ "     MobileType = " + MobileType
							+ " ipAddress = "
							+ list.get(0).getStartAppIPAddress() + "  time = "
							+ list.get(0).getStartAppTime() + "  returnCount = "
							+ returnCount + "  version = " + version
							+ "  channel = " + channel + "   models = " + models
							+ "  systems = " + systems + "  screenSize = "
							+ screenSize + "   operators = " + operators
							+ "   internet = "
							+ list.get(0).getStartAppNetType()
							+ " appFirstTime = " + appFirstTime
							+ "  appLastTime = " + appLastTime);
			// Start rows also carry the launch times that the constructor read once.
			httpSendData(RequestBuilder.sendStartApp(appurl, webSite, uniqueCode,
					MobileType, list.get(0).getStartAppIPAddress(), list.get(0)
							.getStartAppTime(), returnCount, version,
					channel, models, systems, screenSize, operators, list
							.get(0).getStartAppNetType(), appFirstTime,
					appLastTime), id);
			break;
		case 2:
			Logger.error("", "app结束参数：  webSite = " + webSite
					+ "  uniqueCode = " + uniqueCode + "     MobileType = "
					+ MobileType + "  time = "
					+ list.get(0).getCloseAppTime() + "   ipaddress: = "
					+ list.get(0).getStartAppIPAddress() + "  AppNetType = "
					+ list.get(0).getStartAppNetType());
			httpSendData(RequestBuilder.sendCloseApp(appurl, webSite, uniqueCode,
					MobileType, list.get(0).getStartAppIPAddress(), returnCount,
					version, list.get(0).getCloseAppTime(), channel, models,
					systems, screenSize, operators, list.get(0)
							.getStartAppNetType(), appFirstTime, appLastTime),
					id);
			break;
		case 3:
			Logger.error(
					"",
					"页面分析进入参数： webSite = " + webSite + "  uniqueCode = "
							+ uniqueCode + "     MobileType = " + MobileType
							+ "  activityName = "
							+ list.get(0).getPageEntryActivityname()
							+ " pageName = " + list.get(0).getPageEntryName()
							+ "  time = " + list.get(0).getPageStartTime());
			// The response is kept in a local so it can be logged before httpSendData handles it.
			String pageEntryJson = RequestBuilder.sendPageEntry(appurl, webSite,
					uniqueCode, MobileType, returnCount, list.get(0)
							.getPageEntryActivityname(), list.get(0)
							.getPageEntryName(), list.get(0).getPageStartTime());
			Logger.error("", "pageEntryJson参数为：" + pageEntryJson);
			httpSendData(pageEntryJson, id);
			break;
		case 4:
			Logger.error("", "页面分析离开参数 ： webSite = " + webSite + "  uniqueCode = "
					+ uniqueCode + "     MobileType = " + MobileType
					+ "  activityName = "
					+ list.get(0).getPageLeaveActivityName() + " pageName = "
					+ list.get(0).getPageLeaveName() + "  time = "
					+ list.get(0).getPageEndTime());
			httpSendData(RequestBuilder.sendPageLeave(appurl, webSite, uniqueCode,
					MobileType, list.get(0).getPageLeaveActivityName(), list
							.get(0).getPageLeaveName(), list.get(0)
							.getPageEndTime()), id);
			break;
		case 5:
			Logger.error("", "触发事件分析参数： webSite = " + webSite + "  uniqueCode = "
					+ uniqueCode + "     MobileType = " + MobileType
					+ "  activityName = " + list.get(0).getTouchActivityName()
					+ " pageName = " + list.get(0).getTouchPageName()
					+ "  time = " + list.get(0).getTouchTime());
			httpSendData(RequestBuilder.sendTouchEvent(appurl, webSite, uniqueCode,
					MobileType, returnCount, list.get(0).getTouchActivityName(),
					list.get(0).getTouchPageName(), list.get(0).getTouchTime()),
					id);
			break;
		case 6:
			Logger.error(
					"",
					"持续事件分析進入参数  ： webSite = " + webSite
							+ "  uniqueCode = " + uniqueCode
							+ "     MobileType = " + MobileType
							+ "  activityName = "
							+ list.get(0).getSustainEntryActiityName()
							+ " pageName = "
							+ list.get(0).getSustainEntryPageName()
							+ "  time = " + list.get(0).getSustainStartTime());
			httpSendData(RequestBuilder.sendSustainEntry(appurl, webSite, uniqueCode,
					MobileType, returnCount,
					list.get(0).getSustainEntryActiityName(), list.get(0)
							.getSustainEntryPageName(), list.get(0)
							.getSustainStartTime()), id);
			break;
		case 7:
			Logger.error(
					"",
					"持续事件分析离开参数 ： webSite = " + webSite
							+ "  uniqueCode = " + uniqueCode
							+ "     MobileType = " + MobileType
							+ "  activityName = "
							+ list.get(0).getSustainLeaveActivtiyName()
							+ " pageName = "
							+ list.get(0).getSustainLeavePageName()
							+ "  time = " + list.get(0).getSustainEndTime());
			httpSendData(RequestBuilder.sendSustainLeave(appurl, webSite, uniqueCode,
					MobileType, list.get(0).getSustainLeaveActivtiyName(), list
							.get(0).getSustainLeavePageName(), list.get(0)
							.getSustainEndTime()), id);
			break;
		case 8:
			Logger.error("", "获取用户名  = webSite = " + webSite + "  uniqueCode = "
					+ uniqueCode + "     MobileType = " + MobileType
					+ "userName = " + list.get(0).getUserName());

			httpSendData(RequestBuilder.sendUserName(appurl, webSite, uniqueCode,
					MobileType, list.get(0).getUserName()), id);
			break;
		case 9:
			Logger.error(
					"",
					"商品浏览 = webSite = " + webSite + "  uniqueCode = "
							+ uniqueCode + "     MobileType = " + MobileType
							+ "      goodsid = "
							+ list.get(0).getViewGoodsId() + "  goodsname = "
							+ list.get(0).getViewGoodsName() + "   goodscode = "
							+ list.get(0).getViewGoodsCode() + "  goodscate = "
							+ list.get(0).getViewGoodsCate()
							+ "    goodssubcate = "
							+ list.get(0).getViewGoodsSubcate()
							+ "   goodsthreecate = "
							+ list.get(0).getViewGoodsThreecate()
							+ "   goodsbrand = "
							+ list.get(0).getViewGoodsBrand() + "  username = "
							+ list.get(0).getViewUserFlag() + "   referfer = "
							+ list.get(0).getViewReferfer() + "   time = "
							+ list.get(0).getViewTime());
			httpSendData(RequestBuilder.sendViewGoods(appurl, webSite, uniqueCode,
					MobileType, list.get(0).getViewGoodsId(), list.get(0)
							.getViewGoodsName(), list.get(0).getViewGoodsCode(),
					list.get(0).getViewGoodsCate(), list.get(0)
							.getViewGoodsSubcate(), list.get(0)
							.getViewGoodsThreecate(), list.get(0)
							.getViewGoodsBrand(), list.get(0).getViewUserFlag(),
					list.get(0).getViewReferfer(), list.get(0).getViewTime()),
					id);
			break;
		case 10:
			Logger.error("", "购物车详情 = webSite = " + webSite + "  uniqueCode = "
					+ uniqueCode + "     MobileType = " + MobileType
					+ "  goodsid = " + list.get(0).getAddGoodsId()
					+ "   goodsprice =  " + list.get(0).getAddGoodsPrice()
					+ "   goodsnum = " + list.get(0).getAddGoodsNum()
					+ "   username = " + list.get(0).getAddUserName()
					+ "  startTime = " + list.get(0).getAddTime());
			httpSendData(RequestBuilder.sendAddCartItem(appurl, webSite, uniqueCode,
					MobileType, list.get(0).getAddGoodsId(), list.get(0)
							.getAddGoodsPrice(), list.get(0).getAddGoodsNum(),
					list.get(0).getAddUserName(), list.get(0).getAddTime()), id);
			break;
		case 11:
			Logger.error("", "购物车确认 = webSite = " + webSite + "  uniqueCode = "
					+ uniqueCode + "     MobileType = " + MobileType
					+ "    startTime = " + list.get(0).getCheckoutCarTime());
			httpSendData(RequestBuilder.sendCheckoutCart(appurl, webSite, uniqueCode,
					MobileType, list.get(0).getCheckoutCarTime()), id);
			break;
		case 12:
			Logger.error(
					"",
					"订单确认 = webSite = " + webSite + "  uniqueCode = "
							+ uniqueCode + "     MobileType = " + MobileType
							+ "  orderid = " + list.get(0).getAddorderOrderId()
							+ "    ordertotal = "
							+ list.get(0).getAddorderOrderATotal()
							+ "   ordertax = "
							+ list.get(0).getAddorderOrderTax()
							+ "   orderoffer = "
							+ list.get(0).getAddorderOrderOffer()
							+ "    ordernum = "
							+ list.get(0).getAddorderOrderNum()
							+ "    username = "
							+ list.get(0).getAddorderUserName()
							+ "    paymethod = "
							+ list.get(0).getAddorderPayMethod()
							+ "    startTime = " + list.get(0)
									.getAddorderTime());
			httpSendData(RequestBuilder.sendAddOrder(appurl, webSite, uniqueCode,
					MobileType, list.get(0).getAddorderOrderId(), list.get(0)
							.getAddorderOrderATotal(), list.get(0)
							.getAddorderOrderTax(), list.get(0)
							.getAddorderOrderOffer(), list.get(0)
							.getAddorderOrderNum(), list.get(0)
							.getAddorderUserName(), list.get(0)
							.getAddorderPayMethod(), list.get(0)
							.getAddorderTime()), id);
			break;
		case 13:
			Logger.error("", "订单商品详情 = webSite = " + webSite + "  uniqueCode = "
					+ uniqueCode + "     MobileType = " + MobileType
					+ "    orderid = " + list.get(0).getOrderItemOrderId()
					+ "    goodsid = " + list.get(0).getOrderItemGoodsId()
					+ "  goodsprice =  "
					+ list.get(0).getOrderItemGoodsPrice()
					+ "     goodsoffer = "
					+ list.get(0).getOrderItemGoodsOffer() + "    goodsnum = "
					+ list.get(0).getOrderItemGoodsNum() + "      startTime = "
					+ list.get(0).getOrderItemTime());
			httpSendData(RequestBuilder.sendAddOrderItem(appurl, webSite, uniqueCode,
					MobileType, list.get(0).getOrderItemOrderId(), list.get(0)
							.getOrderItemGoodsId(), list.get(0)
							.getOrderItemGoodsPrice(), list.get(0)
							.getOrderItemGoodsOffer(), list.get(0)
							.getOrderItemGoodsNum(), list.get(0)
							.getOrderItemTime()), id);
			break;
		case 14:
			Logger.error("", "订单支付 = webSite = " + webSite + "  uniqueCode = "
					+ uniqueCode + "     MobileType = " + MobileType
					+ "    orderid = " + list.get(0).getOrderPayOrderId()
					+ "     paymethod = " + list.get(0).getOrderPayMethod()
					+ "     startTime =  " + list.get(0).getOrderPayTime());
			httpSendData(RequestBuilder.sendOrderPay(appurl, webSite, uniqueCode,
					MobileType, list.get(0).getOrderPayOrderId(), list.get(0)
							.getOrderPayMethod(), list.get(0).getOrderPayTime()),
					id);
			break;
		case 15:
			Logger.error("", "订单完成 = webSite = " + webSite + "  uniqueCode = "
					+ uniqueCode + "     MobileType = " + MobileType
					+ "       orderid = "
					+ list.get(0).getOrderComplateOrderId()
					+ "     startTime = " + list.get(0).getOrderComplateTime());
			httpSendData(
					RequestBuilder.sendOrderComplete(appurl, webSite, uniqueCode, MobileType,
							list.get(0).getOrderComplateOrderId(), list.get(0)
									.getOrderComplateTime()), id);
			break;
		case 16:
			Logger.error("", "删除购物车商品 = webSite = " + webSite
					+ "  uniqueCode = " + uniqueCode + "     MobileType = "
					+ MobileType + "    goodsid = "
					+ list.get(0).getDelcarGoodsId() + "   startTime = "
					+ list.get(0).getDelcarTime());
			httpSendData(RequestBuilder.sendDelCartItem(appurl, webSite, uniqueCode,
					MobileType, list.get(0).getDelcarGoodsId(), list.get(0)
							.getDelcarTime()), id);
			break;
		case 17:
			Logger.error("", "购物车清空 = webSite = " + webSite + "  uniqueCode = "
					+ uniqueCode + "     MobileType = " + MobileType
					+ "    startTime = " + list.get(0).getEmptyCartTime());
			httpSendData(RequestBuilder.sendEmptyCart(appurl, webSite, uniqueCode,
					MobileType, list.get(0).getEmptyCartTime()), id);
			break;
		case 18:
			Logger.error("", "删除订单商品 = webSite = " + webSite + "  uniqueCode = "
					+ uniqueCode + "     MobileType = " + MobileType
					+ "      orderid = " + list.get(0).getDelcarItemOrderId()
					+ "       goodsid = " + list.get(0).getDelcarItemGoodsId()
					+ "      startTime = " + list.get(0).getDelcarItemTime());
			httpSendData(RequestBuilder.sendDelOrderItem(appurl, webSite, uniqueCode,
					MobileType, list.get(0).getDelcarItemOrderId(), list.get(0)
							.getDelcarItemGoodsId(), list.get(0)
							.getDelcarItemTime()), id);
			break;
		case 19:
			Logger.error("", "取消订单商品 = webSite = " + webSite + "  uniqueCode = "
					+ uniqueCode + "     MobileType = " + MobileType
					+ "     orderid =  " + list.get(0).getDelorDerpayOrderId()
					+ "  startTime = " + list.get(0).getDelorDerpayTime());
			httpSendData(RequestBuilder.sendDelOrderPay(appurl, webSite, uniqueCode,
					MobileType, list.get(0).getDelorDerpayOrderId(), list.get(0)
							.getDelorDerpayTime()), id);
			break;
		case 20:
			Logger.error("", "删除订单 = webSite = " + webSite + "  uniqueCode = "
					+ uniqueCode + "     MobileType = " + MobileType
					+ "    orderid =  " + list.get(0).getDelOrderId()
					+ "     startTime = " + list.get(0).getDelOrderTime());
			httpSendData(RequestBuilder.sendDelOrder(appurl, webSite, uniqueCode,
					MobileType, list.get(0).getDelOrderId(), list.get(0)
							.getDelOrderTime()), id);
			break;
		case 21:
			Logger.error("", "错误报告 = error  = " + list.get(0).getError()
					+ "startTime =" + list.get(0).getErrorStartTime());
			httpSendData(RequestBuilder.sendError(appurl, webSite, uniqueCode,
					MobileType, list.get(0).getError(), list.get(0)
							.getErrorStartTime()), id);
			break;
		case 22:
			// Device model, system version and timestamp are read when the row is sent, and
			// "android" is passed as the type argument.
			httpSendData(RequestBuilder.sendDeviceData(appurl, webSite, uniqueCode,
					"android", deviceInfo.getDeviceModel(),
					deviceInfo.getSystemVersion(),
					String.valueOf(System.currentTimeMillis())), id);
			break;
		default:
			break;
		}
	}

	/** 发送数据的方法 */
	private void httpSendData(String str, int id) {
		// A null response leaves the row in place for the next tick. The response must be a JSON
		// array whose first element is a string: ["ok"] deletes row id, and ["fail"] only logs and
		// keeps it. An empty array or text that is not JSON throws JSONException, which is caught
		// here, and the row is kept.
		try {
			if (null != str) {
				JSONArray jsonArray = new JSONArray(str);
				String string = (String) jsonArray.get(0);
				if (string.equals("ok")) {
					sqlImpl.deleteById(AllData.class, id);
					Logger.error("", "刪除成功" + id);
					// This second findAll only reports how many rows remain.
					Logger.error(
							"",
							"数据库中数据总条数： = "
									+ sqlImpl.findAll(AllData.class).size());
				} else {
					Logger.error("", "解析不OK");
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
