/*
 * Shows the launch splash screen and decides which screen the app opens next. onCreate clears
 * stale tokens, sends push info, shows the cached or bundled splash image and asks for
 * permissions. Whatever the permission result, startAnimation runs a short fade whose end picks
 * the destination from the launch intent's pushType and coupon extras, the first-run flag, pending
 * pushes or a stored advert. The advert path starts a countdown thread that posts ticks to
 * mhandler and opens the home screen after five seconds unless skip, back, a click or
 * interruptThread stops it. A receiver registered in onCreate and removed in onDestroy can divert
 * to the preferences or birthday screens, while downloadHandler refreshes the splash file for
 * later launches.
 */
package com.daltafen.aolaigo.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltafen.aolaigo.AppStartup;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.bean.StartPictureBean;
import com.daltafen.aolaigo.event.count.AnalyticsFacade;
import com.daltafen.aolaigo.helper.ErrorTokenRetrier;
import com.daltafen.aolaigo.lkt.Sample;
import com.daltafen.aolaigo.request.HttpRequest;
import com.daltafen.aolaigo.service.RedPackageService;
import com.daltafen.aolaigo.task.RequestParams;
import com.daltafen.aolaigo.ui.guide.GuideActivity;
import com.daltafen.aolaigo.ui.guide.PreferencesActivity;
import com.daltafen.aolaigo.ui.guide.bean.PreferencesDataBean;
import com.daltafen.aolaigo.ui.guide.bean.PrefsBean;
import com.daltafen.aolaigo.ui.home.ChannelActivity;
import com.daltafen.aolaigo.ui.home.HomeTipsLoad;
import com.daltafen.aolaigo.ui.home.bean.HomeCons;
import com.daltafen.aolaigo.ui.me.LoginActivity;
import com.daltafen.aolaigo.ui.me.coupon.CouponActivity;
import com.daltafen.aolaigo.ui.me.message.MessageCenterActivity;
import com.daltafen.aolaigo.ui.me.order.activity.OrderDetailParentActivity;
import com.daltafen.aolaigo.ui.member.request.MemberRequest;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.DateUtils;
import com.daltafen.aolaigo.utils.NetworkUtils;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ActivityName:启动页面
 */
public class StartActivity extends Sample {
	public static final String TAG = StartActivity.class.getSimpleName();
	public static final String USER_PREFS = "userprefs";
	public static final String USER_BIRSDAY = "user_birsday";
	private ImageView mSplashItem_iv = null;
	private AppStartup appStartConfig = null;
	// 跳过
	private TextView tx_second_num;
	// 进入首页
	private TextView enterHomeTv;
	/**
	 * Becomes true only in setAd once the advert is showing; before that the back key uses the
	 * default behaviour without opening home.
	 */
	private boolean isBack = false;
	private RelativeLayout mSplashLayout;
	private String intentName;
	private PreferenceUtil preferenceUtil;
	/**
	 * Launch moment in milliseconds, taken when the activity object is built; setAd compares it
	 * with the stored advert start and end times.
	 */
	long time = new Date().getTime();
	private PreferencesDataBean preferencesDataBean;
	private String pushType;// 消息类型

	private String user_code;
	/**
	 * File name under getFilesDir() that downloadHandler writes and initView reads back, so a
	 * fresh picture shows only on a later launch.
	 */
	private String splashPicName = "splashPicture.9";

	/**
	 * Keeps the countdown loop running; cleared by skip, back, an advert click or the thread
	 * itself after its last tick, and the loop then ends after its current one-second sleep.
	 */
	private boolean isflag = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_start);
		// Token retry runs first, before any request in this method.
		ErrorTokenRetrier retrier = new ErrorTokenRetrier(this);
		retrier.retryExitDeleteToken();
		// Called here with 0 and again at the end of onCreate with 1; the two calls differ only in
		// that argument.
		MemberRequest.updatePushInfo(this, 0, mhandler, 112, false);

		// 请求指定跳转页面首页
		new Thread(new Runnable() {
			@Override
			public void run() {
				jumpSpecifyPage();
				getAuid("write");
				yiqifa("write");
			}
		}).start();

		// Must be set before the receiver is registered, because the USER_PREFS branch reads this
		// field.
		preferenceUtil = PreferenceUtil.getInstance(this);
		AnalyticsFacade.startApp();
		appStartConfig = new AppStartup();
		appStartConfig.initApp(this);
		// Must run before initView, which uses the image view and layout looked up here.
		findViewById();
		// 首页接口提示
		HomeTipsLoad.getInstance().LoadIconURL(this, AppTools.HOME_URL);
		// 活动主题
		intentName = getIntent().getStringExtra("coupon");
		// 推送点击处理消息类型
		pushType = getIntent().getStringExtra("pushType");
		// 开始加载控件
		initView();

		// 监听广播
		IntentFilter prefsFilter = new IntentFilter();
		// Both actions go to mPrefsReceiver; onDestroy unregisters it to match this registration.
		prefsFilter.addAction(USER_PREFS);
		prefsFilter.addAction(USER_BIRSDAY);
		registerReceiver(mPrefsReceiver, prefsFilter);
		//开启红包服务
		startService(new Intent(this, RedPackageService.class));
		MemberRequest.updatePushInfo(this, 1, mhandler, 112, false);
	}

	/**
	 * 
	 * 偏好设置
	 * 
	 */
	private void initPrefsData() {
		// Without a connection nothing is requested, so the login broadcast then leaves the splash
		// flow unchanged.
		if (!NetworkUtils.isNetworkConnected(this)) {
			return;
		}
		HttpRequest<PreferencesDataBean> request = new HttpRequest<PreferencesDataBean>();
		RequestParams params = new RequestParams();
		params.put("memcode", AppTools.UID);
		params.put("cmd", "getcategory");
		params.put("os", "android");
		params.put("idfa", "");
		// The reply comes back to prefsHandler with what set to 2.
		request.requestGetData(this, AppTools.GOODS_DETAIL_URL, params, PreferencesDataBean.class, 2, prefsHandler,
				false);
	}

	/**
	 * 偏好设置获取数据
	 */
	@SuppressLint("HandlerLeak")
	private Handler prefsHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Only the reply with what 2 is handled; other messages are ignored.
			case 2:
				Intent intent = null;
				PreferencesDataBean preferencesDataBean = (PreferencesDataBean) msg.obj;
				if (preferencesDataBean != null) {
					String error = preferencesDataBean.getCode();
					// A missing code or any code other than "0" ends handling here, and the splash
					// flow carries on unchanged.
					if (error == null || !"0".equals(error)) {
						break;
					}
					// Stops the countdown first so it cannot also open the home screen after
					// PreferencesActivity starts.
					if (thread != null) {
						interruptThread();
					}
					PrefsBean dataBean = preferencesDataBean.getData();
					// The intent is built even when data is null, and PreferencesActivity then
					// starts with no year or list extras.
					intent = new Intent(StartActivity.this, PreferencesActivity.class);
					if (dataBean != null) {
						String start_year = dataBean.getStart_year();
						String default_year = dataBean.getDefault_year();
						ArrayList<PrefsBean.CategoryList> list = (ArrayList<PrefsBean.CategoryList>) dataBean
								.getCategorylist();
						intent.putExtra("year", start_year);
						intent.putExtra("dyear", default_year);
						intent.putParcelableArrayListExtra("list", list);
					}
					startActivity(intent);
					StartActivity.this.finish();
				}
				break;
			}
		}
	};

	private BroadcastReceiver mPrefsReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (TextUtils.isEmpty(action)) {
				return;
			}
			switch (action) {
			// Preference data is only fetched for a logged-in user.
			case USER_PREFS:
				// 登陆成功后请求数据
				if (preferenceUtil.getLogin()) {
					initPrefsData();
				}
				break;
			case USER_BIRSDAY:
				PreferenceUtil preferenceUtil = PreferenceUtil.getInstance(StartActivity.this);
				if (preferenceUtil.getLogin()) {

					String saveBirth = PreferenceUtil.getInstance(StartActivity.this).getBirth();
					long spaceTime = PreferenceUtil.getInstance(StartActivity.this).getSystemTime();
					String userUid = PreferenceUtil.getInstance(StartActivity.this).getUid();
					// No stored uid means the prompt state is new: birthday, time and uid are
					// saved, then popBirthUI checks the date window.
					if (userUid == null || "".equals(userUid)) {
						PreferenceUtil.getInstance(StartActivity.this).setBirth(AppTools.birthday);
						PreferenceUtil.getInstance(StartActivity.this).setSystemTime(System.currentTimeMillis());
						PreferenceUtil.getInstance(StartActivity.this).setUid(AppTools.UID);
						popBirthUI();
					} else {
						// A different user is treated the same way as a first prompt, resetting
						// the stored state for the current UID.
						if (!userUid.equals(AppTools.UID)) {
							PreferenceUtil.getInstance(StartActivity.this).setBirth(AppTools.birthday);
							PreferenceUtil.getInstance(StartActivity.this).setSystemTime(System.currentTimeMillis());
							PreferenceUtil.getInstance(StartActivity.this).setUid(AppTools.UID);
							popBirthUI();
						} else {
							String birthday = AppTools.birthday;
							// Seconds since the stored prompt time; 2592000 is 30 × 24 × 3600, so
							// a prompt stored 31 days ago gives 2678400 and prompts again.
							long secondSpaceTime = (System.currentTimeMillis() - spaceTime) / 1000;

							// 生日变更或超过30天再次提示
							if ((!TextUtils.isEmpty(saveBirth) && !saveBirth.equals(AppTools.birthday))
									|| secondSpaceTime > 2592000L) {
								PreferenceUtil.getInstance(StartActivity.this).setBirth(AppTools.birthday);
								popBirthUI();
							}

						}
					}
				}
				break;
			}
		}
	};

	private void popBirthUI() {
		// Nothing happens when no birthday is known.
		if (!TextUtils.isEmpty(AppTools.birthday)) {
			Calendar c = Calendar.getInstance();
			String[] format = AppTools.birthday.split("/");
			// The first slash-separated field, the year, is swapped for the current year and an
			// end-of-day time is appended, giving this year's birthday at 23:59:59.
			String birthday = AppTools.birthday.replace(format[0], c.get(Calendar.YEAR) + "") + " 23:59:59";
			String todayStr = c.get(Calendar.YEAR) + "/" + (c.get(Calendar.MONTH) + 1) + "/" + c.get(Calendar.DATE)
					+ " 11:12:13";
			Date birthDate = DateUtils.parseSlashDateTime(birthday);
			// Start of the window, seven days before that end-of-day time.
			Date minuBirDate = DateUtils.parseSlashDateTime(DateUtils.minusDaysWithTime(birthday, "7"));

			Date todayDate = new Date(System.currentTimeMillis());
			// Today must fall after the window start and at or before the birthday's last second;
			// then the countdown is stopped and the birthday screen replaces this one.
			if (todayDate.getTime() > minuBirDate.getTime() && todayDate.getTime() <= birthDate.getTime()) {
				interruptThread();
				startActivity(new Intent(StartActivity.this, BornNoteActivity.class));
				finish();
			}
		}
	}

	@Override
	public void setContentView(int layoutResID) {
		// Inflates with no parent and hands over the finished view.
		View contentView = LayoutInflater.from(this).inflate(layoutResID, null);
		super.setContentView(contentView);
	}

	@Override
	protected void findViewById() {
		tx_second_num = (TextView) findViewById(R.id.tx_second_num);
		tx_second_num.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing the flag lets the countdown loop stop after its current sleep instead
				// of opening home a second time.
				isflag = false;
				gotoHome();
			}
		});
		enterHomeTv = (TextView) findViewById(R.id.enter_home);
		// 直接进入首页
		enterHomeTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Home is opened first; interruptThread then waits for the countdown thread to
				// end.
				gotoHome();
				interruptThread();
			}
		});

		mSplashItem_iv = (ImageView) findViewById(R.id.splash_loading_item);
		mSplashLayout = (RelativeLayout) findViewById(R.id.splash_layout);
	}

	public void gotoHome() {
		Intent intent = new Intent(StartActivity.this, MainActivity.class);
		// CLEAR_TOP removes activities above an existing MainActivity so the launch stack does not
		// pile up.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	/**
	 * 点击系统底部返回键，回到首页
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Only after an advert is shown does back also open home and stop the countdown.
		if (isBack) {
			gotoHome();
			isflag = false;
		}
	}

	@Override
	protected void initView() {
		// The download is asynchronous; its result is saved to the splash file and is not shown on
		// this launch.
		if (NetworkUtils.isNetworkConnected(this)) {
			downloadSplashPicture();
		}

		File splashFile = new File(getFilesDir().getAbsolutePath() + "/" + splashPicName);
		// A file saved by an earlier launch takes precedence over the bundled loading image.
		if (splashFile.exists()) {
			mSplashItem_iv.setImageURI(Uri.fromFile(splashFile));
		} else {
			mSplashItem_iv.setImageResource(R.drawable.loadingpage);
		}
		// Both callbacks start the animation, so the app continues whether or not permissions are
		// granted.
		XXPermissions.with(this).permission(Permission.Group.d, Permission.Group.c)
				.permission(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
						Manifest.permission.BODY_SENSORS)
				.request(new OnPermission() {
					@Override
					public void hasPermission(List<String> permissionsGranted, boolean isAll) {
						startAnimation();
					}

					@Override
					public void noPermission(List<String> permissionsDenied, boolean hasAlways) {
						startAnimation();
					}
				});

	}

	public void startAnimation() {
		// Alpha from 1.0 to 1.0 keeps the image unchanged for two seconds; it serves only as a
		// hold.
		AlphaAnimation alphaAnimation1 = new AlphaAnimation(1.0f, 1.0f);
		alphaAnimation1.setDuration(2000);
		mSplashItem_iv.startAnimation(alphaAnimation1);

		// The nearly invisible 1.0 to 0.99 fade on the layout acts as a 1.5-second timer whose end
		// drives navigation.
		AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.99f);
		alphaAnimation.setDuration(1500);
		mSplashLayout.startAnimation(alphaAnimation);

		alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Checks run in order: pushType values first, then the coupon extra, then first
				// launch, then pushes and the advert.
				if ("SeckillPage".equals(pushType)) {
					try {
						// MainActivity is started under the channel page, so leaving the channel
						// page lands on home.
						Intent i = new Intent(StartActivity.this, MainActivity.class);
						i.putExtra("pushservice", "SeckillPage");
						StartActivity.this.startActivity(i);
						Intent intent = new Intent(getApplicationContext(), ChannelActivity.class);
						HomeCons homeCons = new HomeCons();
						homeCons.setTypeName("activityChannel");
						homeCons.setHref2(AppTools.SECOND_KILL_URL);
						homeCons.setTitle("特价秒杀");
						JSONObject jsonObject = new JSONObject();
						jsonObject.put("url", homeCons.getHref2());
						jsonObject.put("title", homeCons.getTitle() != null ? homeCons.getTitle() : "");
						intent.putExtra("where", "native_home");
						intent.putExtra("params", jsonObject.toString());
						startActivity(intent);
						finish();

					} catch (JSONException e) {
						e.printStackTrace();
					}

				} else if ("H5Page".equals(pushType)) {
					Intent intent = new Intent(getApplicationContext(), ChannelActivity.class);
					String parama = getIntent().getStringExtra("H5Page");
					intent.putExtra("where", "H5Page");
					intent.putExtra("H5Page", parama);
					startActivity(intent);
					finish();
				} else if ("messageCenter".equals(pushType)) {
					// user_code is kept for onActivityResult, which compares it with the logged-in
					// UID.
					user_code = getIntent().getStringExtra("user_code");
					PreferenceUtil preferenceUtil = PreferenceUtil.getInstance(StartActivity.this);
					if (!preferenceUtil.getLogin() || AppTools.UID.equals("") || AppTools.UID == null) {
						Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
						intent.putExtra("type", "start_activity");
						// When login is needed this activity stays open so it can receive the
						// login result with request code 1.
						startActivityForResult(intent, 1);
					} else {
						Intent intent = new Intent(getApplicationContext(), MessageCenterActivity.class);
						startActivity(intent);
						finish();
					}
				} else if ("messageCenterCouppon".equals(pushType)) {

					String pushDataStr = getIntent().getStringExtra("msg_data");
					Gson jsonHelper = new Gson();
					// The push's msg_data JSON becomes a HomeCons that goToActivityByType uses to
					// choose the target screen.
					HomeCons homeCons = jsonHelper.fromJson(pushDataStr, HomeCons.class);
					goToActivityByType(homeCons, "");
					finish();
				} else if ("aolaigo".equals(intentName)) {
					Intent intent = new Intent(StartActivity.this, MainActivity.class);
					intent.putExtra("pushservice", "coupon");
					StartActivity.this.startActivity(intent);

					Intent intent2 = new Intent(StartActivity.this, CouponActivity.class);
					StartActivity.this.startActivity(intent2);
					finish();
				} else {
					PreferenceUtil preferenceUtil = PreferenceUtil.getInstance(StartActivity.this);
					boolean flag = preferenceUtil.getFirst();
					// First launch clears login state and saved name and password, marks later
					// launches as not first, then shows the guide.
					if (flag) {
						preferenceUtil.setFirst(false);
						preferenceUtil.setLogin(false);
						preferenceUtil.setName("");
						preferenceUtil.setPsw("");
						openActivity(GuideActivity.class);
						finish();
					} else {
						// 判断是否有推送不进入首页
						if (!checkIsPush()) {
							setAd();
						}
					}
				}
			}
		});
	}

	/**
	 * 设置广告
	 */
	public void setAd() {
		try {
			String imgUrl = appStartConfig.getPreferences().getString("imgUrl", "");
			// 判断是否续要剪裁字符串
			String picName = "";
			// Keeps the text from the last slash on, slash included: for "img/ad/x.png" picName is
			// "/x.png", which gives a path with two slashes.
			if (imgUrl.contains("/")) {
				int lastIndex = imgUrl.lastIndexOf("/");
				picName = imgUrl.substring(lastIndex);
			} else {
				picName = imgUrl;
			}
			File file = new File(getFilesDir().getAbsolutePath() + "/" + picName);

			// 广告图片存文件夹
			appStartConfig.saveBoolean("imgExists", file.length() == 0 ? false : true);
			// Both time bounds are exclusive; with no stored end time it is 0, so the advert is
			// never shown.
			if (file.length() != 0 && appStartConfig.getPreferences().getLong("startTime", 0) < time
					&& time < appStartConfig.getPreferences().getLong("endTime", 0)) {
				enterHomeTv.setVisibility(View.VISIBLE);
				tx_second_num.setVisibility(View.VISIBLE);
				mSplashItem_iv.setImageURI(Uri.fromFile(file));
				// Starts the five-second countdown that ends in gotoHome.
				thread.start();
				isBack = true;
				// 点击
				mSplashItem_iv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// The click rebuilds the advert target from the stored fields, stops the
						// countdown, then opens home with the target on top.
						appStartConfig.saveBoolean("isAdClicked", true);
						HomeCons homeCons = new HomeCons();
						homeCons.setHref2(appStartConfig.getPreferences().getString("paramUrl", ""));
						homeCons.setBname(appStartConfig.getPreferences().getString("bname", ""));
						homeCons.setTitle(appStartConfig.getPreferences().getString("title", ""));
						homeCons.setSkuid(appStartConfig.getPreferences().getString("skuid", ""));
						homeCons.setTypeName(appStartConfig.getPreferences().getString("typeName", ""));
						isflag = false;
						interruptThread();
						openActivity(MainActivity.class);
						goToActivityByType(homeCons, "");
						finish();
					}
				});
			} else {
				// Without a current advert the app goes straight to home.
				openActivity(MainActivity.class);
				finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 倒计时显示
	@SuppressLint("HandlerLeak")
	private Handler mhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				int i = msg.arg1;
				if (tx_second_num != null) {
					// Shows the seconds left: tick 0 shows 5, tick 4 shows 1 and the final tick 5
					// shows 0.
					tx_second_num.setText(5 - i + " 跳过");
				}
				break;
			}
		}
	};

	/**
	 * Sends one tick per second; on tick 5 it sends a last tick, clears isflag and opens home from
	 * this worker thread.
	 */
	private Thread thread = new Thread(new Runnable() {
		@Override
		public void run() {
			try {
				int i = 0;
				do {
					if (i < 5) {
						Message msg = mhandler.obtainMessage(1, i, -1);
						mhandler.sendMessage(msg);
					} else {
						Message msg1 = mhandler.obtainMessage(1, i, -1);
						mhandler.sendMessage(msg1);
						isflag = false;
						gotoHome();
					}
					// An interrupt during this sleep throws, and the catch ends the loop.
					Thread.sleep(1000);
					i++;
				} while (isflag);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	});

	/**
	 * Check whether there is a push
	 */
	public boolean checkIsPush() {
		Bundle bundle = getIntent().getExtras();
		boolean isPush = false;
		// A push counts only when the intent has extras and the helper reports a non-zero push
		// type; type 2 for a logged-out user opens home.
		if (bundle != null && appStartConfig.getUiHelper().getPushType() != 0) {
			if (appStartConfig.getUiHelper().getPushType() == 2
					&& !PreferenceUtil.getInstance(this).getLogin()) {
				openActivity(MainActivity.class);
			}
			isPush = true;
		}
		return isPush;
	}

	/**
	 * Check if there is an order push
	 */
	public boolean checkOrderPush() {
		// Starts as true and turns false only when there are no extras or the push type is not 2.
		boolean isOrderPush = true;
		Bundle bundle = getIntent().getExtras();
		if (bundle != null && appStartConfig.getUiHelper().getPushType() == 2) {
			Intent intent = new Intent(this, OrderDetailParentActivity.class);
			String orderStatus = bundle.getString("order_status");
			// order_status holds the status and the owning uid separated by a colon: "3:abc" gives
			// status "3" and uid "abc".
			String[] arr = orderStatus.split(":");
			// Only the owner's order is opened; otherwise a dialog explains the mismatch and leads
			// to home.
			if (arr[1].equals(AppTools.UID)) {
				intent.putExtra("order_status", arr[0]);
				intent.putExtra("parentId", bundle.getString("orderId"));
				intent.putExtra("isPush", true);
				// The extra is removed so the same intent does not open the order a second time.
				getIntent().removeExtra("order_status");

				openActivity(MainActivity.class);
				startActivity(intent);
			} else {
				new AlertDialog.Builder(StartActivity.this).setMessage("此订单不属于该账户").setTitle("订单信息")
						.setNegativeButton("确定", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								openActivity(MainActivity.class);
								finish();
							}
						}).create().show();
			}
		} else {
			isOrderPush = false;
		}
		return isOrderPush;
	}

	/**
	 * 中断倒计时线程
	 */
	private void interruptThread() {
		// After the first call the field is null, so later calls return at once.
		if (thread == null) {
			return;
		}
		try {
			// interrupt wakes the loop from its sleep and join waits until run returns; clearing
			// the field keeps prefsHandler and later calls from touching it again.
			thread.interrupt();
			thread.join();
			thread = null;
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 
	 * 获取启动页广告图片链接
	 * 
	 */
	public void downloadSplashPicture() {
		try {
			HashMap<String, String> request = new HashMap<String, String>();
			// 图片接口
			request.put("cmd", "6");
			request.put("opt", "2");
			HttpRequest<StartPictureBean> httpData = new HttpRequest<StartPictureBean>();
			// The reply is delivered to downloadHandler.
			httpData.requestData(this, AppTools.HOME_URL, request, StartPictureBean.class, 2, false, downloadHandler);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler downloadHandler = new Handler() {
		@Override
		@SuppressLint("StaticFieldLeak")
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			StartPictureBean splashPicBean = (StartPictureBean) msg.obj;
			// Only a reply with error "0" and data is used.
			if ("0".equals(splashPicBean.getError()) && splashPicBean.getData() != null) {
				final StartPictureBean.DataBean imgData = splashPicBean.getData();
				// A timeSpan equal to the stored one means this picture is already saved, so
				// nothing is downloaded.
				if (imgData.getTimeSpan() == null
						|| imgData.getTimeSpan().equals(appStartConfig.getPreferences().getString("timeSpan", ""))) {
					return;
				}
				if (imgData.getSrc() == null) {
					return;
				}
				String imgUrl = "";
				// A source without "http" is treated as a relative path and prefixed with
				// icon_img_url.
				if (!imgData.getSrc().contains("http")) {
					imgUrl = AppTools.icon_img_url + imgData.getSrc();
				} else {
					imgUrl = imgData.getSrc();
				}
				// An empty source deletes the saved picture, so later launches fall back to the
				// bundled drawable.
				if (imgData.getSrc().equals("")) {
					File file = new File(getFilesDir().getAbsolutePath() + "/" + splashPicName);
					if (file.exists()) {
						file.delete();
					}
				} else {
					// The download runs off the main thread, decoding the image and writing it
					// again as PNG at quality 100.
					new AsyncTask<String, Integer, Void>() {
						@Override
						protected Void doInBackground(String... params) {
							if (params == null || params.length == 0) {
								return null;
							}
							try {
								URL url = new URL(params[0]);
								HttpURLConnection connection = (HttpURLConnection) url.openConnection();
								connection.setDoInput(true);
								connection.connect();
								if (connection != null) {
									if (connection.getResponseCode() == 200 && connection.getInputStream() != null) {
										Bitmap bitmap = BitmapFactory.decodeStream(connection.getInputStream());

										File file = new File(getFilesDir().getAbsolutePath() + "/" + splashPicName);
										FileOutputStream fos = new FileOutputStream(file);

										ByteArrayOutputStream baos = new ByteArrayOutputStream();
										// If decoding fails the byte array stays empty, and a
										// zero-length file is written.
										if (bitmap != null) {
											bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
										}
										byte[] bs = baos.toByteArray();
										fos.write(bs);
										fos.close();
										// timeSpan is saved only after the file is written, so a
										// failed download is tried again on the next launch.
										appStartConfig.saveString("timeSpan", imgData.getTimeSpan());
									}
								}
							} catch (MalformedURLException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}

							return null;
						}
					}.execute(imgUrl);
				}
			}
		}
	};

	@Override
	public boolean getShowNoNetworkErrorFlag() {
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			// Handles only the login started from the message-center push with request code 1 and
			// result code 1.
			if (requestCode == 1 && resultCode == 1) {
				// When the push was for another user, or for none, the user goes home; otherwise
				// the message center opens.
				if (user_code == null || user_code.equals("") || !user_code.equals(AppTools.UID)) {
					Intent intent = new Intent(getApplicationContext(), MainActivity.class);
					startActivity(intent);
					finish();
				} else {
					Intent intent = new Intent(getApplicationContext(), MessageCenterActivity.class);
					startActivity(intent);
					finish();
				}
			} else
				super.onActivityResult(requestCode, resultCode, data);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the registerReceiver call in onCreate.
		unregisterReceiver(mPrefsReceiver);
	}
}
