/*
 * Runs the home screen: a tab bar over a pager that does not swipe, whose first page is a
 * NativeFragment and whose other pages are HtmlFragments, built from a navigation response or from
 * its cached JSON. Around the tabs it manages a float icon that can be dragged, a coupon animation
 * shown once a day, an overdue-coupon dialog, red-envelope codes found on the clipboard, the city
 * from location, and the results of QR scans. Network calls receive the shared handler and a
 * message id, and each result comes back to handleMessage, where that id picks the branch.
 * Broadcasts, EventBus events, tab changes and onResume call the same request methods again, so
 * the screen refreshes without rebuilding.
 */
package com.daltafen.aolaigo.ui.homenative;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.design.widget.TabLayout.Tab;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.amap.api.location.AMapLocation;
import com.daltafen.aolaigo.BaseApplication;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseFragmentActivity;
import com.daltafen.aolaigo.common.params.RequestParamInitializer;
import com.daltafen.aolaigo.event.count.AnalyticsFacade;
import com.daltafen.aolaigo.helper.EventTracker;
import com.daltafen.aolaigo.request.HttpRequest;
import com.daltafen.aolaigo.task.RequestParams;
import com.daltafen.aolaigo.ui.HuaShengMall.activity.IntegrationGoodsDetailActivity;
import com.daltafen.aolaigo.ui.ScanCodeLoginActivity;
import com.daltafen.aolaigo.ui.category.gooddetail.activity.GoodsDetailActivity;
import com.daltafen.aolaigo.ui.category.search.SearchActivity;
import com.daltafen.aolaigo.ui.category.search.SearchResultActivity2;
import com.daltafen.aolaigo.ui.category.search.request.SearchFactory;
import com.daltafen.aolaigo.ui.findmall.Beam.SingleCityBean;
import com.daltafen.aolaigo.ui.home.CaptureActivity;
import com.daltafen.aolaigo.ui.home.ChannelActivity;
import com.daltafen.aolaigo.ui.home.HomeAdManager;
import com.daltafen.aolaigo.ui.home.RedEnvelopeRainActivity;
import com.daltafen.aolaigo.ui.home.adapter.OverdueCouponAdapter;
import com.daltafen.aolaigo.ui.home.adapter.OverdueCouponAdapter.OnCouponClickListener;
import com.daltafen.aolaigo.ui.home.bean.FloatWinBean;
import com.daltafen.aolaigo.ui.home.bean.HomeBean;
import com.daltafen.aolaigo.ui.home.bean.HomeCons;
import com.daltafen.aolaigo.ui.home.bean.HomeData;
import com.daltafen.aolaigo.ui.home.bean.OverdueCouponBean;
import com.daltafen.aolaigo.ui.home.bean.OverdueCouponBean.OverdueData;
import com.daltafen.aolaigo.ui.home.bean.UrlDataBean;
import com.daltafen.aolaigo.ui.home.bean.ViewState;
import com.daltafen.aolaigo.ui.homenative.NativeFragment.HideShowListener;
import com.daltafen.aolaigo.ui.homenative.adapter.HomeTabAdapter;
import com.daltafen.aolaigo.ui.homenative.bean.ActH5Bean;
import com.daltafen.aolaigo.ui.homenative.bean.CouponInfoBean;
import com.daltafen.aolaigo.ui.homenative.bean.CouponQRCodeBean;
import com.daltafen.aolaigo.ui.homenative.bean.MsgResultBean;
import com.daltafen.aolaigo.ui.homenative.bean.RedEnvelopesBean;
import com.daltafen.aolaigo.ui.homenative.bean.ShareQrCodeBean;
import com.daltafen.aolaigo.ui.homenative.bean.StoreQRCodeBean;
import com.daltafen.aolaigo.ui.homenative.view.WebViewPager;
import com.daltafen.aolaigo.ui.location.LocationHelper;
import com.daltafen.aolaigo.ui.location.LocationHelper.LocationCallback;
import com.daltafen.aolaigo.ui.me.LoginActivity;
import com.daltafen.aolaigo.ui.me.coupon.CouponActivity;
import com.daltafen.aolaigo.ui.me.message.MessageCenterActivity;
import com.daltafen.aolaigo.ui.zone.AppActivityManager;
import com.daltafen.aolaigo.ui.zone.ZoneApi;
import com.daltafen.aolaigo.ui.zone.activity.PersonalHomepageActivity;
import com.daltafen.aolaigo.utils.AesCrypto;
import com.daltafen.aolaigo.utils.AppConfig;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.CommonUtils;
import com.daltafen.aolaigo.utils.DateUtils;
import com.daltafen.aolaigo.utils.DensityUtils2;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.daltafen.aolaigo.utils.LogUtil;
import com.daltafen.aolaigo.utils.NetworkUtils;
import com.daltafen.aolaigo.utils.PermissionHelper;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.daltafen.aolaigo.utils.ToastUtils2;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own listener for the header buttons, for dragging the float icon, for the
 * overdue-coupon list and for the NativeFragment's hide/show callbacks, so these flows share its
 * fields rather than passing state around.
 */
public class HomeActivity2 extends BaseFragmentActivity implements
		OnClickListener, OnTouchListener, OnCouponClickListener, HideShowListener {
	/**
	 * Broadcast action that actionReceiver maps to refreshHomeData, which rebuilds the navigation
	 * tabs.
	 */
	public static final String h5RefreshAction = "h5refreshaction";
	/**
	 * 24 × 60 × 60 × 1000 ms. The overdue-coupon dialog is shown again only after more than this
	 * has passed since its last display.
	 */
	private static final long oneDayMillis = 86400000l;
	/**
	 * Preference key holding, as text, the millisecond time at which the overdue-coupon dialog was
	 * last shown. Case 8 of the handler compares the current time against it.
	 */
	private static final String currentTimeKey = "current_time";

	/**
	 * Tab titles, rebuilt in setupHomeTabs in the same order as fragments, so index i in both
	 * lists describes the same tab.
	 */
	private ArrayList<String> tabTitles;
	/**
	 * Second entry of the navigation data list, read by initView for the search background and the
	 * scan and news icons. It stays null when the response has only one entry.
	 */
	private HomeData homeData;
	/**
	 * Server time from the navigation response as a millisecond count in text. Campaign start and
	 * end times are checked against it rather than against the device clock.
	 */
	private String serverTime;
	private SimpleDraweeView couponIconView;
	/**
	 * Entries split from the saved store-scan file, each expected as "store,employee,time".
	 */
	private String [] storeCodes;
	/**
	 * Title of the first home entry, set by showCouponAnimation and sent as the "ac" parameter by
	 * getCoupon.
	 */
	private String couponCode;
	/**
	 * Home response from message 4, kept so the success dialog's icon can open the first entry's
	 * first item.
	 */
	private HomeBean homeBean;
	private Dialog qrCouponDialog;
	private SimpleDraweeView qrCouponImage;
	private ImageView qrCloseButton;
	private HomeAdManager homeDataManager;
	private BaseApplication app;
	private SharedPreferences prefs;
	private SharedPreferences adPrefs;
	private Editor prefsEditor;
	private Editor adPrefsEditor;
	private ImageView newsStatusImage;
	/**
	 * Two back presses less than this many milliseconds apart close the app. A slower second press
	 * only shows the hint again.
	 */
	private long backPressInterval = 2000;
	private long lastBackPressTime = 0;
	private int selectedTab = 0;
	/**
	 * Float-icon configuration from the last successful message 9. onFloatClick reads it, and it
	 * stays null until one arrives.
	 */
	private FloatWinBean.FloatData floatData;
	/**
	 * Visibility flag from the server: "0" shows the float icon, while any other value, null or
	 * empty hides it.
	 */
	private String floatShowFlag;
	/**
	 * Red-envelope code taken from the clipboard or a scan while its lookup (message 112) is
	 * pending. It is cleared once the popup is shown.
	 */
	private String redEnvelopeText;
	private ClipboardManager clipboard;
	private RelativeLayout locationLayout;
	private String skuId;
	private FrameLayout floatParent;
	/**
	 * Parent bounds for dragging, captured on the first touch down, because the layout has not
	 * been measured yet when initFloatDrag runs in onCreate.
	 */
	private int parentRight;
	private int parentBottom;
	/**
	 * Broadcast action that triggers getCoupon. Like the other actions here, it is added to the
	 * filter built in onStart.
	 */
	public static final String getCouponAction = "getcouponaction";
	public static final String overdueCouponAction = "overdue_coupon";
	public static final String notifyFloatRequestAction = "notifyfloatrequestaction";
	/**
	 * Overdue-coupon dialog created by showOverdueCoupons. onCouponClick and the dialog's close
	 * button dismiss it.
	 */
	private AlertDialog overdueDialog;
	/**
	 * Time of the last one-day comparison in handler case 8, in milliseconds.
	 */
	private long lastOverdueCheckTime;

	/**
	 * Gson shared by the handler to write and read the cached navigation JSON under
	 * "homeNaviData".
	 */
	Gson jsonParser = new Gson();
	
	/**
	 * Set after the first registration, so later onStart calls do not register actionReceiver a
	 * second time.
	 */
	private boolean receiverRegistered;

	/**
	 * Turns each broadcast action into a call to the matching request or refresh method. Actions
	 * not listed in onStart's filter are not delivered here.
	 */
	private BroadcastReceiver actionReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Sent when an H5 update has finished. The manager then installs the downloaded
			// offline package.
			if (action.equals("com.daltafen.aolaigo.updateh5compoleted.ACTION")) {
				homeDataManager.installOfflinePackage(app);
			} else if (action.equals(h5RefreshAction)) {
				refreshHomeData();
			} else if (action.equals(getCouponAction)) {
				getCoupon();
			} else if (action.equals("HOME_FRESH_DATA")) {
				// registered elsewhere; nothing to do on this screen
			} else if (action.equals(overdueCouponAction)) {
				requestOverdueCoupons();
			} else if (action.equals(notifyFloatRequestAction)) {
				requestFloatWindow();
			}
		}
	};
	/**
	 * Navigation entries handed to HomeTabAdapter along with the titles and fragments, replaced
	 * each time setupHomeTabs runs.
	 */
	private List<HomeCons> consList;

	/**
	 * Float icon bound by ButterKnife in onCreate. ButterKnife.bind must run before initFloatDrag
	 * reads its parent.
	 */
	@BindView(R.id.float_window_icon)
	public SimpleDraweeView mFloatWindow;

	Timer timer = new Timer();
	/**
	 * When scheduled on timer, dismisses overdueDialog, which showOverdueCoupons must have created
	 * first.
	 */
	TimerTask dismissOverdueTask = new TimerTask() {
		@Override
		public void run() {
			overdueDialog.dismiss();
		}
	};

	/**
	 * Builds the float icon's URL. Absolute http pictures are used as given, and relative paths
	 * get AppTools.icon_img_url in front. Non-GIF pictures pass through resizeUrl with
	 * "=120x114.", while GIFs keep the original so auto-played animation works. Example: "p/a.png"
	 * becomes icon_img_url + resizeUrl("p/a.png", "=120x114.").
	 */
	private void loadFloatPicture(FloatWinBean floatWinBean) {
		String picture = floatWinBean.getData().getPicture();
		// An empty picture leaves the current controller and image in place.
		if (TextUtils.isEmpty(picture)) {
			return;
		}
		if (picture.contains("http")) {
			if (!picture.endsWith(".gif")) {
				picture = ImageUrlUtils.resizeUrl(picture, "=120x114.");
			}
		} else {
			if (picture.endsWith(".gif")) {
				picture = AppTools.icon_img_url + picture;
			} else {
				picture = AppTools.icon_img_url + ImageUrlUtils.resizeUrl(picture, "=120x114.");
			}
		}

		AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
				.setUri(Uri.parse(picture)).setAutoPlayAnimations(true)
				.build();
		mFloatWindow.setController(controller);

	}

	/**
	 * Only the exact flag "0" makes the icon visible. A missing or empty flag counts as hidden.
	 */
	private void updateFloatVisibility() {
		if (floatShowFlag != null && !"".equals(floatShowFlag)) {
			if ("0".equals(floatShowFlag)) {
				mFloatWindow.setVisibility(View.VISIBLE);
			} else {
				mFloatWindow.setVisibility(View.GONE);
			}
		} else {
			mFloatWindow.setVisibility(View.GONE);
		}
	}

	/**
	 * A click navigates only when hrefType is "0" and isCurrentPage is not empty. isCurrentPage
	 * "0" opens ChannelActivity with a JSON params string of url and title, and any other value
	 * opens RedEnvelopeRainActivity with the href. In every other case the click does nothing.
	 */
	@OnClick(R.id.float_window_icon)
	public void onFloatClick(View view) {
		if (floatData != null) {
			String isCurrentPage = floatData.getIsCurrentPage();
			String hrefType = floatData.getHrefType();
			if (!TextUtils.isEmpty(hrefType) && "0".equals(hrefType)) {
				if (!TextUtils.isEmpty(isCurrentPage)) {
					Intent redIntent = null;
					if ("0".equals(isCurrentPage)) {
						redIntent = new Intent(this, ChannelActivity.class);
						JSONObject params = new JSONObject();
						try {
							// typeName "custom" marks an http href. Any other href gets an empty
							// typeName.
							if(floatData.getHref() != null && floatData.getHref().contains("http")){
								redIntent.putExtra("typeName", "custom");
							}else{
								redIntent.putExtra("typeName", "");
							}
							params.put("url", floatData.getHref() != null ? floatData.getHref() : "");
							params.put("title", floatData.getTitle() != null ? floatData.getTitle() : "");
						} catch (JSONException e) {
							e.printStackTrace();
						}
						redIntent.putExtra("where", "native_home");
						redIntent.putExtra("params", params.toString());
					} else {
						redIntent = new Intent(this, RedEnvelopeRainActivity.class);
						redIntent.putExtra("url", !TextUtils.isEmpty(floatData.getHref()) ? floatData.getHref() : "");
						redIntent.putExtra("title", "");
					}
					startActivity(redIntent);
				}
			}
		}
	}

	/**
	 * Builds the overdue-coupon dialog only for a non-empty list. The adapter reports taps back
	 * through onCouponClick, and the display time is saved so that handler case 8 can enforce the
	 * one-day gap.
	 */
	private void showOverdueCoupons(OverdueCouponBean couponBean) {
		List<OverdueData> couponList = couponBean.getData2();
		if(couponList != null && couponList.size() > 0){
			//Dialog
			AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.overduestyle);
			overdueDialog = builder.create();
			View conpouView = LayoutInflater.from(this).inflate(R.layout.dialog_coupon_overdue, null);
			// The dialog is shown before setContentView, because AlertDialog installs its own
			// layout when first shown and would replace content set earlier.
			overdueDialog.show();
			overdueDialog.setCanceledOnTouchOutside(false);
			overdueDialog.setContentView(conpouView);

			//init
			RecyclerView recyclerView = (RecyclerView) conpouView.findViewById(R.id.coupon_overdue_recyclerview);
			ImageView backResource = (ImageView) conpouView.findViewById(R.id.btn_closed);
			//init listeners
			backResource.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					overdueDialog.dismiss();
				}
			});
			//init data
			OverdueCouponAdapter adapter = new OverdueCouponAdapter(this);
			adapter.setOnCouponClickListener(this);
			adapter.setCoupons(couponList);
			LinearLayoutManager manager = new LinearLayoutManager(this);
			manager.setOrientation(LinearLayoutManager.VERTICAL);
			recyclerView.setLayoutManager(manager);
			recyclerView.setAdapter(adapter);
			//save this time
			PreferenceUtil.getInstance(getApplicationContext()).put(currentTimeKey, System.currentTimeMillis() + "");
		}
	}

	/**
	 * Posted on the main thread by EventBus. Only the code "refresh" reloads the float-window
	 * configuration, and other codes are ignored.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onRefreshFloatWindowEvent(UrlDataBean urlData) {
		if (!TextUtils.isEmpty(urlData.getCode())) {
			if ("refresh".equals(urlData.getCode())) {
				requestFloatWindow();
			}
		}
	}

	/**
	 * Receives every asynchronous result: msg.what is the id passed with the request and msg.obj
	 * the parsed bean. Because it is created as a field of the activity, it runs on the thread
	 * that builds the activity, so every branch can touch views.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@SuppressLint("InflateParams")
		@SuppressWarnings("deprecation")
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// Navigation from refreshHomeData. On success ("0") the bean is cached as JSON under
			// "homeNaviData" and the tabs are built. Otherwise the cached copy is used, and with
			// no cache the tabs are not built at all.
			case 120:
				HomeBean naviBean = (HomeBean) msg.obj;
				if (naviBean != null && "0".equals(naviBean.getError())) {
					PreferenceUtil.getInstance(HomeActivity2.this).put(
							"homeNaviData", jsonParser.toJson(naviBean));
					setupHomeTabs(naviBean);
				} else {
					String jsonValue = PreferenceUtil.getInstance(
							HomeActivity2.this).get("homeNaviData", "");
					if (!jsonValue.equals("")) {
						HomeBean cachedBean = jsonParser.fromJson(
								jsonValue, HomeBean.class);
						setupHomeTabs(cachedBean);
					}
				}
				break;
			// Home data from loadHomeData. It is stored before the animation so that the coupon
			// success dialog can later navigate from it.
			case 4:
				homeBean = (HomeBean) msg.obj;
				showCouponAnimation(homeBean);
				break;

			// Result of getCoupon. Code 0 with level 1 shows the success dialog, any other code or
			// level shows the server message as a toast, and a null result does nothing.
			case 5:
				CouponInfoBean result = (CouponInfoBean) msg.obj;
				if (result != null) {
					if (result.getCode() == 0 && result.getLevel() == 1) {
						final AlertDialog dialog = new AlertDialog.Builder(
								HomeActivity2.this).create();
						dialog.show();
						View popView = LayoutInflater.from(HomeActivity2.this)
								.inflate(R.layout.get_coupon_succ_dialog, null);
						TextView tx = (TextView) popView
								.findViewById(R.id.home_coupon_text);
						String couponMsg = result.getMessage();
						// Shows the coupon name as the text after the first "[" and up to the
						// first "(", or up to "]" when there is no "(", placed after the fixed
						// prefix. Example: "x[Coupon A(5)]" gives the prefix followed by "Coupon
						// A". A message without "[" shows just the prefix.
						if (couponMsg.contains("[")) {
							if (couponMsg.contains("("))
								couponMsg = "获得"
										+ couponMsg.substring(
												couponMsg.indexOf("[") + 1,
												couponMsg.indexOf("("));
							else
								couponMsg = "获得"
										+ couponMsg.substring(
												couponMsg.indexOf("[") + 1,
												couponMsg.indexOf("]"));
						} else {
							couponMsg = "获得";
						}
						tx.setText(couponMsg);
						ImageView icon = (ImageView) popView
								.findViewById(R.id.home_coupon_icon);
						icon.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								// Any exception while reading homeBean's first entry is caught, so
								// the dialog still closes even if the navigation target cannot be
								// opened.
								try {
									dialog.cancel();
									goToActivityByType(homeBean.getData()
											.get(0).getCons().get(0), "");
								} catch (Exception e) {
									e.printStackTrace();
								}

							}
						});

						ImageView closeButton = (ImageView) popView
								.findViewById(R.id.coupon_close_btn);
						closeButton.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								dialog.cancel();
							}
						});

						// Content is set after show(), for the same layout-replacement reason as
						// in showOverdueCoupons.
						dialog.getWindow().setContentView(popView);
					} else {
						Toast.makeText(HomeActivity2.this,
								result.getMessage(), Toast.LENGTH_LONG).show();
					}
				}
				break;

			// Result of the scanned-coupon claim. Nothing happens at once: it arms the dialog
			// image so that a tap on success (code 0, level 1 or 3) opens CouponActivity with the
			// level as type, or login when logged out. On failure a tap shows a toast and asks a
			// logged-out user to log in. The image, dialog and close button come from
			// onActivityResult's act_code branch.
			case 6:
				final CouponInfoBean qrCouponInfo = (CouponInfoBean) msg.obj;
				qrCouponImage.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (qrCouponInfo != null) {
							if (qrCouponInfo.getCode() == 0
									&& (qrCouponInfo.getLevel() == 1 || qrCouponInfo
											.getLevel() == 3)) {
								if (PreferenceUtil.getInstance(HomeActivity2.this).getLogin()) {
									Intent couponIntent = new Intent(
											HomeActivity2.this,
											CouponActivity.class);
									couponIntent.putExtra("type",
											qrCouponInfo.getLevel());
									startActivity(couponIntent);
								} else {
									Intent intent2 = new Intent(
											HomeActivity2.this,
											LoginActivity.class);
									startActivity(intent2);
								}

							} else {
								Toast.makeText(HomeActivity2.this,
										qrCouponInfo.getMessage(),
										Toast.LENGTH_LONG).show();
								if (!PreferenceUtil.getInstance(HomeActivity2.this).getLogin()) {
									Intent intent2 = new Intent(
											HomeActivity2.this,
											LoginActivity.class);
									startActivity(intent2);
								}
							}
						}
						qrCouponDialog.dismiss();
					}
				});
				qrCloseButton.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						qrCouponDialog.dismiss();
					}
				});
				break;
			// Unread-message status. With result code 0, obj 1 shows the red dot and any other
			// value hides it. Other result codes leave the dot unchanged.
			case 7:
				MsgResultBean readStatus = (MsgResultBean) msg.obj;
				if (readStatus != null) {
					if (readStatus.getResultCode() == 0) {
						if (readStatus.getObj() == 1) {
							newsStatusImage.setVisibility(View.VISIBLE);
						} else {
							newsStatusImage.setVisibility(View.GONE);
						}
					}
				}
				break;
			// Overdue coupons. When the error is "0" and the list is not empty, the dialog is
			// shown if no time was saved, or if more than a day has passed. Example: saved
			// 1,000,000 and now 87,400,001 gives 86,400,001 > 86,400,000, so it shows. A non-"0"
			// error with a non-empty list shows msg as a toast.
			case 8:
				OverdueCouponBean couponBean = (OverdueCouponBean) msg.obj;
				List<OverdueData> couponList = couponBean.getData2();
				String code = couponBean.getError();
				if(code != null && code.length() > 0 ){
					if(couponList != null && couponList.size() > 0){
						if(code.equals("0")){
							String preTime = PreferenceUtil.getInstance(getApplicationContext()).get(currentTimeKey);
							if(preTime != null && preTime.length() > 0){
								//check
								lastOverdueCheckTime = System.currentTimeMillis();
								// The saved value must be numeric text written by
								// showOverdueCoupons. Long.parseLong throws on anything else.
								if(lastOverdueCheckTime - Long.parseLong(preTime) > oneDayMillis){
									showOverdueCoupons(couponBean);
								}
							}else{
								showOverdueCoupons(couponBean);
							}
						}else{
							ToastUtils2.showToast(HomeActivity2.this, couponBean.getMsg());
						}
					}

				}
				break;
			// Float-window configuration from requestFloatWindow. Only a "0" error with data
			// replaces floatData and the flag, loads the picture and updates visibility. Failures
			// keep the previous icon state.
			case 9:
				FloatWinBean winBean = (FloatWinBean) msg.obj;
				if (!TextUtils.isEmpty(winBean.getError())) {
					if ("0".equals(winBean.getError())) {
						if (winBean.getData() != null) {
							floatData = winBean.getData();
							floatShowFlag = winBean.getData().getIs_show();
							loadFloatPicture(winBean);
							updateFloatVisibility();
						}
					}
				}
				break;
			// Red-envelope lookup result. On success the popup is shown and both the clipboard and
			// redEnvelopeText are cleared, so the next onStart does not find and look up the same
			// code again.
			case 112:
				RedEnvelopesBean bean = (RedEnvelopesBean) msg.obj;
				if (bean != null) {
					if ("0".equals(bean.getError())) {
						showRedEnvelopePopup(HomeActivity2.this, redEnvelopeText, handler, bean);

						if (clipboard != null) {
							clipboard.setText("");
						}
						if (!TextUtils.isEmpty(redEnvelopeText)) {
							redEnvelopeText = "";
						}
					}
				}
				break;
			// Claim result from the popup's confirm button. On success the first popup is closed
			// and the amount popup shown; otherwise the server message appears as a toast.
			case 113:
				RedEnvelopesBean bean1 = (RedEnvelopesBean) msg.obj;
				if (bean1 != null) {
					if ("0".equals(bean1.getError())) {
						if (redEnvelopePopup != null) {
							redEnvelopePopup.dismiss();
						}
						showRedEnvelopeReceivePopup(HomeActivity2.this, bean1, clipboard);
					} else {
						if (bean1 != null) {
							Toast.makeText(HomeActivity2.this, bean1.getMsg(), Toast.LENGTH_SHORT).show();
						}
					}
				}
				break;
			// Share-code result. It starts pendingIntent, prepared in the camel-case skuId scan
			// branch, with the skuId field set there, so this only works after that branch has
			// run.
			case 130:
				ShareQrCodeBean shareBean = (ShareQrCodeBean) msg.obj;
				if (shareBean != null) {
					pendingIntent.putExtra("type", 2);
					pendingIntent.putExtra("url",
							"product-detail");
					pendingIntent.putExtra("skuid", skuId);
					startActivity(pendingIntent);
				}
				break;
			// City details. On success the global project code and page id are replaced, and other
			// requests read them from AppTools.
			case 300:
				SingleCityBean getSingleCityBean = (SingleCityBean) msg.obj;
				if (null != getSingleCityBean) {
					if ("0".equals(getSingleCityBean.getError())) {
						AppTools.PROJECTCODE = getSingleCityBean.getData()
								.getProject_code();
						AppTools.APP_PAGE_ID = getSingleCityBean.getData()
								.getApp_page_id();
					}
				}
				break;
			default:
				break;
			}
		}

	};
	/**
	 * Header label showing the current or located city name.
	 */
	private TextView cityText;
    /**
     * Current city pair read from preferences or the city picker. Located city pair filled in by
     * the location callback.
     */
    public String currentCityName;
    public String currentCityCode;
    public String locatedCity ;
    public String locatedCityCode ;
	/**
	 * Starts location. A fix with error code 0 gives the city name, with a trailing "市" removed
	 * only when the name is longer than two characters, so a two-character name is kept whole. The
	 * name and code are saved and displayed, and then the city details for the stored current city
	 * are requested again.
	 */
	private void initLocation() {
		LocationHelper helper = LocationHelper.getInstance();
		helper.init(this);
		helper.start();
		helper.setLocationCallback(new LocationCallback() {
			@Override
			public void onLocated(AMapLocation location) {
				if (location==null || location.getErrorCode() != 0) {
					return;
				}
				String rCity = location.getCity();
				locatedCityCode = location.getCityCode();

				if (!TextUtils.isEmpty(rCity)) {
					// Example: a three-character name ending in "市" keeps its first two
					// characters, while a two-character name ending in "市" is unchanged.
					if (rCity.length() > 2 && rCity.endsWith("市")) {
						locatedCity = rCity.substring(0, rCity.length() - 1);
					} else {
						locatedCity = rCity;
					}
					if (!TextUtils.isEmpty(locatedCity)
							&& !TextUtils.isEmpty(locatedCityCode)) {
						PreferenceUtil.getInstance(HomeActivity2.this)
								.setLocationCity(locatedCity, locatedCityCode);
						cityText.setText(locatedCity);
						// Only codes containing one of these substrings also become the current
						// city. Any other located city is stored only as the location city.
						if (locatedCityCode.contains("0755") || locatedCityCode.contains("0771")
								|| locatedCityCode.contains("029") || locatedCityCode.contains("0551")
								|| locatedCityCode.contains("023") || locatedCityCode.contains("0371")
								|| locatedCityCode.contains("0791") || locatedCityCode.contains("0451")) {
							PreferenceUtil.getInstance(HomeActivity2.this)
									.setCurrentCity(locatedCity,locatedCityCode);
						}
					}
					// Read back from preferences, because setCurrentCity above may just have
					// changed it.
					currentCityCode = PreferenceUtil.getInstance(HomeActivity2.this).get("CurrentcityCode");
					ZoneApi.getSingleCity(HomeActivity2.this, currentCityCode,handler, 300, false);
				}
			}
		});
	}

    /**
     * The order matters. Views are bound before the float drag setup reads the icon's parent.
     * findViewById runs before any request whose handler branch uses header views. initFields
     * creates prefs before loadHomeData, whose message 4 reaches showCouponAnimation and reads
     * prefs. Overdue coupons are requested only for logged-in users.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity_new);
		ButterKnife.bind(this);
		EventBus.getDefault().register(this);

        findViewById();
		initFloatDrag();
		// Part of the float icon that remains as margin when it slides sideways in onShow and on
		// the "down" event.
		floatEdgeOffset = DensityUtils2.dpToPx(this, 30);
		refreshHomeData();
		initFields();
		loadHomeData();
        if (PreferenceUtil.getInstance(this).getLogin()) {
			requestOverdueCoupons();
        }
		initLocation();
    }

	/**
	 * Finds the header views and makes this activity their click listener. It also restores the
	 * current city, falling back to a default name and code pair when either is empty, writes that
	 * pair back, and requests its details as message 300.
	 */
	@Override
    protected void findViewById() {
		titleBar = (FrameLayout) findViewById(R.id.home_tltle_bar);
    	searchBg = (SimpleDraweeView) findViewById(R.id.home_search_bg);
    	scanButton = (ImageView) findViewById(R.id.home_scan);
    	newsButton = (ImageView) findViewById(R.id.home_news);
    	searchView = (TextView) findViewById(R.id.home_search);
		locationLayout = (RelativeLayout) findViewById(R.id.rl_location_layout);
		cityText = (TextView) findViewById(R.id.tv_location_city);
    	tabLayout = (TabLayout) findViewById(R.id.home_tab_layout);
    	naviBg = (SimpleDraweeView) findViewById(R.id.home_navi_bg);
    	homeViewPager = (WebViewPager) findViewById(R.id.home_viewpager);
    	newsStatusImage = (ImageView) findViewById(R.id.news_status_img);
    	
        scanButton.setOnClickListener(this);
        newsButton.setOnClickListener(this);
        searchView.setOnClickListener(this);
		locationLayout.setOnClickListener(this);

		currentCityName = PreferenceUtil.getInstance(HomeActivity2.this).get(
				"CurrentcityName");
		currentCityCode = PreferenceUtil.getInstance(HomeActivity2.this).get(
				"CurrentcityCode");
		// Each value falls back on its own, so a stored name with an empty code becomes that name
		// with the default code.
		currentCityName = TextUtils.isEmpty(currentCityName) ? "深圳" : currentCityName;
		currentCityCode = TextUtils.isEmpty(currentCityCode) ? "0755" : currentCityCode;

		PreferenceUtil.getInstance(this)
				.setCurrentCity(currentCityName,currentCityCode);

		cityText.setText(currentCityName);
		ZoneApi.getSingleCity(this, currentCityCode,
				handler, 300, false);
    }

	/**
	 * Runs at the end of each setupHomeTabs call, so every navigation response builds a new
	 * adapter over the new lists. The first tab title starts red (#d61517) and the others grey
	 * (#333333). Selecting a tab swaps the colours and fetches the float window again, and
	 * changing pages logs an analytics event with the position.
	 */
	@Override
	protected void initView() {
		pagerAdapter = new HomeTabAdapter(getSupportFragmentManager(),
				fragments, tabTitles, consList);
		homeViewPager.setAdapter(pagerAdapter);
		homeViewPager.setEnableScroll(false);//首页不可左右滑动
		homeViewPager.setCurrentItem(0);
		tabLayout.setupWithViewPager(homeViewPager);

		// The null check guards only setCustomView. The colour branch below calls
		// tab.getCustomView() without it.
		for (int i = 0; i < tabLayout.getTabCount(); i++) {
			Tab tab = tabLayout.getTabAt(i);// 获得每一个tab
			if (tab != null) {
				View view = pagerAdapter.createTabView(i,
						this);
				tab.setCustomView(view);
			}
			if (i == 0) {
				if (tab.getCustomView() != null) {
					((TextView) tab.getCustomView().findViewById(R.id.news_title))
							.setTextColor(Color.parseColor("#d61517"));
				}
			} else {
				if (tab.getCustomView() != null)
					((TextView) tab.getCustomView().findViewById(R.id.news_title))
							.setTextColor(Color.parseColor("#333333"));
			}
		}

		homeViewPager
				.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

					@Override
					public void onPageSelected(int position) {
						EventTracker.trackEvent(HomeActivity2.this,
								"home_navigation_page_" + position);

					}

					@Override
					public void onPageScrolled(int arg0, float arg1, int arg2) {

					}

					@Override
					public void onPageScrollStateChanged(int arg0) {

					}
				});
		tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

			@Override
			public void onTabUnselected(Tab tab) {
				if (tab.getCustomView() != null) {
					((TextView) tab.getCustomView().findViewById(R.id.news_title))
							.setTextColor(Color.parseColor("#333333"));
				}
			}

			@Override
			public void onTabSelected(Tab tab) {
				selectedTab = tab.getPosition(); // 设置点中的Tab位置
				requestFloatWindow();
				if (tab.getCustomView() != null) {
					((TextView) tab.getCustomView().findViewById(R.id.news_title))
							.setTextColor(Color.parseColor("#d61517"));
				}
			}

			@Override
			public void onTabReselected(Tab arg0) {

			}
		});

		// Title bar height is the status bar height plus the x86 dimension, so the bar reaches
		// under the status bar.
		titleBar.getLayoutParams().height = ImageUrlUtils
				.getStatusBarHeight(this)
				+ (int) getResources().getDimension(R.dimen.x86);
		// The search background is drawn only when the campaign window from homeData contains
		// serverTime.
		if (null != homeData && !TextUtils.isEmpty(homeData.getBgimg())) {
			if (ImageUrlUtils.isInTimeRange(homeData.getBg_s_time(),
					homeData.getBg_e_time(), serverTime)) {
				ImageUrlUtils.loadImage(searchBg, homeData.getBgimg(), 1080,
						1080);
            }
        }
		if (null != homeData) {
			// Needs at least two entries: index 0 supplies the scan icon and index 1 the news
			// icon, each shown only inside its own time window.
			if (homeData.getCons().size() > 1) {
				HomeCons scanCon = homeData.getCons().get(0);
				if (ImageUrlUtils.isInTimeRange(scanCon.getMs_s_time(),
						scanCon.getMs_e_time(), serverTime)) {
					ImageUrlUtils.loadImage(scanButton, scanCon.getSrc(), 105,
							129);
                }

				HomeCons newsCon = homeData.getCons().get(1);
				if (ImageUrlUtils.isInTimeRange(newsCon.getMs_s_time(),
						newsCon.getMs_e_time(), serverTime)) {
					ImageUrlUtils.loadImage(newsButton, newsCon.getSrc(), 105,
							129);

                }
            }
        }
    }

	private SimpleDraweeView searchBg;
	private ImageView scanButton;
	private ImageView newsButton;
	private TextView searchView;
    private FrameLayout titleBar;
    private TabLayout tabLayout;
    private SimpleDraweeView naviBg;
    private ArrayList<Fragment> fragments;
    private WebViewPager homeViewPager;
    private HomeTabAdapter pagerAdapter;
	/**
	 * Plays the falling-coupon animation at most once per day. It needs a "0" response whose first
	 * entry's window contains the server time (start ≤ time ≤ end) and a "couponShow" date that is
	 * not today. Timeline after a 1 s delay: 0–4 s the icon slides out on X, 4–11 s it moves along
	 * X and down along Y together, 11–15 s it slides back on X. At the end it hides and records
	 * today.
	 */
	private void showCouponAnimation(HomeBean homeBean) {
		if ("0".equals(homeBean.getError())) {
			if(null != homeBean.getData() && homeBean.getData().size() > 0){
				if(null != homeBean.getData().get(0).getCons() && homeBean.getData().get(0).getCons().size() > 0){
					HomeCons cons = homeBean.getData().get(0).getCons()
							.get(0);
					// Server time minus start time. A negative value means the campaign has not
					// begun, and nothing is shown.
					Long date_new = Long.parseLong(homeBean.getTime())
							- DateUtils.parseSlashDateTimeFromDash(cons.getMs_s_time());
					if(date_new >= 0){
						Long endDate_new = DateUtils.parseSlashDateTimeFromDash(cons.getMs_e_time())
								- Long.parseLong(homeBean.getTime());

						if(endDate_new >= 0){
							couponCode = cons.getTitle();

							// "couponShow" holds the last date the coupon was shown or claimed.
							// Equal to today means it has already appeared.
							String cpStr = prefs.getString("couponShow", "");
							if(cpStr.equals("") || !cpStr.equals(DateUtils.getToday())){
								couponIconView = (SimpleDraweeView) findViewById(R.id.get_coupon_icon);
								couponIconView.setOnClickListener(this);
								Uri uri = Uri.parse("res://com.daltafen.aolaigo/"
										+ R.drawable.coupon_down);
								AbstractDraweeController controller = Fresco
										.newDraweeControllerBuilder()
										.setUri(uri)
										.setAutoPlayAnimations(true)
										.build();
								couponIconView.setController(controller);
								AnimatorSet animatorSet = new AnimatorSet();
								ObjectAnimator animator_1 = ObjectAnimator.ofFloat(
										couponIconView, "translationX",
										getResources().getDimension(R.dimen.x550));
								animator_1.setDuration(4 * 1000);
								animator_1.setStartDelay(0);
								ObjectAnimator animator_2 = ObjectAnimator.ofFloat(
										couponIconView, "translationX",
										getResources().getDimension(R.dimen.x10));
								animator_2.setDuration(7 * 1000);
								animator_2.setStartDelay(4 * 1000);
								ObjectAnimator animator_3 = ObjectAnimator.ofFloat(
										couponIconView, "translationY",
										getResources().getDimension(R.dimen.y680));
								animator_3.setDuration(7 * 1000);
								animator_3.setStartDelay(4 * 1000);
								ObjectAnimator animator_4 = ObjectAnimator.ofFloat(
										couponIconView, "translationX",
										getResources().getDimension(R.dimen.x550));
								animator_4.setDuration(4 * 1000);
								animator_4.setStartDelay(11 * 1000);
								animatorSet.playTogether(animator_1, animator_2, animator_3, animator_4);
								animatorSet.addListener(new AnimatorListenerAdapter() {

									@Override
									public void onAnimationStart(Animator animation) {
										super.onAnimationStart(animation);
										couponIconView.setVisibility(View.VISIBLE);
									}

									@Override
									public void onAnimationEnd(Animator animation) {
										super.onAnimationEnd(animation);
										couponIconView.setVisibility(View.GONE);
										Editor editor2 = prefs.edit();
										editor2.putString("couponShow", DateUtils.getToday());
										editor2.apply();
									}

								});
								animatorSet.setStartDelay(1 * 1000);
								animatorSet.start();
							}
						}
					}
				}
			}
		}

	}

	/**
	 * The first press, or any press 2000 ms or more after the last one, shows the hint and records
	 * the time. A faster second press sends analytics, turns toasts off, releases shared
	 * utilities, marks the user logged out, finishes every activity and ends the process. Example:
	 * presses at 10,000 and 11,500 differ by 1,500 < 2,000, so the app exits.
	 */
	@Override
	public void onBackPressed() {
		long currentTimeMillis = System.currentTimeMillis();
		if (currentTimeMillis - lastBackPressTime >= backPressInterval) {
			Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
			lastBackPressTime = currentTimeMillis;
		} else {
			homeDataManager.sendAnalytics();
			ToastUtils2.enabled = false;
			CommonUtils.getInstance(this).release();
			PreferenceUtil.getInstance(HomeActivity2.this).setLogin(false);
			AppActivityManager.finishAllActivities();
			this.finish();
			AnalyticsFacade.closeApp();
			System.exit(0);
		}
	}

	/**
	 * Goods-detail intent built by a scan and started only when message 130 arrives.
	 */
	Intent pendingIntent;

	/**
	 * Reinstalls any offline package, refreshes the unread dot and reloads the float window each
	 * time the screen returns to the foreground.
	 */
	@Override
	protected void onResume() {
		homeDataManager.installOfflinePackage(app);
		loadReadStatus();
		requestFloatWindow();
		super.onResume();
	}

	/**
	 * Fetches float-window configuration (opt 8, cmd 29, plus common parameters) into handler
	 * message 9. When offline it sends nothing and the icon keeps its current state.
	 */
	private void requestFloatWindow() {
		if (NetworkUtils.isConnected(HomeActivity2.this)) {
			final HttpRequest<FloatWinBean> httpRequest = new HttpRequest<FloatWinBean>();
			HashMap<String, String> params = new HashMap<String, String>();
			RequestParamInitializer.initParam(params);
			params.put("opt", "8");
			params.put("cmd", "29");
			httpRequest.requestData(HomeActivity2.this, AppTools.HOME_URL,
					params, FloatWinBean.class, handler,
					9, false);
		}
	}

	/**
	 * Undoes the receiver and EventBus registrations made in onStart and onCreate.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(actionReceiver);
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Online, it requests navigation data as message 120. Offline, it builds the tabs straight
	 * from the cached JSON, and with no cache it does nothing.
	 */
	public void refreshHomeData() {
		Gson jsonHelper = new Gson();
		if (NetworkUtils.isConnected(HomeActivity2.this)) {
			ZoneApi.getHomeBanner(this, handler,
					120, false);
		} else {
			String jsonValue = PreferenceUtil.getInstance(this).get(
					"homeNaviData", "");
			if (!jsonValue.equals("")) {
				HomeBean cachedBean = jsonHelper.fromJson(jsonValue,
						HomeBean.class);
				setupHomeTabs(cachedBean);
			}
		}
	}
	
	/**
	 * Opens the "aolaigo" and "homeAd" preference files, creates the ad manager over the first,
	 * checks for H5 updates and loads the start ad. The login-state ad loads only while
	 * AppActivityManager.enableCompress is true, and the flag is cleared afterwards, so later
	 * creations skip it until something sets the flag again.
	 */
	public void initFields() {
       
        app = (BaseApplication) getApplication();
		prefs = getSharedPreferences("aolaigo", Activity.MODE_PRIVATE);
		prefsEditor = prefs.edit();
		
		adPrefs = getSharedPreferences("homeAd", Activity.MODE_PRIVATE);
		adPrefsEditor = adPrefs.edit();
		homeDataManager = new HomeAdManager(this, prefs, prefsEditor);
		homeDataManager.checkH5Update();
		homeDataManager.loadStartAd(prefs, prefsEditor);
		if(AppActivityManager.enableCompress){
			homeDataManager.loadAdForLoginState(adPrefs, adPrefsEditor);
			AppActivityManager.enableCompress=false;
		}
    }
    

    /**
     * Requests home data (opt 1, cmd 8) as message 4. Its handling starts the coupon animation.
     */
    public void loadHomeData() {
		if (NetworkUtils.isConnected(HomeActivity2.this)) {
			HttpRequest<HomeBean> httpRequest = new HttpRequest<HomeBean>();
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("opt", "1");
			params.put("cmd", "8");
			httpRequest.requestData(HomeActivity2.this, AppTools.HOME_URL,
					params, HomeBean.class, handler,
					4, false);
        }
    }
	
	/**
	 * Claims the coupon named by couponCode for the current UID into message 5. Before any answer
	 * arrives it hides the icon and marks today in "couponShow", so the animation does not repeat
	 * today whatever the result. It expects couponIconView to have been assigned by
	 * showCouponAnimation.
	 */
	public void getCoupon(){
		if(NetworkUtils.isConnected(HomeActivity2.this)){
			HttpRequest<CouponInfoBean> httpRequest = new HttpRequest<CouponInfoBean>();
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("opt", "9");
			params.put("cmd", "10");
			params.put("ac", couponCode);
			params.put("uc", AppTools.UID);
			params.put("os", "android");
			httpRequest.requestData(HomeActivity2.this,
					AppTools.GET_COUPON_URL, params, CouponInfoBean.class,
					handler, 5, false);
			couponIconView.setVisibility(View.GONE);
			Editor editor2 = prefs.edit();
			editor2.putString("couponShow", DateUtils.getToday());
			editor2.apply();
		}else{
			Toast.makeText(this, "请检查网络连接!", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Requests overdue coupons for the current UID and device id, with a fresh timestamp, into
	 * message 8. Offline it does nothing.
	 */
	private void requestOverdueCoupons() {
		if(NetworkUtils.isConnected(HomeActivity2.this)){
			HttpRequest<OverdueCouponBean> request = new HttpRequest<>();
			HashMap<String, String> map = new HashMap<>();
			map.put("opt", "9");
			map.put("cmd", "34");
			map.put("uid", AppTools.UID);
			map.put("crc", "66");
			map.put("imei", AppTools.IMEI);
			map.put("time_stamp", System.currentTimeMillis() + "");
			map.put("os", "android");
			request.requestData(HomeActivity2.this, AppTools.COUPPON_BRAND, map, OverdueCouponBean.class, handler, 8, false);
		}
	}
    
    /**
     * Rebuilds titles and fragments from the first data entry. Its first item becomes a
     * NativeFragment and every later item an HtmlFragment carrying href2 and typeName. With no
     * data a single default native tab is made. A second data entry becomes homeData for the
     * header images. initView is called last to bind the new lists.
     */
    private void setupHomeTabs(HomeBean homeBean) {
        fragments = new ArrayList<Fragment>();
        tabTitles = new ArrayList<String>();
		if (null != homeBean.getData() && homeBean.getData().size() > 0) {
			HomeData homeData = homeBean.getData().get(0);
			serverTime = homeBean.getTime();
			if (null != homeData.getCons() && homeData.getCons().size() > 0) {
				consList = homeData.getCons();
				List<HomeCons> consList = homeData.getCons();
                for (int i = 0; i < consList.size(); i++) {
                	HomeCons cons = consList.get(i);
                    tabTitles.add(cons.getTitle());
					if (i == 0) {
						NativeFragment fragment = new NativeFragment();
                        fragments.add(fragment);
                        //native title background color
						if (!TextUtils.isEmpty(cons.getMs_s_time())
								&& !TextUtils.isEmpty(cons.getMs_e_time())
								&& DateUtils
										.parseDashDateTimeFromSlash(cons
												.getMs_s_time()) < Long
										.parseLong(serverTime)
								&& Long.parseLong(serverTime) < DateUtils
										.parseDashDateTimeFromSlash(cons
												.getMs_e_time())
								&& !TextUtils.isEmpty(cons.getBgcolor())
								&& !TextUtils.isEmpty(cons.getFontcolor())) {
							try {
								// Tab text colours change only inside the first item's time window
								// and when both colours are given. An unparsable colour string is
								// caught and the defaults stay.
								tabLayout.setTabTextColors(Color.parseColor(cons.getBgcolor()),
										Color.parseColor(cons.getFontcolor()));
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					} else{
						HtmlFragment fragment = new HtmlFragment();
						Bundle bundle = new Bundle();
						bundle.putString("url", cons.getHref2());
						bundle.putString("typeName", cons.getTypeName());
                        fragment.setArguments(bundle);
                        fragments.add(fragment);
                    }
                }
                //native background
				if (ImageUrlUtils.isInTimeRange(homeData.getBg_s_time(),
						homeData.getBg_e_time(), serverTime)) {
					ImageUrlUtils.loadImage(naviBg, homeData.getBgimg(), 1080,
							1080);
                }
                
            }
            //title background
			if (homeBean.getData().size() > 1) {
				this.homeData = homeBean.getData().get(1);
            }
        } else {
			tabTitles.add("推荐");
            NativeFragment fragment = new NativeFragment();
            fragments.add(fragment);
        }
        initView();
    }
    
    /**
     * For logged-in users it makes a GET request for the unread status of AppTools.UID into
     * message 7. It does nothing when offline or logged out.
     */
    public void loadReadStatus(){
    	if(NetworkUtils.isConnected(HomeActivity2.this)){
            if (PreferenceUtil.getInstance(HomeActivity2.this).getLogin()) {
            	String url = AppTools.MESSAGEA_CENTER_URL;
				HttpRequest<MsgResultBean> httpRequest = new HttpRequest<MsgResultBean>();
				httpRequest.requestGetData(HomeActivity2.this, url + "?action=GetReadStatus&uid="
						+ AppTools.UID, null, MsgResultBean.class,
						7, handler);
            }
        }
    }

	/**
	 * Registers the receiver for the five actions only once. It then checks the clipboard: text
	 * containing all three marker words is treated as a red-envelope code and looked up as message
	 * 112.
	 */
	@Override
	protected void onStart() {
		super.onStart();

		IntentFilter updateH5Filter = new IntentFilter();
		updateH5Filter
				.addAction("com.daltafen.aolaigo.updateh5compoleted.ACTION");
		updateH5Filter.addAction(h5RefreshAction);
		updateH5Filter.addAction(getCouponAction);
		updateH5Filter.addAction(overdueCouponAction);
		updateH5Filter.addAction(notifyFloatRequestAction);
		if (!receiverRegistered) {
			registerReceiver(actionReceiver, updateH5Filter);
			receiverRegistered = true;
		}

		// a red envelope password copied to the clipboard is redeemed on start
		clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		// Prefixing "" turns an empty clipboard's null into the text "null", so the contains
		// checks below cannot throw.
		String codeRecved = "" + clipboard.getText();
		if (codeRecved.contains("示例商城") && codeRecved.contains("口令") && codeRecved.contains("红包")) {
			redEnvelopeText = "" + clipboard.getText();
			RedEnvelopeRequests.requestRedEnvelopeByCode(this,
					redEnvelopeText, handler,
					112, false);
		}
	}
    
    /**
     * Request 110 is the city picker and request 1 is the scanner. The scanner answers with result
     * code 1 and the decoded text under "result".
     */
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Empty picker extras fall back to the default city. The located pair is stored as the
    	// selected city, the privacy prompt flag is turned off, and the city details are fetched
    	// again.
    	if (requestCode == 110 && resultCode == RESULT_OK) {
    		currentCityName = data.getStringExtra("CurrentcityName");
    		currentCityCode = data.getStringExtra("CurrentcityCode");
                            
			currentCityName = TextUtils.isEmpty(currentCityName) ? "深圳"
					: currentCityName;
			currentCityCode = TextUtils.isEmpty(currentCityCode) ? "0755"
					: currentCityCode;
			PreferenceUtil.getInstance(HomeActivity2.this).setCurrentCity(
					currentCityName, currentCityCode);
			PreferenceUtil.getInstance(HomeActivity2.this).setSelectCity(
					locatedCity, locatedCityCode);
			cityText.setText(currentCityName);
			AppConfig.shouldShowPrivacy = false;
			ZoneApi.getSingleCity(this, currentCityCode,
					handler, 300, false);

		}

		// Dispatches the scanned text by substring tests in a fixed order, and the first matching
		// branch wins. The lower-case "skuid" test therefore comes before the camel-case "skuId"
		// one, and the marker tests come before the decryption fallback. Any exception in a branch
		// is caught below and only printed.
		if (requestCode == 1) {
			if (resultCode == 1) {
				Bundle extras = data.getExtras();
				String result = extras.getString("result");
				try {
					// scanned QR code: goods, activity pages, store codes and more
					if (result.contains("aolaigo") && result.contains("skuid")) {
                        // self-pickup area carried by the scanned goods code
                        if(result.contains("aolaigo") && result.contains("diTui")&& result.contains("zitiArea")){
                            boolean zt=Boolean.valueOf(getQueryParam(result, "diTui"));
                            if (zt) {
                                String zitiAreaCode = getQueryParam(result, "zitiArea");
                                if(!TextUtils.isEmpty(zitiAreaCode)){
                                    AppTools.ZITI_CITY= URLDecoder.decode(zitiAreaCode, "utf-8");
                                    AppTools.ZITI_SKUID=getQueryParam(result, "skuId");
                                }
                            }else {
                                AppTools.ZITI_CITY="";
                                AppTools.ZITI_SKUID="";
                            }
                        }else {
                            AppTools.ZITI_CITY="";
                            AppTools.ZITI_SKUID="";
                        }
		   				// Lower-case skuid opens goods detail at once, without the share lookup
		   				// used by the camel-case branch.
		   				String skuId = getQueryParam(result, "skuid");
		   				Intent intent = new Intent(this, GoodsDetailActivity.class);
		   				intent.putExtra("type",2);
		   				intent.putExtra("url", "product-detail");
		   				intent.putExtra("skuid", skuId);
		   				//start intent
		   				startActivity(intent);
                        LogUtil.getInstance().e("homeactivity_ZITI_CITY1:"+AppTools.ZITI_CITY+ "   "+AppTools.ZITI_SKUID);
                        LogUtil.getInstance().e("homeactivity_ZITI_CITY1:"+result);
					} else if (result.contains("aolaigo") && result.contains("skuId")) {
                        // self-pickup area carried by the scanned goods code
                        if(result.contains("aolaigo") && result.contains("diTui")&& result.contains("zitiArea")){
                            boolean zt=Boolean.valueOf(getQueryParam(result, "diTui"));
                            if (zt) {
                                String zitiAreaCode = getQueryParam(result, "zitiArea");
                                if(!TextUtils.isEmpty(zitiAreaCode)){
                                    AppTools.ZITI_CITY= URLDecoder.decode(zitiAreaCode, "utf-8");
                                    AppTools.ZITI_SKUID=getQueryParam(result, "skuId");
                                }
                            }else {
                                AppTools.ZITI_CITY="";
                                AppTools.ZITI_SKUID="";
                            }
                        }else {
                            AppTools.ZITI_CITY="";
                            AppTools.ZITI_SKUID="";
                        }
                        LogUtil.getInstance().e("homeactivity_ZITI_CITY:"+AppTools.ZITI_CITY+ "   "+AppTools.ZITI_SKUID);
                        LogUtil.getInstance().e("homeactivity_ZITI_CITY:"+result);
		   				// This assigns the skuId field, which case 130 reads when it starts
		   				// pendingIntent.
		   				skuId = getQueryParam(result, "skuId");

		   				String shareId = "";
		   				if(result.contains("shareId")) {
		   					shareId = getQueryParam(result, "shareId");
		   				}
						String credit = "";
                        if(result.contains("credit")) {
                            credit = getQueryParam(result, "credit");
                        }

						// A "credit" value picks the points-goods detail screen. Without one the
						// normal goods detail is used.
						if (TextUtils.isEmpty(credit)) {
							pendingIntent = new Intent(this, GoodsDetailActivity.class);
						} else {
							pendingIntent = new Intent(this, IntegrationGoodsDetailActivity.class);
						}

		   				//分享
						ZoneApi.getShareQrCode(this,
								handler, shareId, 130,
								false);
					} else if (result.contains("user_code") && result.contains("shop_code")) { //门店扫码推广业务
						View layout = LayoutInflater.from(this).inflate(R.layout.view_dialog_copy, null);
						TextView mTextView = (TextView) layout.findViewById(R.id.tv_content);


                                        QrCodeStore qrcodeStore = QrCodeStore.getInstance(getApplicationContext());

						String codeStr = qrcodeStore.readSavedFile();
						Gson json = new Gson();

						StoreQRCodeBean barcode = json.fromJson(result, StoreQRCodeBean.class);
						String store_sn = barcode.getShop_code();
						String emp_sn = barcode.getUser_code();
						long time = System.currentTimeMillis();
						if (!TextUtils.isEmpty(codeStr)) {
							if (codeStr.contains(";")) {
                                                    storeCodes = codeStr.split(";");
                                                } else {
                                                    storeCodes = new String[]{codeStr};
                                                }
						}
						HashMap<String, String> barCodes = new HashMap<String, String>();
						if (storeCodes != null) {
							for (int i = 0; i < storeCodes.length; i++) {
								if (storeCodes[i].contains(",")) {
									String[] sub = storeCodes[i].split(",");
                                                        // Each saved entry must hold three comma-separated
                                                        // fields. The first is the key and the other two are
                                                        // stored back together.
                                                        barCodes.put(sub[0], sub[1] + "," + sub[2]);
                                                    }
                                                }
                                            }
						if (store_sn == null || emp_sn == null) {
							mTextView.setText("门店扫码推广业务已暂停!");
						} else {
                                                barCodes.put(store_sn, emp_sn + "," + time);

                                                qrcodeStore.saveMap(barCodes);

							mTextView.setText("门店扫码推广业务已暂停!");
                                            }
                                        new AlertDialog.Builder(this)
												.setView(layout)
												.setTitle("扫描结果")
												.setNegativeButton("确定", null)
												.create().show();
                                    } else if (result.contains("act_code")
									&& result.contains("start_time")
							&& result.contains("end_time")) {
						Gson jsonHelper = new Gson();
                                        CouponQRCodeBean qrCodeBean = jsonHelper.fromJson(
								result, CouponQRCodeBean.class);
                                        String activity_code = qrCodeBean.getAct_code();
                                        String imgUrl = qrCodeBean.getImg_url();
                                        long currentTime = System.currentTimeMillis();
                                        long endTime = DateUtils
                                                .parseDashDateTimeFromSlash(qrCodeBean
                                                        .getEnd_time());
                                        long startTime = DateUtils
                                                .parseDashDateTimeFromSlash(qrCodeBean
                                                        .getStart_time());
                                        if (startTime <= currentTime && currentTime <= endTime) {
                                            View view = View.inflate(HomeActivity2.this,
									R.layout.qr_coupon_img, null);
                                            qrCouponDialog = new Dialog(HomeActivity2.this,
									R.style.qr_coupon_img_dialog);
                                            qrCouponDialog.setContentView(view);
                                            qrCouponImage = (SimpleDraweeView) view
                                                    .findViewById(R.id.iv_ad);
                                            // An image URL without "http" is treated as relative
                                            // and prefixed with the icon host.
                                            if (imgUrl.contains("http")) {
                                                qrCouponImage.setImageURI(Uri.parse(imgUrl));
										} else {
                                                qrCouponImage.setImageURI(Uri.parse(
										AppTools.icon_img_url + imgUrl));
                                            }
                                            qrCouponDialog.show();

                                            if (NetworkUtils
                                                    .isConnected(HomeActivity2.this)) {
										HttpRequest<CouponInfoBean> httpRequest = new HttpRequest<CouponInfoBean>();
										HashMap<String, String> params = new HashMap<String, String>();
										params.put("opt", "9");
										params.put("cmd", "10");
                                                params.put("ac", activity_code);
										params.put("uc", AppTools.UID);
										params.put("os", "android");
										params.put("version", String
                                                                .valueOf(getVersionCode(HomeActivity2.this)));
										httpRequest.requestData(HomeActivity2.this,
                                                        AppTools.GET_COUPON_URL, params,
												CouponInfoBean.class, handler, 6, false);
									} else {
										Toast.makeText(HomeActivity2.this, "请检查网络连接!",
												Toast.LENGTH_SHORT).show();
									}
                                            qrCloseButton = (ImageView) view
											.findViewById(R.id.coupon_close_btn);
                                        } else {
                                            Toast.makeText(HomeActivity2.this, "活动已经过期",
									Toast.LENGTH_SHORT).show();
                                        }
									} else if (result.contains("code") && result.contains("id") && result.contains("remarks")){
										if (PreferenceUtil.getInstance(HomeActivity2.this).getLogin()) {
											JSONObject json = new JSONObject(result);
											String code = json.getString("code");
											String uid = AppTools.UID;
											HashMap<String, String> params = new HashMap<String, String>();
											params.put("cmd", "5");
											params.put("opt", "2");
											params.put("code", code);

											SearchFactory.initParam(params);

											HttpRequest<String> httpRequest = new HttpRequest<String>();
											String url = AppTools.personal_path;
											httpRequest.requestData(HomeActivity2.this, url, params, true, new HttpRequest.Callback() {
												@Override
												public void refreshData(String s) {
													if (s != null && !s.equals("") && s.contains("error")) {
														try {
															JSONObject json = new JSONObject(s);

															String err = json.optString("error");
															String msg = json.optString("msg");

															if (err.equals("0")) {
																DisplayToast(msg);

																Intent intent = new Intent(HomeActivity2.this, ScanCodeLoginActivity.class);
																intent.putExtra("code", code);
																intent.putExtra("uid", uid);
																startActivity(intent);
															} else {
																DisplayToast(msg);
															}
														} catch (Exception e) {

														}
													}
												}
											});
										} else {
											Intent intent = new Intent(this, LoginActivity.class);
											startActivity(intent);
										}
									} else if (result.contains("aolaigo_act_html5")) {
										openActH5Link(result);
									} else if (result.contains("shop.example")) {
										openWebLink(result);
									} else if (result.contains("示例商城") && result.contains("口令") && result.contains("红包")) { //红包
										redEnvelopeText = result;
										RedEnvelopeRequests.requestRedEnvelopeByCode(this, result, handler, 112, false);
									} else {

										String json = AesCrypto.decrypt(result);
										if (!TextUtils.isEmpty(json) && json.contains("uid=")) {
											String[] split = json.split("=");
											PersonalHomepageActivity.start(this, split[1]);
										} else {
											String url = AppTools.GOODS_EXIST_PATH;
											HttpRequest<String> httpRequest = new HttpRequest<String>();
											RequestParams params = new RequestParams();
											params.put("cmd", "validatecode");
											params.put("code", result);
											params.put("codetype", "1");
											params.put("os", "android");

											final String finalResult = result;
											httpRequest.requestGetData(HomeActivity2.this, url, params, false, new HttpRequest.Callback() {
												@Override
												public void refreshData(String s) {
													try {
														if (s != null && !s.equals("")) {
															JSONObject json = new JSONObject(s);
															boolean exist = json.getBoolean("Data");
															if (exist) {
																Intent intent = new Intent(HomeActivity2.this, GoodsDetailActivity.class);
																intent.putExtra("type", 2);
																intent.putExtra("url", "product-detail");
																intent.putExtra("skuid", finalResult);
																startActivity(intent);
															} else {
																Intent intent = new Intent(HomeActivity2.this, SearchResultActivity2.class);
																String params = "{\"order\":\"4_2\",\"sc\":\"2\",\"pid\":\"" + finalResult + "\",\"title\":\"\"}";
																intent.putExtra("params", new JSONObject(params).toString());
																startActivity(intent);
															}
														}
													} catch (JSONException e) {
														e.printStackTrace();
													}
												}
											});
										}
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					}

	/**
	 * Returns the value for key, or "" when it is absent. With "&", the first segment that
	 * contains key anywhere and has "=" gives the text after its first "=". Example:
	 * "a?skuid=12&x=1" with key "skuid" gives "12". Without "&", the text after the last "=" is
	 * returned. Matching is by substring, so key "id" also matches a "skuid=" segment.
	 */
	private String getQueryParam(String url, String key) {
		String resultStr = "";
		if (!TextUtils.isEmpty(url)) {
			if (url.contains("&")) {
				String[] strings = url.split("&");
				for (String string : strings) {
					if (!TextUtils.isEmpty(key) && string.contains(key)) {
						if (string.contains("=")) {
							String[] pair = string.split("=");
							resultStr = pair[1];
							break;
						}
					}
				}
			} else {
				if (!TextUtils.isEmpty(key) && url.contains(key)) {
					resultStr = url.substring(url.lastIndexOf("=") + 1);
				}
			}
		}
		return resultStr;
	}

	/**
	 * Opens a scanned web link in ChannelActivity, passing the part from the first "app" onward as
	 * a relative url. Example: "x/app/p.html?title=T" gives url "app/p.html?title=T" and title
	 * "T". Text without "app" makes substring throw, and onActivityResult catches it.
	 */
	private void openWebLink(String result){
		String title = extractTitle(result);
		Gson jsonHelper = new Gson();
		Intent intent = new Intent(HomeActivity2.this, ChannelActivity.class);
		HashMap<String, Object> params = new HashMap<>();

		intent.putExtra("where", "native_home");
		params.put("title", title);
		params.put("url", result.substring(result.indexOf("app")));
		intent.putExtra("params", jsonHelper.toJson(params));
		startActivity(intent);
	}

	/**
	 * Returns the text after "title=", up to the next "&" or the end. With no "title=" it returns
	 * the fixed default name.
	 */
	private String extractTitle(String url) {
		String title = null;
		if (url != null && url.contains("title=")) {
			String titlePart = url.substring(url.indexOf("title=") + 6);
			if (titlePart.contains("&")) {
				title = titlePart.substring(0, titlePart.indexOf("&"));
			} else {
				title = titlePart.substring(0, titlePart.length());
			}
		}
		if (title == null) {
			title = "示例商城";
		}
		return title;
	}

	/**
	 * Parses the scanned JSON into ActH5Bean and opens its link in ChannelActivity with its title
	 * as params and its type as typeName.
	 */
	private void openActH5Link(String result) {
		Gson jsonHelper = new Gson();
		ActH5Bean actH5Bean = jsonHelper.fromJson(result, ActH5Bean.class);
		Intent intent = new Intent(HomeActivity2.this, ChannelActivity.class);
		HashMap<String, Object> params = new HashMap<String, Object>();
		intent.putExtra("where", "native_home");
		params.put("title", actH5Bean.getTitle());
		params.put("url", actH5Bean.getLink());
		String jsonParams = jsonHelper.toJson(params);
		intent.putExtra("typeName", actH5Bean.getType());
		intent.putExtra("params", jsonParams);
		startActivity(intent);
	}

	/**
	 * The news button needs login. Scanning needs camera permission and returns as request 1. The
	 * city picker needs both location permissions and returns as request 110. The coupon icon
	 * claims when logged in; otherwise it opens login with type "coupon_act".
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
        case R.id.home_news:
        	if(PreferenceUtil.getInstance(this).getLogin()){
        		startActivity(new Intent(this,MessageCenterActivity.class));
        	}else {
        		startActivity(new Intent(this,LoginActivity.class));
        	}
        	EventTracker.trackEvent(this,"home_news_0");
            break;
        case R.id.home_scan:
			if (PermissionHelper.checkPermissionWithTip(HomeActivity2.this, Manifest.permission.CAMERA, "相机和存储")) {
            	startActivityForResult(new Intent(this, CaptureActivity.class), 1);
            	EventTracker.trackEvent(this,"home_scan_0");
            }
			break;
		case R.id.rl_location_layout:

			if (!PermissionHelper.checkPermissionWithTip(this, Manifest.permission.ACCESS_FINE_LOCATION, "定位")) {
				return;
			}
			if (!PermissionHelper.checkPermissionWithTip(this,
					Manifest.permission.ACCESS_COARSE_LOCATION, "定位")) {
				return;
			}
			EventTracker.trackEvent(this, "home_orientation_0");
			startActivityForResult(
					new Intent(HomeActivity2.this, HomeLocationActivity.class),
					110);
			break;
        case R.id.home_search:
        	openActivity(SearchActivity.class);
        	EventTracker.trackEvent(this,"home_search_0");
            break;
        case R.id.get_coupon_icon:
			if (PreferenceUtil.getInstance(this).getLogin()) {
            	getCoupon();
            }else {
                Intent intent = new Intent(this,LoginActivity.class);
                intent.putExtra("type", "coupon_act");
				startActivity(intent);
            }
			break;
		}
    }

	/**
	 * Closes the overdue dialog first. Flag "0" opens coupons with type 2 and "1" with type 3, and
	 * any other flag only closes the dialog.
	 */
	@Override
	public void onCouponClick(String flag) {
		overdueDialog.dismiss();
		switch (flag){
			case "0":{
				Intent intent = new Intent(this, CouponActivity.class);
				intent.putExtra("type", 2);
				startActivity(intent);
			}
			break;
			case "1":{
				Intent intent = new Intent(this, CouponActivity.class);
				intent.putExtra("type", 3);
				startActivity(intent);
			}
			break;
		}
	}

	/**
	 * 获取应用程序版本名称
	 */
	public static String getVersionName(Context context) {
		return getAppPackageInfo(context).versionName;
	}

	/**
	 * 获取应用程序版本号
	 */
	public static int getVersionCode(Context context) {
		return getAppPackageInfo(context).versionCode;
	}

	/**
	 * Looks up this package's info, returning null if the lookup throws, in which case both
	 * version getters above throw on the null.
	 */
	private static PackageInfo getAppPackageInfo(Context context) {
		PackageInfo pi = null;
		try {
			PackageManager pm = context.getPackageManager();
			pi = pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_CONFIGURATIONS);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return pi;
	}
	/**
	 * Kept in a field so handler case 113 can dismiss it once the claim succeeds.
	 */
	PopupWindow redEnvelopePopup;

	/**
	 * Fills the popup from bean data, reading indexes 0, 1 and 2 as title, content and code, so a
	 * non-null list needs three items. data2, when present, names the sender. Confirm claims the
	 * code as message 113 when logged in and opens login otherwise. It is shown centred over the
	 * decor view and is neither focusable nor dismissed by outside touches.
	 */
	public void showRedEnvelopePopup(final Context context, final String code, Handler handler, RedEnvelopesBean bean) {
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		View popupRedEnvelopeWindow = layoutInflater.inflate(R.layout.home_red_envelope_popwindow, null);
		redEnvelopePopup = new PopupWindow(popupRedEnvelopeWindow, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		TextView titleText = (TextView) popupRedEnvelopeWindow.findViewById(R.id.tv_red_envelope_title);
		TextView contentText = (TextView) popupRedEnvelopeWindow.findViewById(R.id.tv_red_envelope_content);
		TextView codeText = (TextView) popupRedEnvelopeWindow.findViewById(R.id.tv_red_envelope_code);
		TextView fromText = (TextView) popupRedEnvelopeWindow.findViewById(R.id.tv_red_envelope_user);
		ImageView confirmImage = (ImageView) popupRedEnvelopeWindow.findViewById(R.id.iv_btn_ok);
		ImageView closeImage = (ImageView) popupRedEnvelopeWindow.findViewById(R.id.iv_red_envelope_close);
		if (bean.getData() != null) {
			titleText.setText(bean.getData().get(0));
			contentText.setText(bean.getData().get(1));
			codeText.setText(bean.getData().get(2));
		}
		if (bean.getData2() != null) {
			fromText.setText("--来自" + bean.getData2() + "的口令红包");
		} else {
			fromText.setText("--来自示例商城的口令红包");
		}
		confirmImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (PreferenceUtil.getInstance(context).getLogin()) {
					RedEnvelopeRequests.requestRedEnvelopeInfo(context, code, handler, 113, true);
				} else {
					Intent intent = new Intent(context, LoginActivity.class);
					((Activity) context).startActivity(intent);
				}
			}
		});
		closeImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				redEnvelopePopup.dismiss();
			}
		});
		View parent = getWindow().getDecorView();
		redEnvelopePopup.setOutsideTouchable(false);
		redEnvelopePopup.setFocusable(false);
		redEnvelopePopup.showAtLocation(parent, Gravity.CENTER, 0, 0);
	}

	/**
	 * Shows the claimed amount from data index 0 followed by " 元". Confirm opens the user's
	 * red-envelope page in ChannelActivity with fixed params and closes the popup; close only
	 * dismisses it.
	 */
	public void showRedEnvelopeReceivePopup(final Context context, final RedEnvelopesBean bean, final ClipboardManager clipboard) {
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		View popupRedEnvelopeWindow = layoutInflater.inflate(R.layout.home_red_envelope_receive_popwindow, null);
		final PopupWindow redEnvelopeReceivePopup = new PopupWindow(popupRedEnvelopeWindow, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		ImageView confirmImage = (ImageView) popupRedEnvelopeWindow.findViewById(R.id.iv_btn_ok);
		ImageView closeImage = (ImageView) popupRedEnvelopeWindow.findViewById(R.id.iv_red_envelope_close);
		TextView amountText = (TextView) popupRedEnvelopeWindow.findViewById(R.id.tv_red_envelope_title);
		if (bean.getData() != null) {
			amountText.setText(bean.getData().get(0) + " 元");
		}
		confirmImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ChannelActivity.class);
				intent.putExtra("params", "{\"title\":\"口令红包\",\"url\":\"app/activity/html/other/redEnvelopeMy.html?title=口令红包\"}\n");
				intent.putExtra("where", "detail_time_selected");
				context.startActivity(intent);
				redEnvelopeReceivePopup.dismiss();
			}
		});
		closeImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				redEnvelopeReceivePopup.dismiss();
			}
		});
		View parent = getWindow().getDecorView();
		redEnvelopeReceivePopup.setOutsideTouchable(false);
		redEnvelopeReceivePopup.setFocusable(false);
		redEnvelopeReceivePopup.showAtLocation(parent, Gravity.CENTER, 0, 0);
	}
	/**
	 * Raw screen coordinates of the last touch. They are reset after every move, so each move
	 * applies only the change since the previous event.
	 */
	float touchDownX;
	float touchDownY;
	private float floatEdgeOffset;

	/**
	 * Called by NativeFragment: onHide slides the float icon back to its laid-out position, and
	 * onShow shifts it right by its width minus floatEdgeOffset.
	 */
	@Override
	public void onHide() {
		createSlideAnimator(0).start();
	}

	@Override
	public void onShow() {
		createSlideAnimator(mFloatWindow.getWidth() - floatEdgeOffset).start();
	}

	/**
	 * Animates translationX only, so layout bounds and drag clamping are unchanged. Each call
	 * starts from the current translation.
	 */
	private ObjectAnimator createSlideAnimator(float to) {
		return ObjectAnimator.ofFloat(mFloatWindow, "translationX", to);
	}
	/**
	 * "down" shifts the icon right as onShow does and "up" restores it as onHide does. Empty or
	 * other states are ignored.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onHidenOrShowEvent(ViewState uiStateData) {
		String state = uiStateData.getState();
		if (!TextUtils.isEmpty(state)) {
			switch (state) {
				case "down":
					createSlideAnimator(mFloatWindow.getWidth() - floatEdgeOffset).start();
					break;
				case "up":
					createSlideAnimator(0).start();
					break;
			}
		}
	}

	/**
	 * Only registers touch handling. The parent's right and bottom are read later in onTouch, once
	 * layout has given them real values.
	 */
	private void initFloatDrag() {
		floatParent = (FrameLayout) mFloatWindow.getParent();
		floatParent.getRight();
		floatParent.getBottom();
		mFloatWindow.setOnTouchListener(this);
	}


	/**
	 * Drags the float icon vertically by the finger's change since the last event, keeping it
	 * inside the parent with its top at least 98dp down. Example, if 98dp is 294 px: a top of 150
	 * moved by -80 gives 70, so bottom grows by 224 and top becomes 294. It returns false so the
	 * view still handles the touch itself and the click handler fires on a tap.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {

		switch (motionEvent.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (parentRight == 0) {
					parentRight = floatParent.getRight();
					parentBottom = floatParent.getBottom();
				}
				touchDownX = motionEvent.getRawX();
				touchDownY = motionEvent.getRawY();
				mFloatWindow.bringToFront();
				break;
			case MotionEvent.ACTION_MOVE:
				// the float window is only dragged vertically
				int dy = (int) (motionEvent.getRawY() - touchDownY);
				// Horizontal moves are zero, so left and right change only when the clamps push
				// them back inside the parent.
				int l = mFloatWindow.getLeft() + 0;
				int t = mFloatWindow.getTop() + dy;
				int r = mFloatWindow.getRight() + 0;
				int b = dy + mFloatWindow.getBottom();
				// l,t
				if (l < 0) {
					r += -l;
					l = 0;
				}
				if (t < ImageUrlUtils.dpToPx(this,98)) {
					b += -t + ImageUrlUtils.dpToPx(this,98);
					t = ImageUrlUtils.dpToPx(this,98);
				}
				// r,b
				if (r > parentRight) {
					l -= r - parentRight;
					r = parentRight;
				}
				if (b > parentBottom) {
					t -= b - parentBottom;
					b = parentBottom;
				}
				setViewBounds(mFloatWindow, l, t, r, b);
				touchDownX = motionEvent.getRawX();
				touchDownY = motionEvent.getRawY();
				break;
		}
		return false;
	}

	/**
	 * Positions the view by replacing its layout params with a fixed size of r-l by b-t and
	 * left/top margins. The new params carry no gravity, so the margins alone set its place in the
	 * FrameLayout.
	 */
	private void setViewBounds(View view, int l, int t, int r, int b) {
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(r - l, b - t);
		layoutParams.setMargins(l, t, 0, 0);
		view.setLayoutParams(layoutParams);
	}

}
