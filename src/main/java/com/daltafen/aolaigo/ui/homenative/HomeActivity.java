/*
 * Runs the home screen: one HTML page fragment in a pager that cannot be swiped, a title bar with
 * scan, messages, search and city buttons, a floating banner the user can drag, and several coupon
 * and red-envelope popups. Network replies come back through one shared handler, keyed by what
 * code: 4 home data, 5 and 6 coupon claims, 7 unread status, 8 expiring coupons, 9 floating
 * window, 112 and 113 red envelopes, 130 share QR, 300 city setup. onCreate binds views, builds
 * the page, creates managers and starts the home, expiring-coupon and location requests. onStart
 * registers a broadcast receiver and checks the clipboard, and onResume refreshes the floating
 * window and unread dot. Scanner results come back through onActivityResult, which sorts the
 * decoded text by the substrings it contains.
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
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.daltafen.aolaigo.ui.home.bean.FloatWinBean;
import com.daltafen.aolaigo.ui.home.bean.HomeBean;
import com.daltafen.aolaigo.ui.home.bean.HomeCons;
import com.daltafen.aolaigo.ui.home.bean.HomeData;
import com.daltafen.aolaigo.ui.home.bean.OverdueCouponBean;
import com.daltafen.aolaigo.ui.home.bean.UrlDataBean;
import com.daltafen.aolaigo.ui.home.bean.ViewState;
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
import com.daltafen.aolaigo.utils.Logger;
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
 * Acts as click listener for the title bar buttons, touch listener for dragging the floating
 * banner, listener for coupon taps in the expiring-coupon dialog, and HideShowListener so a
 * fragment can slide the banner aside.
 */
public class HomeActivity extends BaseFragmentActivity implements View.OnClickListener,
        View.OnTouchListener,OverdueCouponAdapter.OnCouponClickListener, NativeFragment.HideShowListener {
    /**
     * Exit window in milliseconds. Two presses 1.5 s apart exit; presses 2.5 s apart only show the
     * toast again.
     */
    private long backPressInterval = 2000;
    /**
     * Starts at 0, so on the first press the current time minus 0 always exceeds the window and
     * only the toast is shown.
     */
    private long lastBackPressTime=0;
    private FrameLayout titleBar;
    private SimpleDraweeView searchBg;
    private ImageView scanButton;
    private ImageView newsButton;
    private TextView searchView;
    private TextView locationText;
    private TabLayout tabLayout;
    private SimpleDraweeView naviBg;
    private WebViewPager viewPager;
    private HomeTabAdapter pagerAdapter;
    private ArrayList<Fragment> fragments;
    private ArrayList<String> titles;
    /**
     * Written by onTabSelected with the chosen tab's position.
     */
    private int selectedTab=0;
    /**
     * Actions the broadcast receiver subscribes to in onStart; other components send these strings
     * to trigger a page rebuild, a coupon claim, an expiring-coupon check or a floating-window
     * refresh.
     */
    public static final String h5RefreshAction = "h5refreshaction";
    public static final String getCouponAction = "getcouponaction";
    public static final String overdueCouponAction = "overdue_coupon";
    public static final String notifyFloatRequestAction = "notifyfloatrequestaction";
    //更新时间标志
    private long lastCheckTime ;
    /**
     * Preference key under which showOverdueDialog stores the millisecond time of its last
     * display; case 8 compares against it.
     */
    private static final String  currentTimeKey = "current_time";
    /**
     * 24 × 3600 × 1000 = 86,400,000 ms. The expiring-coupon dialog is suppressed until this much
     * time has passed since it last appeared.
     */
    private static final long oneDayMillis = 24*3600*1000;

    private SimpleDraweeView qrCouponImage;
    private RelativeLayout locationLayout;
    /**
     * Set in onStart; read there for red-envelope text and emptied by case 112 once that text has
     * been handled.
     */
    private ClipboardManager clipboardManager;
    /**
     * Last home-data reply. Case 5's "use coupon" button reads the first entry of its first data
     * item, the same entry that drove the coupon animation.
     */
    private HomeBean homeBean;
    private HomeData homeData;
    /**
     * Set by showCouponAnimation from the active promotion entry and sent as "ac" by
     * requestCoupon.
     */
    private String couponTitle;
    /**
     * Built by the coupon-QR branch of onActivityResult; case 6 later attaches its click handlers
     * and dismisses it.
     */
    private Dialog qrCouponDialog;
    private ImageView couponCloseButton;
    /**
     * Kept as a field so case 113 can close the code popup before showing the amount popup.
     */
    PopupWindow redEnvelopePopup;
    private ImageView newsStatusImage;
    private SimpleDraweeView getCouponIcon;
    Gson jsonParser = new Gson();
    /**
     * Target screen chosen in onActivityResult by whether the scanned link carries a credit value;
     * case 130 fills in extras and launches it.
     */
    Intent productIntent;
    /**
     * Opened in initManagers ("aolaigo" file) and shared with HomeAdManager; null until then.
     */
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    /**
     * Second preference file, "homeAd", used only for the login-state ad in initManagers.
     */
    private SharedPreferences adPrefs;
    private SharedPreferences.Editor adPrefsEditor;
    /**
     * Relative page path handed to the single HtmlFragment as its "url" argument.
     */
    private String htmlUrl = "app/activity/html/other/store/index.html";
    private HtmlFragment htmlFragment;
    private BaseApplication app;
    private HomeAdManager homeDataManager;
    /**
     * Date string passed to isInTimeRange when deciding whether themed title-bar images apply.
     */
    private String currentDate;
    //浮动窗
    @BindView(R.id.float_window_icon)
    public SimpleDraweeView mFloatWindow;
    /**
     * Parent FrameLayout of the banner; its right and bottom edges limit dragging in onTouch.
     */
    private FrameLayout floatContainer;
    /**
     * 30 dp in pixels, set in onCreate. Sliding the banner right by its width minus this value
     * leaves a 30 dp strip in place of the full banner.
     */
    private float edgeMargin;
    /**
     * Parent edges cached on the first ACTION_DOWN; 0 means they have not been read yet.
     */
    private int parentRight, parentBottom;
    /**
     * Raw screen coordinates of the previous touch event; each move applies only the change since
     * the last event.
     */
    float lastRawX, lastRawY;
    private List<HomeCons> homeCons;
    private String clipboardText;
    private FloatWinBean.FloatData floatData;
    /**
     * is_show flag from the floating-window reply. Only "0" makes the banner visible.
     */
    private String floatWindowShow;
    /**
     * Current expiring-coupon dialog, closed by its close button and by onCouponClick.
     */
    private AlertDialog overdueDialog;
    /**
     * Selected city (name and code), from preferences or the city picker; locationCity and
     * locationCityCode hold the city found by location lookup.
     */
    public String cityName;
    public String cityCode;
    public String locationCity;
    public String locationCityCode;
    /**
     * Created during field initialisation, which happens on the main thread, so handleMessage runs
     * on the UI thread and can touch views directly. Each what code matches the code passed to one
     * request method.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Home data: kept in homeBean, then showCouponAnimation decides whether the coupon
                // icon animates.
                case 4:
                    homeBean = (HomeBean) msg.obj;
                    showCouponAnimation(homeBean);
                    break;
                case 5:
                    final CouponInfoBean couponInfoBean = (CouponInfoBean) msg.obj;
                    if (couponInfoBean != null) {
                        // Only code 0 with level 1 produces the success dialog; any other
                        // combination just toasts the server message.
                        if (couponInfoBean.getCode() == 0&&couponInfoBean.getLevel()==1) {
                            // The dialog is shown first, and at 237 its window content is
                            // replaced, so the custom layout supersedes the default alert layout
                            // that show() builds.
                            final AlertDialog dialog = new AlertDialog.Builder(HomeActivity.this).create();
                            dialog.show();
                            View view = LayoutInflater.from(HomeActivity.this).inflate(R.layout.get_coupon_succ_dialog, null);
                            TextView couponTextView=(TextView)view.findViewById(R.id.home_coupon_text);
                                String text=couponInfoBean.getMessage();
                                // Takes the coupon name out of the message. "Got [Coupon
                                // A(store)]" gives the prefix plus "Coupon A" (cut at "("), "Got
                                // [Coupon A]" gives the same (cut at "]"), and a message without
                                // "[" gives the prefix alone.
                                if (couponInfoBean.getMessage().contains("[")){
                                    if (couponInfoBean.getMessage().contains("(")) {
                                            text = "获得" + couponInfoBean.getMessage().substring(couponInfoBean.getMessage().indexOf("[")+1, couponInfoBean.getMessage().indexOf("("));
                                       }else {
                                            text = "获得" + couponInfoBean.getMessage().substring(couponInfoBean.getMessage().indexOf("[")+1, couponInfoBean.getMessage().indexOf("]"));
                                        }
                                   }else {
                                         text="获得"+"";
                                    }

                            couponTextView.setText(text);

                            ImageView useCouponButton = (ImageView) view.findViewById(R.id.home_coupon_icon);
                            useCouponButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        dialog.cancel();
                                        // Any exception here, such as a missing data entry, is
                                        // caught and only printed, so the dialog still closes.
                                        HomeCons cons = homeBean.getData().get(0).getCons().get(0);
                                        goToActivityByType(cons, "");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            ImageView closeButton = (ImageView) view.findViewById(R.id.coupon_close_btn);
                            closeButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.cancel();
                                }
                            });
                            dialog.getWindow().setContentView(view);
                        } else {
                            Toast.makeText(HomeActivity.this, couponInfoBean.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                    break;
                // Result of the coupon-QR claim sent from onActivityResult. It does not show
                // anything itself; it wires the dialog image so the next tap acts on the result.
                // It relies on qrCouponImage and couponCloseButton having been assigned by that
                // branch.
                case 6:

                    final CouponInfoBean qrCoupon = (CouponInfoBean) msg.obj;
                    qrCouponImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (qrCoupon != null) {
                                // Code 0 with level 1 or 3 counts as success; the level goes to
                                // CouponActivity as its "type" extra.
                                if ((qrCoupon.getCode() == 0)&&(qrCoupon.getLevel() == 1||qrCoupon.getLevel()==3)) {
                                    if (PreferenceUtil.getInstance(HomeActivity.this).getLogin()) {
                                        Intent intent = new Intent(HomeActivity.this,CouponActivity.class);
                                        intent.putExtra("type",qrCoupon.getLevel());
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                    }
                                } else {
                                    Toast.makeText(HomeActivity.this, qrCoupon.getMessage(), Toast.LENGTH_LONG).show();
                                    if (!PreferenceUtil.getInstance(HomeActivity.this).getLogin()) {
                                        Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                    }
                                }
                            }
                            // The dialog closes after any image tap, including when the result is
                            // null.
                            qrCouponDialog.dismiss();
                        }
                    });
                    couponCloseButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            qrCouponDialog.dismiss();
                        }
                    });
                    break;
                // Unread-message status: obj 1 shows the dot and any other value hides it. A null
                // reply or a non-zero result code leaves the dot as it was.
                case 7:
                    MsgResultBean msgResultBean = (MsgResultBean) msg.obj;
                    if (msgResultBean != null && msgResultBean.getResultCode() == 0) {
                        if (msgResultBean.getObj() == 1) {
                            newsStatusImage.setVisibility(View.VISIBLE);
                        } else {
                            newsStatusImage.setVisibility(View.GONE);
                        }
                    }
                    break;
                // Expiring coupons. The dialog opens only when error is "0", the list is
                // non-empty, and either no time is stored or more than a day has passed. With a
                // stored 1,000,000 and a current time of 87,400,001, the difference is 86,400,001,
                // so it shows. A non-"0" error with a non-empty list toasts msg instead.
                case 8:
                    OverdueCouponBean overdueCouponBean=(OverdueCouponBean)msg.obj;
                    List<OverdueCouponBean.OverdueData> list=overdueCouponBean.getData2();
                    String code=overdueCouponBean.getError();
                    if (code!=null && code.length()>0) {
                        if (list !=null &&list.size()>0)
                        {
                            if (code.equals("0"))
                            {
                                String lastTime = PreferenceUtil.getInstance(getApplicationContext()).get(currentTimeKey);
                                if (lastTime!=null&&lastTime.length()>0)
                                {
                                    // Current time is kept in lastCheckTime and compared with the
                                    // stored string parsed as a long.
                                    lastCheckTime = System.currentTimeMillis();
                                    if (lastCheckTime - Long.parseLong(lastTime) > oneDayMillis)
                                    {
                                        showOverdueDialog(overdueCouponBean);
                                    }
                                }  else
                                {
                                    showOverdueDialog(overdueCouponBean);
                                }
                            } else
                            {
                                ToastUtils2.showToast(HomeActivity.this,overdueCouponBean.getMsg());
                            }
                        }
                    }
                    break;

                // Floating-window config: applied only when error is "0" and data exists. Its
                // image and visibility update together; floatData is kept for onFloatClick.
                case 9:
                    FloatWinBean floatWinBean = (FloatWinBean)msg.obj;
                    if (!TextUtils.isEmpty(floatWinBean.getError())&&"0".equals(floatWinBean.getError())&&floatWinBean.getData()!=null) {
                        floatData=floatWinBean.getData();
                        floatWindowShow=floatWinBean.getData().getIs_show();
                        loadFloatImage(floatWinBean);
                        updateFloatVisibility();
                    }
                    break;
                // Lookup of a red-envelope code succeeded. The popup receives the code as a value
                // before clipboardText is cleared, so the clearing below does not affect the later
                // claim.
                case 112:
                    RedEnvelopesBean bean=(RedEnvelopesBean) msg.obj;
                    if (bean!=null&&"0".equals(bean.getError())){
                        showRedEnvelope(HomeActivity.this,clipboardText,handler,bean);
                        if (clipboardManager!=null) {
                            // Emptying the clipboard and clipboardText stops the next onStart from
                            // looking up the same text again.
                            clipboardManager.setText("");
                        }
                        if (!TextUtils.isEmpty(clipboardText)) {
                            clipboardText="";
                        }
                    }
                    break;
                // Reply to claiming the envelope. Success closes the code popup and shows the
                // amount received; failure toasts msg when a reply exists.
                case 113:
                    RedEnvelopesBean beans=(RedEnvelopesBean) msg.obj;
                    if (beans!=null&&"0".equals(beans.getError())){
                        if (redEnvelopePopup!=null) {
                            redEnvelopePopup.dismiss();
                        }
                        showRedEnvelopeReceived(HomeActivity.this,beans,clipboardManager);
                    }else {
                        if (beans!=null) {
                            Toast.makeText(HomeActivity.this, beans.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                // Share-QR reply for the camelCase skuId scan branch. Any non-null reply launches
                // the screen chosen there, with the saved skuId.
                case 130:
                    ShareQrCodeBean shareQrCodeBean = (ShareQrCodeBean) msg.obj;
                    if (shareQrCodeBean != null) {
                        productIntent.putExtra("type", 2);
                        productIntent.putExtra("url", "product-detail");
                        productIntent.putExtra("skuid", skuId);
                        startActivity(productIntent);
                    }
                    break;
                // City setup for the current city code; on success its project code and page id
                // replace the values in AppTools' static fields.
                case 300:
                    SingleCityBean singleCityBean = (SingleCityBean) msg.obj;
                    if (singleCityBean != null && "0".equals(singleCityBean.getError())) {
                        AppTools.PROJECTCODE = singleCityBean.getData().getProject_code();
                        AppTools.APP_PAGE_ID = singleCityBean.getData().getApp_page_id();
                    }
                    break;
            }

        }

    };
    /**
     * Entries from the saved store-QR file, split on ";"; the field keeps its value between scans.
     */
    private String[] addressNumberCodes;
    private String skuId;


    Timer timer = new Timer();

    TimerTask dismissTask = new TimerTask() {

        @Override
        public void run() {
            overdueDialog.dismiss();
        }

    };


    /**
     * Guards registerReceiver so repeated onStart calls register the receiver only once.
     */
    private boolean receiverRegistered;

    /**
     * Receiver for the actions added in onStart; each one triggers the request or rebuild it
     * names.
     */
    private BroadcastReceiver actionReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action=intent.getAction();
            // Offline page package finished updating, so it is installed again.
            if(action.equals("com.daltafen.aolaigo.updateh5compoleted.ACTION")){//离线包更新，更新背景
                homeDataManager.installOfflinePackage(app);
            } else if (action.equals(h5RefreshAction)){//H5 recreate
                // Rebuilds the fragment and pager through initFragments and initView.
                refreshPages();
            } else if (action.equals(getCouponAction)){
                requestCoupon();
            } else if (action.equals("HOME_FRESH_DATA")) {
                //首页刷新广播不做处理
            }
            else if (action.equals(overdueCouponAction)) {
                requestOverdueCoupons();
            } else if (action.equals(notifyFloatRequestAction)){
                requestFloatWindow();
            }
        }
    };

    /**
     * Absolute URLs (containing "http") are resized unless they end in ".gif". Relative paths get
     * icon_img_url in front, resized first unless they are GIFs. For example "a/b.png" becomes
     * icon_img_url + resizeUrl("a/b.png", "=120x114.").
     */
    private void loadFloatImage(FloatWinBean floatWinBean) {
        String url = floatWinBean.getData().getPicture();
        // A null picture leaves the previous image in place.
        if (url == null) {
            return;
        }
        if (!TextUtils.isEmpty(url) && url.contains("http")) {
            if (!url.endsWith(".gif")) {
                url = ImageUrlUtils.resizeUrl(url, "=120x114.");
            }
        } else {
            if (url.endsWith(".gif")) {
                url = AppTools.icon_img_url + url;
            } else {
                url = AppTools.icon_img_url + ImageUrlUtils.resizeUrl(url, "=120x114.");
            }
        }
        // Auto-play lets GIF banners animate without further calls.
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse(url))
                .setAutoPlayAnimations(true) //自动播放gif动画
                .build();
        mFloatWindow.setController(controller);
    }

    // 是否显示浮窗
    private void updateFloatVisibility() {
        // Only "0" shows the banner; null, empty or any other value hides it.
        if (floatWindowShow != null && !"".equals(floatWindowShow) && "0".equals(floatWindowShow)) {
            mFloatWindow.setVisibility(View.VISIBLE);
        } else {
            mFloatWindow.setVisibility(View.GONE);
        }
    }

    /**
     * Acts only when hrefType is "0" and isCurrentPage is set. isCurrentPage "0" opens
     * ChannelActivity with {url, title} params, marking typeName "custom" when the href contains
     * "http"; any other value opens RedEnvelopeRainActivity with the href.
     */
    @OnClick(R.id.float_window_icon)
    public void onFloatClick(View view) {
        if (floatData != null) {
            String isCurrentPage = floatData.getIsCurrentPage();
            String hrefType = floatData.getHrefType();
            if (!TextUtils.isEmpty(hrefType) && "0".equals(hrefType) && !TextUtils.isEmpty(isCurrentPage)) {
                Intent intent ;
                if ("0".equals(isCurrentPage)) {
                    intent = new Intent(HomeActivity.this, ChannelActivity.class);
                    JSONObject jsonObject = new JSONObject();
                    try {
                        if (floatData.getHref() != null && floatData.getHref().contains("http")) {
                            intent.putExtra("typeName", "custom");
                        } else {
                            intent.putExtra("typeName", "");
                        }
                        jsonObject.put("url",floatData.getHref()!=null?floatData.getHref():"");
                        jsonObject.put("title",floatData.getTitle()!=null? floatData.getTitle():"");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    intent.putExtra("where", "native_home");
                    intent.putExtra("params", jsonObject.toString());
                } else {
                    intent = new Intent(HomeActivity.this, RedEnvelopeRainActivity.class);
                    intent.putExtra("url", !TextUtils.isEmpty(floatData.getHref())?floatData.getHref():"");
                    intent.putExtra("title","");
                }
                startActivity(intent);
            }
        }
    }

    /**
     * Builds the expiring-coupon list dialog, with this activity as the adapter's click listener
     * so onCouponClick receives taps.
     */
    private void showOverdueDialog(OverdueCouponBean overdueCouponBean)
    {
        List<OverdueCouponBean.OverdueData> list =overdueCouponBean.getData2();
        if (list!=null&&list.size()>0)
        {
            // Shown before setContentView, the same pattern as the coupon dialog, so the custom
            // view replaces the default alert layout.
            overdueDialog = new AlertDialog.Builder(HomeActivity.this, R.style.overduestyle).create();
            View overdueView = LayoutInflater.from(HomeActivity.this).inflate(R.layout.dialog_coupon_overdue, null);
            overdueDialog.show();
            // Outside taps do not close the dialog; only the close button or a coupon tap does.
            overdueDialog.setCanceledOnTouchOutside(false);
            overdueDialog.setContentView(overdueView);
            RecyclerView overdueRecyclerView = (RecyclerView) overdueView.findViewById(R.id.coupon_overdue_recyclerview);
            ImageView closeView = (ImageView) overdueView.findViewById(R.id.btn_closed);
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    overdueDialog.dismiss();
                }
            });

            OverdueCouponAdapter overdueCouponAdapter = new OverdueCouponAdapter(HomeActivity.this);
            overdueCouponAdapter.setOnCouponClickListener(HomeActivity.this);
            overdueCouponAdapter.setCoupons(list);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(HomeActivity.this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            overdueRecyclerView.setLayoutManager(linearLayoutManager);
            overdueRecyclerView.setAdapter(overdueCouponAdapter);
            // Storing the current time starts the one-day suppression window that case 8 checks.
            PreferenceUtil.getInstance(getApplicationContext()).put(currentTimeKey,""+System.currentTimeMillis());
        }

    }

    /**
     * EventBus delivers this on the main thread. Only code "refresh" triggers a new
     * floating-window request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshFloatWindowEvent(UrlDataBean urlDataBean){
        if (!TextUtils.isEmpty(urlDataBean.getCode()) && "refresh".equals(urlDataBean.getCode())) {
            // 请求浮窗数据
            requestFloatWindow();
        }
    }

    /**
     * Runs on every return to the foreground: registers the receiver once, then checks whether the
     * clipboard holds a red-envelope code.
     */
    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter filter=new IntentFilter();
        filter.addAction("com.daltafen.aolaigo.updateh5compoleted.ACTION");
        filter.addAction(h5RefreshAction);
        filter.addAction(getCouponAction);
        filter.addAction(overdueCouponAction);
        filter.addAction(notifyFloatRequestAction);
        if (!receiverRegistered) {
            registerReceiver(actionReceiver, filter);
            receiverRegistered = true;
        }
        clipboardManager = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        // Concatenating with "" turns a null clipboard text into "null", so the contains checks
        // fail instead of throwing. All three marker words must be present.
        if (("" + clipboardManager.getText()).contains("奥莱购") && ("" + clipboardManager.getText()).contains("口令") && ("" + clipboardManager.getText()).contains("红包")) {
            clipboardText = "" + clipboardManager.getText();
            // Reply arrives as what 112; the final flag is passed as false.
            RedEnvelopeRequests.requestRedEnvelopeByCode(this, clipboardText, handler, 112, false);
        }

    }

    /**
     * Order matters. ButterKnife must bind mFloatWindow before initFloatWindow. findViewById must
     * assign the tab layout and pager before refreshPages calls initView. initManagers must open
     * prefs before requestHomeData, because case 4 leads to showCouponAnimation reading prefs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.home_activity_new);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        findViewById();
        initFloatWindow();
        edgeMargin = DensityUtils2.dp2px(this, 30.0F);
        refreshPages();
        initManagers();
        requestHomeData();
        // Expiring coupons are requested at startup only for a logged-in user.
        if (PreferenceUtil.getInstance(this).getLogin()) {
            requestOverdueCoupons();
        }
        requestLocation();
    }

    /**
     * Starts a location lookup whose callback records the located city and then refreshes the city
     * setup.
     */
    private void requestLocation() {
        LocationHelper locationHelper = LocationHelper.getInstance();
        locationHelper.init(this);
        locationHelper.start();
        locationHelper.setLocationCallback(new LocationHelper.LocationCallback() {
            @Override
            public void onLocated(AMapLocation aMapLocation) {
                // Only a non-null result with error code 0 is used; failures leave the city
                // unchanged.
                if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                    String city = aMapLocation.getCity();
                    locationCityCode = aMapLocation.getCityCode();
                    if (!TextUtils.isEmpty(city)) {
                        // 去掉字符串最后一个字
                        if (city.length() > 2 && city.endsWith("市")) {
                            city = city.substring(0, city.length() - 1);
                        }
                        locationCity = city;
                        if (!TextUtils.isEmpty(locationCity) && !TextUtils.isEmpty(locationCityCode)) {
                            PreferenceUtil.getInstance(HomeActivity.this).setLocationCity(locationCity, locationCityCode);
                            locationText.setText(locationCity);
                            // Uses contains, so a code that includes any listed code as a
                            // substring also makes the located city the current city. Other codes
                            // are saved only as the location city.
                            if (locationCityCode.contains("0755") || locationCityCode.contains("0771") || locationCityCode.contains("029") || locationCityCode.contains("0551")
                                    || locationCityCode.contains("023") || locationCityCode.contains("0371") || locationCityCode.contains("0791") || locationCityCode.contains("0451")) {
                                PreferenceUtil.getInstance(HomeActivity.this).setCurrentCity(locationCity, locationCityCode);
                            }
                        }
                        // Re-reads the current city code from preferences, which the line above
                        // may just have changed, and requests its setup as what 300.
                        cityCode = PreferenceUtil.getInstance(HomeActivity.this).get("CurrentcityCode");
                        ZoneApi.getSingleCity(HomeActivity.this, cityCode, handler, 300, false);
                    }
                }
            }
        });
    }

    /**
     * Binds the title bar views and their listeners, restores the saved current city, and requests
     * its setup.
     */
    @Override
    protected void findViewById() {
        titleBar = (FrameLayout) findViewById(R.id.home_tltle_bar);
        searchBg = (SimpleDraweeView) findViewById(R.id.home_search_bg);
        scanButton = (ImageView) findViewById(R.id.home_scan);
        newsButton = (ImageView) findViewById(R.id.home_news);
        searchView = (TextView) findViewById(R.id.home_search);
        locationLayout = (RelativeLayout) findViewById(R.id.rl_location_layout);
        locationText = (TextView) findViewById(R.id.tv_location_city);
        tabLayout = (TabLayout) findViewById(R.id.home_tab_layout);
        naviBg = (SimpleDraweeView) findViewById(R.id.home_navi_bg);
        viewPager = (WebViewPager) findViewById(R.id.home_viewpager);
        newsStatusImage = (ImageView) findViewById(R.id.news_status_img);
        scanButton.setOnClickListener(this);
        newsButton.setOnClickListener(this);
        searchView.setOnClickListener(this);
        locationLayout.setOnClickListener(this);
        cityName = PreferenceUtil.getInstance(this).get("CurrentcityName");
        cityCode = PreferenceUtil.getInstance(this).get("CurrentcityCode");
        // Falls back to "深圳" and code "0755" when nothing is saved, then writes the pair back so
        // preferences always hold a city.
        cityName = TextUtils.isEmpty(cityName) ?  "深圳" : cityName;
        cityCode  = TextUtils.isEmpty(cityCode) ? "0755" : cityCode;
        PreferenceUtil.getInstance(this).setCurrentCity(cityName, cityCode);
        locationText.setText(cityName);
        ZoneApi.getSingleCity(this, cityCode, handler, 300, false);
        // The tab strip stays hidden; the pager has only one page.
        tabLayout.setVisibility(View.GONE);
    }

    /**
     * Builds the pager adapter from fragments and titles and turns off swiping. It gives each tab
     * a custom view, red for the first and grey for the rest, then applies the themed title-bar
     * images.
     */
    @Override
    protected void initView() {
        pagerAdapter = new HomeTabAdapter(getSupportFragmentManager(), fragments, titles, homeCons);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setEnableScroll(false);
        viewPager.setCurrentItem(0);
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(pagerAdapter.createTabView(i, this));
            }
            if (i == 0) {
                if (tab.getCustomView() != null) {
                    TextView textView = (TextView) tab.getCustomView().findViewById(R.id.news_title);
                    textView.setTextColor(Color.parseColor("#d61517"));
                }
            } else {
                if (tab.getCustomView() != null) {
                    TextView textView = (TextView) tab.getCustomView().findViewById(R.id.news_title);
                    textView.setTextColor(Color.parseColor("#333333"));
                }
            }
        }
        // Only page selection is tracked; the event name ends with the page index, for example
        // "home_navigation_page_0".
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                EventTracker.trackEvent(HomeActivity.this, "home_navigation_page_" + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a tab records its position and fetches the floating window again.
                selectedTab = tab.getPosition();
                requestFloatWindow();
                if (tab.getCustomView() != null) {
                    TextView textView = (TextView) tab.getCustomView().findViewById(R.id.news_title);
                    textView.setTextColor(Color.parseColor("#d61517"));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextView textView = (TextView) tab.getCustomView().findViewById(R.id.news_title);
                    textView.setTextColor(Color.parseColor("#333333"));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Title bar height = status bar height + the x86 dimension, so the bar extends under the
        // status bar.
        titleBar.getLayoutParams().height = ImageUrlUtils.getStatusBarHeight(this) +(int) getResources().getDimension(R.dimen.x86);
        // The background image applies only when homeData has one and currentDate falls within its
        // start and end times.
        if (homeData != null && !TextUtils.isEmpty(homeData.getBgimg()) && ImageUrlUtils.isInTimeRange(homeData.getBg_s_time(), homeData.getBg_e_time(), currentDate)) {
            ImageUrlUtils.loadImage(searchBg, homeData.getBgimg(), 1080, 1080);
        }
        // Needs at least two entries: entry 0 themes the scan button and entry 1 the message
        // button, each only inside its own time window.
        if (homeData != null && homeData.getCons().size() > 1) {
            HomeCons scanCons = homeData.getCons().get(0);
            if (ImageUrlUtils.isInTimeRange(scanCons.getMs_s_time(), scanCons.getMs_e_time(), currentDate)) {
                ImageUrlUtils.loadImage(scanButton, scanCons.getSrc(), 105, 129);
            }
            HomeCons newsCons = homeData.getCons().get(1);
            if (ImageUrlUtils.isInTimeRange(newsCons.getMs_s_time(), newsCons.getMs_e_time(), currentDate)) {
                ImageUrlUtils.loadImage(newsButton, newsCons.getSrc(), 105, 129);
            }
        }
    }

    /**
     * Animates the floating coupon icon at most once per day. It needs error "0", a first data
     * item with at least one entry, and the server time inside that entry's start and end.
     */
    private void showCouponAnimation(HomeBean bean) {
        if ("0".equals(bean.getError()) && bean.getData() != null && bean.getData().size() > 0 && bean.getData().get(0).getCons() != null && bean.getData().get(0).getCons().size() > 0
                ) {
            final HomeCons cons = bean.getData().get(0).getCons().get(0);

            String s_time=cons.getMs_s_time();
            String e_time=cons.getMs_e_time();
            // Uses the server-supplied time rather than the device clock for the window check.
            long current=Long.parseLong(bean.getTime());
            long s=DateUtils.parseSlashDateTimeFromDash(s_time);
            long e=DateUtils.parseSlashDateTimeFromDash(e_time);

            if (current-s>=0 && e-current>=0) {
                couponTitle = cons.getTitle();
                String couponShow = prefs.getString("couponShow", "");
                // couponShow holds the date of the last completed or claimed animation; if it
                // equals today, nothing happens.
                if (couponShow.equals("") || !couponShow.equals(DateUtils.getToday())) {
                    getCouponIcon = (SimpleDraweeView) findViewById(R.id.get_coupon_icon);
                    getCouponIcon.setOnClickListener(this);
                    Uri uri = Uri.parse("res://com.daltafen.aolaigo/2130837854");
                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                            .setUri(uri)
                            .setAutoPlayAnimations(true) //自动播放gif动画
                            .build();
                    getCouponIcon.setController(controller);

                    // Timeline: 0–4 s slide to x550; 4–11 s move to x10 and down to y680 together;
                    // 11–15 s slide back to x550. The whole set starts after a further 1 s delay.
                    AnimatorSet enterAnimatorSet = new AnimatorSet();
                    ObjectAnimator translationX1 = ObjectAnimator.ofFloat(getCouponIcon, "translationX", getResources().getDimension(R.dimen.x550));
                    translationX1.setDuration(4000);
                    translationX1.setStartDelay(0);
                    ObjectAnimator translationX2 = ObjectAnimator.ofFloat(getCouponIcon, "translationX", getResources().getDimension(R.dimen.x10));
                    translationX2.setDuration(7000);
                    translationX2.setStartDelay(4000);
                    ObjectAnimator translationY = ObjectAnimator.ofFloat(getCouponIcon, "translationY", getResources().getDimension(R.dimen.y680));
                    translationY.setDuration(7000);
                    translationY.setStartDelay(4000);
                    ObjectAnimator translationX3 = ObjectAnimator.ofFloat(getCouponIcon, "translationX", getResources().getDimension(R.dimen.x550));
                    translationX3.setDuration(4000);
                    translationX3.setStartDelay(11000);

                    enterAnimatorSet.playTogether(translationX1, translationX2, translationY, translationX3);
                    enterAnimatorSet.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            getCouponIcon.setVisibility(View.VISIBLE);
                        }
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            getCouponIcon.setVisibility(View.GONE);
                            SharedPreferences.Editor editIdfa = prefs.edit();
                            editIdfa.putString("couponShow", DateUtils.getToday());
                            editIdfa.apply();
                        }
                    });
                    enterAnimatorSet.setStartDelay(1000);
                    enterAnimatorSet.start();
                }
            }
        }
    }

    /**
     * The first press, or one after the window, shows a toast and records the time. A second press
     * within 2 s sends analytics, disables toasts, releases CommonUtils, clears the stored login
     * flag, finishes every tracked activity and ends the process.
     */
    @Override
    public void onBackPressed() {
        long currentTime=System.currentTimeMillis();
        if((currentTime-lastBackPressTime)>= backPressInterval){
            Toast.makeText(this, "再按一次退出",Toast.LENGTH_SHORT).show();
            lastBackPressTime=currentTime;
        }else{
            homeDataManager.sendAnalytics();
            ToastUtils2.enabled=false;
            CommonUtils.getInstance(this).release();
            PreferenceUtil.getInstance(this).setLogin(false);
            AppActivityManager.finishAllActivities();
            finish();
            AnalyticsFacade.closeApp();
            System.exit(0);
        }
    }

    /**
     * Installs the offline package, refreshes the unread dot and refetches the floating window
     * before calling super.
     */
    @Override
    protected void onResume() {
        homeDataManager.installOfflinePackage(app);
        requestMessageStatus();
        // 请求浮窗数据
        requestFloatWindow();
        super.onResume();
    }

    /**
     * Floating-window config (opt 8, cmd 29, plus common params), answered as what 9. Without a
     * network it is skipped silently.
     */
    private void requestFloatWindow() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            HttpRequest request = new HttpRequest();
            HashMap<String, String> params = new HashMap<>();
            RequestParamInitializer.initParam(params);
            params.put("opt", "8");
            params.put("cmd", "29");
            request.requestData(this, AppTools.HOME_URL,
                    params, FloatWinBean.class, handler, 9, false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver from onStart and the EventBus subscription from onCreate.
        unregisterReceiver(actionReceiver);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Creates a new fragment and adapter each call, via initFragments and then initView.
     */
    public void refreshPages() {
        initFragments();
    }

    /**
     * Opens both preference files, creates HomeAdManager on the "aolaigo" file, and checks for H5
     * updates and the start ad. The login-state ad loads only while
     * AppActivityManager.enableCompress is true, and the flag is then cleared so it does not run
     * again until set elsewhere.
     */
    public void initManagers() {
        app = (BaseApplication) getApplication();
        prefs = getSharedPreferences("aolaigo", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        adPrefs = getSharedPreferences("homeAd", MODE_PRIVATE);
        adPrefsEditor = adPrefs.edit();
        homeDataManager = new HomeAdManager(this, prefs, prefsEditor);
        homeDataManager.checkH5Update();
        homeDataManager.loadStartAd(prefs, prefsEditor);
        if (AppActivityManager.enableCompress) {
            homeDataManager.loadAdForLoginState(adPrefs, adPrefsEditor);
            AppActivityManager.enableCompress = false;
        }
    }

    /**
     * Home config (opt 1, cmd 8), answered as what 4; skipped without a network.
     */
    public void requestHomeData() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            HttpRequest request = new HttpRequest();
            final HashMap<String, String> params = new HashMap<String, String>();
            params.put("opt", "1");
            params.put("cmd", "8");
            request.requestData(this, AppTools.HOME_URL,
                    params, HomeBean.class, handler, 4, false);
        }
    }

    /**
     * Claims the promoted coupon named by couponTitle for AppTools.UID, answered as what 5.
     * Without a network it only toasts.
     */
    public void requestCoupon() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            HttpRequest request = new HttpRequest();
            HashMap map = new HashMap();
            map.put("opt", "9");// 约定参数
            map.put("cmd", "10");// 约定请求命令
            map.put("ac", couponTitle);
            map.put("uc", AppTools.UID);
            map.put("os", "android");
            request.requestData(this, AppTools.GET_COUPON_URL,
                    map, CouponInfoBean.class, handler,
                    5, false);

            // The icon hides and today is recorded as soon as the request is sent, whatever the
            // reply, so the animation does not run again today. getCouponIcon is assigned only by
            // showCouponAnimation.
            getCouponIcon.setVisibility(View.GONE);
            SharedPreferences.Editor editIdfa = prefs.edit();
            editIdfa.putString("couponShow", DateUtils.getToday());
            editIdfa.apply();

        } else {
            Toast.makeText(this, "请检查网络连接!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Expiring-coupon list for the current user (opt 9, cmd 34), stamped with the current time and
     * answered as what 8.
     */
    private void requestOverdueCoupons() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            HttpRequest request = new HttpRequest();
            final HashMap<String, String> params = new HashMap<>();
            params.put("opt", "9");
            params.put("cmd", "34");
            params.put("uid", AppTools.UID);
            params.put("crc", "66");
            params.put("imei",AppTools.IMEI);
            params.put("time_stamp",System.currentTimeMillis()+"");
            params.put("os", "android");
            request.requestData(this, AppTools.COUPPON_BRAND,
                    params, OverdueCouponBean.class, handler, 8, false);
        }
    }

    /**
     * Builds a one-page list: an HtmlFragment loading htmlUrl, titled and typed "首页". It then
     * calls initView to attach a fresh adapter.
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        htmlFragment=new HtmlFragment();
        Bundle htmlBundle=new Bundle();
        htmlBundle.putString("url",htmlUrl);
        htmlBundle.putString("typeName","首页");
        htmlFragment.setArguments(htmlBundle);
        titles.add("首页");
        fragments.add(htmlFragment);
        initView();
    }

    /**
     * Reloads the existing page in place instead of rebuilding it, used after the city changes.
     */
    private void refreshHtmlFragment(){
        if (htmlFragment!=null)
            htmlFragment.reload();
    }

    /**
     * Only for a logged-in user with a network. It sends a GET with action=GetReadStatus and the
     * uid in the query string, answered as what 7.
     */
    public void requestMessageStatus() {
        if (NetworkUtils.isNetworkAvailable(this) && PreferenceUtil.getInstance(this).getLogin()) {
            String path = AppTools.MESSAGEA_CENTER_URL;
            HttpRequest request = new HttpRequest();

            StringBuffer url = new StringBuffer();
            url.append(path).append("?action=GetReadStatus&uid=").append(AppTools.UID);
            request.requestGetData(this, url.toString(), null, MsgResultBean.class, 7, handler);

        }

    }


    /**
     * Handles two results: the city picker (request 110) and the scanner (request 1).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On a city pick, missing extras fall back to the same default pair as findViewById. The
        // located city is saved as the selected one, the privacy flag is turned off, city setup is
        // refetched and the page reloaded.
        if (requestCode == 110 && resultCode == Activity.RESULT_OK)
        {
            cityName = data.getStringExtra("CurrentcityName");
            cityCode = data.getStringExtra("CurrentcityCode");
            cityName = TextUtils.isEmpty(cityName) ?  "深圳" : cityName;
            cityCode  = TextUtils.isEmpty(cityCode) ? "0755" : cityCode;
            PreferenceUtil.getInstance(this).setCurrentCity(cityName, cityCode);
            PreferenceUtil.getInstance(this).setSelectCity(locationCity,locationCityCode);
            locationText.setText(cityName);
            AppConfig.shouldShowPrivacy = false;
            ZoneApi.getSingleCity(this, cityCode, handler, 300, false);
            refreshHtmlFragment();
        }
        // The scanner reports success with result code 1. The branches below test the text by
        // substrings in order and the first match wins, so a link with lowercase "skuid" never
        // reaches the camelCase "skuId" branch.
        if (requestCode == 1) {
            if (resultCode == 1) {
                Bundle bundle = data.getExtras();
                String content = bundle.getString("result");
                try {
                    // Product link. A pickup city is recorded only when both diTui and zitiArea
                    // are present and diTui parses as true (Boolean.valueOf accepts only "true",
                    // ignoring case). If diTui is true but zitiArea is empty, the previous values
                    // stay.
                    if (content.contains("aolaigo") && content.contains("skuid")) {
                        if (content.contains("diTui") && content.contains("zitiArea")) {
                            String ditiu = extractParam(content, "diTui");
                            boolean ditt = Boolean.valueOf(ditiu);
                            if (ditt) {
                                String ziti = extractParam(content, "zitiArea");
                                if (!TextUtils.isEmpty(ziti)) {
                                    // The area arrives URL-encoded and is decoded as UTF-8 before
                                    // being stored globally.
                                    AppTools.ZITI_CITY = URLDecoder.decode(ziti, "utf-8");
                                    AppTools.ZITI_SKUID = extractParam(content, "skuId");
                                }
                            } else {
                                AppTools.ZITI_CITY = "";
                                AppTools.ZITI_SKUID = "";
                            }
                        } else {
                            AppTools.ZITI_CITY = "";
                            AppTools.ZITI_SKUID = "";
                        }

                        // Opens the product detail directly with the lowercase skuid value.
                        String skuid = extractParam(content, "skuid");
                        Intent intent = new Intent(HomeActivity.this, GoodsDetailActivity.class);
                        intent.putExtra("type", 2);
                        intent.putExtra("url", "product-detail");
                        intent.putExtra("skuid", skuid);
                        startActivity(intent);
                        Logger.getInstance().error("homeactivity_ZITI_CITY1:" + AppTools.ZITI_CITY + "   " + AppTools.ZITI_SKUID);
                        Logger.getInstance().error("homeactivity_ZITI_CITY1:" + content);
                    } else if (content.contains("aolaigo") && content.contains("skuId")){
                        if (content.contains("diTui") && content.contains("zitiArea")) {
                            String ditiu = extractParam(content, "diTui");
                            boolean ditt = Boolean.valueOf(ditiu);
                            if (ditt) {
                                String ziti = extractParam(content, "zitiArea");
                                if (!TextUtils.isEmpty(ziti)) {
                                    AppTools.ZITI_CITY = URLDecoder.decode(ziti, "utf-8");
                                    AppTools.ZITI_SKUID = extractParam(content, "skuId");
                                }
                            } else {
                                AppTools.ZITI_CITY = "";
                                AppTools.ZITI_SKUID = "";
                            }
                        } else {
                            AppTools.ZITI_CITY = "";
                            AppTools.ZITI_SKUID = "";
                        }
                        Logger.getInstance().error("homeactivity_ZITI_CITY:" + AppTools.ZITI_CITY + "   " + AppTools.ZITI_SKUID);
                        Logger.getInstance().error("homeactivity_ZITI_CITY:" + content);
                        skuId = extractParam(content, "skuId");
                        String shareId = "";
                        String credit = "";
                        if (content.contains("shareId")) {
                            shareId = extractParam(content, "shareId");
                        }
                        if (content.contains("credit")) {
                            credit = extractParam(content, "credit");
                        }
                        if (TextUtils.isEmpty(credit)) {
                            productIntent = new Intent(HomeActivity.this, GoodsDetailActivity.class);
                        } else {
                            productIntent = new Intent(HomeActivity.this, IntegrationGoodsDetailActivity.class);
                        }
                        // shareId stays "" when the link has none; the request is still sent.
                        ZoneApi.getShareQrCode(this, handler, shareId, 130, false);
                    } else if (content.contains("user_code") && content.contains("shop_code")) {
                        View view = LayoutInflater.from(this).inflate(R.layout.view_dialog_copy, null);
                        TextView tvDetail = (TextView) view.findViewById(R.id.tv_content);
                        QrCodeStore qrCodeStore = QrCodeStore.getInstance(this.getApplicationContext());
                        String shareURL = qrCodeStore.readSavedFile();
                        Gson jsonHelper = new Gson();
                        StoreQRCodeBean storeQRCodeBean = jsonHelper.fromJson(content, StoreQRCodeBean.class);
                        String addressNumberCode = storeQRCodeBean.getShop_code();
                        String memberCode = storeQRCodeBean.getUser_code();
                        long addressTime = System.currentTimeMillis();
                        if (!TextUtils.isEmpty(shareURL)) {
                            if (shareURL.contains(";")) {
                                addressNumberCodes = shareURL.split(";");
                            } else {
                                addressNumberCodes = new String[] {shareURL};
                            }
                        }
                        HashMap<String, String> addressCodesMap = new HashMap<>();
                        if (addressNumberCodes != null) {
                            for (int i = 0; i < addressNumberCodes.length; i++) {
                                // Entries without a comma are skipped; each kept entry is read as
                                // exactly three comma-separated parts.
                                if (addressNumberCodes[i].contains(",")) {
                                    String[] addressNumbers = addressNumberCodes[i].split(",");
                                    addressCodesMap.put(addressNumbers[0], addressNumbers[1] + "," + addressNumbers[2]);
                                }
                            }
                        }
                        // Both branches show the same fixed text; only the save differs, happening
                        // just when both codes are present.
                        if (addressNumberCode != null && memberCode != null) {
                            //将当前的地址码和用户码以及当前时间存入map
                            addressCodesMap.put(addressNumberCode, memberCode + "," + addressTime);
                            qrCodeStore.saveMap(addressCodesMap);
                            tvDetail.setText("门店扫码推广业务已暂停!");
                        } else {
                            tvDetail.setText("门店扫码推广业务已暂停!");
                        }
                        new AlertDialog.Builder(this).setView(view).setTitle("扫描结果").setNegativeButton("确定", null).create().show();
                    } else if (content.contains("act_code") && content.contains("start_time") && content.contains("end_time")) {
                        Gson jsonHelper = new Gson();
                        CouponQRCodeBean couponQRCodeBean = jsonHelper.fromJson(content, CouponQRCodeBean.class);
                        String a_code = couponQRCodeBean.getAct_code();
                        String qrImaURL = couponQRCodeBean.getImg_url();
                        String qrEndTime = couponQRCodeBean.getEnd_time();
                        long currentTime = System.currentTimeMillis();
                        long qrEndLong = DateUtils.parseDashDateTimeFromSlash(qrEndTime);
                        long qrStartLong = DateUtils.parseDashDateTimeFromSlash(couponQRCodeBean.getStart_time());
                        if (qrStartLong <= currentTime && currentTime <= qrEndLong) {
                            View qrCouponLayout = View.inflate(HomeActivity.this, R.layout.qr_coupon_img, null);
                            qrCouponDialog = new Dialog(HomeActivity.this, R.style.qr_coupon_img_dialog);
                            qrCouponDialog.setContentView(qrCouponLayout);
                            qrCouponImage = (SimpleDraweeView) qrCouponLayout.findViewById(R.id.iv_ad);
                            if (qrImaURL.contains("http")) {
                                qrCouponImage.setImageURI(Uri.parse(qrImaURL));
                            } else {
                                qrCouponImage.setImageURI(Uri.parse(AppTools.icon_img_url + qrImaURL));
                            }
                            qrCouponDialog.show();
                            if (NetworkUtils.isNetworkAvailable(HomeActivity.this)) {
                                HttpRequest request = new HttpRequest();
                                HashMap map = new HashMap();
                                map.put("opt", "9");// 约定参数
                                map.put("cmd", "10");// 约定请求命令
                                map.put("ac", a_code);
                                map.put("uc", AppTools.UID);
                                map.put("os", "android");
                                map.put("version", String.valueOf(getVersionCode(this)));
                                request.requestData(this, AppTools.GET_COUPON_URL,
                                        map, CouponInfoBean.class, handler,
                                        6, false);
                            } else {
                                Toast.makeText(HomeActivity.this, "请检查网络连接!", Toast.LENGTH_SHORT).show();
                            }
                            // Assigned after the claim is sent; case 6 attaches the close handler
                            // to this button.
                            couponCloseButton = (ImageView) qrCouponLayout.findViewById(R.id.coupon_close_btn);
                        } else {
                            Toast.makeText(this, "活动已经过期", Toast.LENGTH_SHORT).show();
                        }
                    } else if (content.contains("code") && content.contains("id") && content.contains("remarks")) {
                        if (PreferenceUtil.getInstance(this).getLogin()) {
                            JSONObject jsonObject = new JSONObject(content);
                            final String code = jsonObject.getString("code");
                            final String uid = AppTools.UID;
                            HashMap<String, String> params = new HashMap<String, String>();
                            params.put("cmd", "5");
                            params.put("opt", "2");
                            params.put("code", code);
                            SearchFactory.initParam(params);
                            HttpRequest httpRequest = new HttpRequest();
                            httpRequest.requestData(this, AppTools.personal_path, params, true, new HttpRequest.Callback() {
                                @Override
                                public void refreshData(String jsonStr) {
                                    // Only replies containing "error" are parsed. Error "0" toasts
                                    // msg and opens the confirm screen with the code and uid;
                                    // other errors only toast; parse failures are ignored.
                                    if (jsonStr != null && !jsonStr.equals("")) {
                                        if (jsonStr.contains("error")) {
                                            try {
                                                JSONObject obj = new JSONObject(jsonStr);
                                                String error = obj.optString("error", "");
                                                String msg = obj.optString("msg", "");
                                                if (error.equals("0")) {
                                                    DisplayToast(msg);
                                                    Intent intent = new Intent(HomeActivity.this, ScanCodeLoginActivity.class);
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
                                }
                            });
                        } else {
                            Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                    } else if (content.contains("aolaigo_act_html5")) {
                        openActH5(content);
                    } else if (content.contains("aolaigo.com")) {
                        openChannelFromUrl(content);
                    } else if (content.contains("奥莱购") && content.contains("口令") && content.contains("红包")) {
                        //口令红包
                        clipboardText = content;
                        // Red-envelope text scanned as a code follows the same what 112 path as
                        // clipboard text.
                        RedEnvelopeRequests.requestRedEnvelopeByCode(this, content, handler, 112, false);
                    } else {
                        // Fallback. A text that decrypts to something containing "uid=" opens that
                        // user's homepage with the part after "=", so "uid=123" opens user "123".
                        String uid = AesCrypto.decrypt(content);
                        if (!TextUtils.isEmpty(uid) && uid.contains("uid=")) {
                            String[] param = uid.split("=");
                            PersonalHomepageActivity.start(this,param[1]);
                        }
                        else {
                            // Otherwise the server is asked whether the text is a product code.
                            // Data true opens it as a skuid; false opens search results with the
                            // text as pid, order "4_2" and sc "2".
                            String url = AppTools.GOODS_EXIST_PATH;
                            HttpRequest request = new HttpRequest();
                            RequestParams params = new RequestParams();
                            params.put("cmd", "validatecode");
                            params.put("code", content);
                            params.put("codetype", "1");
                            params.put("os", "android");
                            request.requestGetData(HomeActivity.this, url, params, false, new HttpRequest.Callback() {
                                @Override
                                public void refreshData(String jsonStr) {
                                    try {
                                        if (jsonStr != null && !jsonStr.equals("")) {

                                            JSONObject jsonObject = new JSONObject(jsonStr);
                                            boolean isResult = jsonObject.getBoolean("Data");
                                            if (isResult) {
                                                Intent intent = new Intent(HomeActivity.this, GoodsDetailActivity.class);
                                                intent.putExtra("type", 2);
                                                intent.putExtra("url", "product-detail");
                                                intent.putExtra("skuid", content);
                                                startActivity(intent);
                                            } else {
                                                Intent intent = new Intent(HomeActivity.this, SearchResultActivity2.class);
                                                String json = "{\"order\":\"4_2\",\"sc\":\"2\",\"pid\":\"" + content + "\",\"title\":\"\"}";
                                                JSONObject js = new JSONObject(json);

                                                intent.putExtra("params",js.toString());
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
     * Returns the value after "=" in the first "&"-separated segment that contains the name, or ""
     * when content or name is empty or nothing matches. For example ("a=1&skuid=42", "skuid")
     * gives "42". The match is a case-sensitive substring test, so "skuId" does not find
     * "skuid=42". Without "&", it returns everything after the last "=": ".../p?skuid=42" gives
     * "42".
     */
    private String extractParam(String content, String param) {
        String str = "";
        if (!TextUtils.isEmpty(content)) {
            if (content.contains("&")) {
                String[] array = content.split("&");
                for (String st : array) {
                    if (!TextUtils.isEmpty(param) && st.contains(param) && st.contains("=")) {
                        str = st.split("=")[1];
                        break;
                    }
                }
            } else {
                if (!TextUtils.isEmpty(param) && content.contains(param)) {
                    str = content.substring(content.lastIndexOf("=") + 1);
                }
            }
        }
        return str;
    }

    private void openChannelFromUrl(String url) {
        String title = extractTitle(url);
        Gson jsonHelper = new Gson();
        Intent in1 = new Intent(this,
                ChannelActivity.class);
        HashMap<String, String> param = new HashMap<>();
        in1.putExtra("where", "native_home");
        param.put("title", title);
        param.put("url", url.substring(url.indexOf("app")));
        String json = jsonHelper.toJson(param);
        in1.putExtra("params", json);
        startActivity(in1);
    }

    /**
     * Takes the text after "title=" up to the next "&" or the end. A link without "title=" gets
     * the fixed default title.
     */
    private String extractTitle(String url) {
        String title = null;
        if (url != null && url.contains("title=")) {
            int start = url.indexOf("title=");
            String substring = url.substring(start + 6);
            title = substring.substring(0, substring.contains("&") ? substring.indexOf("&") : substring.length());
        }
        return title == null ? "奥莱购" : title;
    }

    /**
     * Parses the scanned text as JSON and passes its title, link and type to ChannelActivity.
     */
    private void openActH5(String url) {
        Gson jsonHelper = new Gson();
        ActH5Bean actH5Bean = jsonHelper.fromJson(url, ActH5Bean.class);
        Intent in1 = new Intent(this,ChannelActivity.class);
        HashMap<String, String> param = new HashMap<>();
        in1.putExtra("where", "native_home");
        param.put("title",actH5Bean.getTitle());
        param.put("url",actH5Bean.getLink());
        String json = jsonHelper.toJson(param);
        in1.putExtra("typeName", actH5Bean.getType());
        in1.putExtra("params", json);
        startActivity(in1);
    }


    /**
     * Routes title bar and coupon icon taps; the message center and coupon claim need login,
     * otherwise the login screen opens.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_news:
                if (PreferenceUtil.getInstance(this).getLogin()) {
                    Intent intent = new Intent(this, MessageCenterActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }
                EventTracker.trackEvent(this, "home_news_0");
                break;
            case R.id.home_scan:
                // Starts the scanner only after the camera permission check passes; request code 1
                // matches the scan branch in onActivityResult.
                if (PermissionHelper.checkPermissionWithTip(this, Manifest.permission.CAMERA, "相机和存储")) {
                    Intent it = new Intent(this, CaptureActivity.class);
                    startActivityForResult(it, 1);
                    EventTracker.trackEvent(this, "home_scan_0");
                }

                break;
            case R.id.rl_location_layout:
                    // Both location permissions must pass before the city picker opens with
                    // request code 110.
                    if (PermissionHelper.checkPermissionWithTip(this, Manifest.permission.ACCESS_FINE_LOCATION, "定位")
                            && PermissionHelper.checkPermissionWithTip(this, Manifest.permission.ACCESS_COARSE_LOCATION, "定位")) {
                        EventTracker.trackEvent(this, "home_orientation_0");
                        Intent intent = new Intent(this, HomeLocationActivity.class);
                        startActivityForResult(intent, 110);
                    }
                break;
            case R.id.home_search:
                openActivity(SearchActivity.class);
                EventTracker.trackEvent(this, "home_search_0");
                break;
            case R.id.get_coupon_icon:
                if (PreferenceUtil.getInstance(this).getLogin()) {
                    requestCoupon();
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    // The "coupon_act" type is passed to the login screen.
                    intent.putExtra("type", "coupon_act");
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Closes the expiring-coupon dialog. Id "0" opens coupons with type 2 and "1" with type 3; any
     * other id only closes the dialog.
     */
    @Override
    public void onCouponClick(String id) {
        overdueDialog.dismiss();
        switch (id)
        {
            case "0":
                Intent intent2 = new Intent(this,CouponActivity.class);
                intent2.putExtra("type",2);
                startActivity(intent2);
                break;
            case "1":
                Intent intent3 = new Intent(this,CouponActivity.class);
                intent3.putExtra("type",3);
                startActivity(intent3);
                break;
        }
    }

    /**
     * 获得当前app的版本名称
     */
    public static String getVersionName(Context context) {
        return getPackageInfo2(context).versionName;
    }

    /**
     * 获取当前app的版本号
     */
    public static int getVersionCode(Context context) {
        return getPackageInfo2(context).versionCode;
    }

    /**
     * Returns this app's package info, or null when the lookup throws; the two public getters read
     * fields from the result directly.
     */
    private static PackageInfo getPackageInfo2(Context context) {
        PackageInfo pi = null;

        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);

            return pi;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return pi;
    }

    /**
     * Full-screen popup for a found red envelope. Data items 0, 1 and 2 fill the title, amount and
     * code; data2 names the sender, with a fixed sender when absent. OK claims the code as what
     * 113 when logged in and opens login otherwise.
     */
    public void showRedEnvelope(Context context,String code,Handler mHandler,RedEnvelopesBean bean){
        View enlargedPopupView = LayoutInflater.from(context).inflate(R.layout.home_red_envelope_popwindow, null);
        redEnvelopePopup = new PopupWindow(enlargedPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,true);
        TextView title=(TextView) enlargedPopupView.findViewById(R.id.tv_red_envelope_title);
        TextView money=(TextView) enlargedPopupView.findViewById(R.id.tv_red_envelope_content);
        TextView theCode=(TextView) enlargedPopupView.findViewById(R.id.tv_red_envelope_code);
        TextView remark=(TextView) enlargedPopupView.findViewById(R.id.tv_red_envelope_user);
        ImageView ok=(ImageView) enlargedPopupView.findViewById(R.id.iv_btn_ok);
        ImageView close=(ImageView) enlargedPopupView.findViewById(R.id.iv_red_envelope_close);
        if (bean.getData()!=null) {
            title.setText((CharSequence) bean.getData().get(0));
            money.setText((CharSequence) bean.getData().get(1));
            theCode.setText((CharSequence) bean.getData().get(2));
        }
        if (bean.getData2()!=null) {
            remark.setText("--来自" + bean.getData2() + "的口令红包");
        }else {
            remark.setText("--来自"+"奥莱购"+"的口令红包");
        }
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PreferenceUtil.getInstance(context).getLogin()) {
                    RedEnvelopeRequests.requestRedEnvelopeInfo(context, code,mHandler, 113, true);
                }else {
                    Intent intent=new Intent(context, LoginActivity.class);
                    ((Activity)context).startActivity(intent);
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redEnvelopePopup.dismiss();
            }
        });
        // Centered over the decor view; not focusable and not closed by outside taps, so only its
        // buttons or case 113 close it.
        View view = getWindow().getDecorView();
        redEnvelopePopup.setOutsideTouchable(false);
        redEnvelopePopup.setFocusable(false);
        redEnvelopePopup.showAtLocation(view, Gravity.CENTER, 0, 0);

    }

    /**
     * Popup confirming a claimed envelope: data item 0 is shown as the amount with " 元". OK opens
     * the user's red-envelope page in ChannelActivity, then closes the popup.
     */
    public void showRedEnvelopeReceived(Context context,RedEnvelopesBean bean,ClipboardManager manager){
        View enlargedPopupView = LayoutInflater.from(context).inflate(R.layout.home_red_envelope_receive_popwindow, null);
        final PopupWindow popup = new PopupWindow(enlargedPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,true);
        ImageView ok=(ImageView) enlargedPopupView.findViewById(R.id.iv_btn_ok);
        ImageView close=(ImageView) enlargedPopupView.findViewById(R.id.iv_red_envelope_close);
        TextView money=(TextView) enlargedPopupView.findViewById(R.id.tv_red_envelope_title);
        if (bean.getData()!=null) {
            money.setText(bean.getData().get(0) + " 元");
        }
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, ChannelActivity.class);
                intent.putExtra("params","{\"title\":\"口令红包\",\"url\":\"app/activity/html/other/redEnvelopeMy.html?title=口令红包\"}\n");
                intent.putExtra("where", "detail_time_selected");
                context.startActivity(intent);
                popup.dismiss();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        View view = getWindow().getDecorView();
        popup.setOutsideTouchable(false);
        popup.setFocusable(false);
        popup.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * Slides the banner back to its laid-out position.
     */
    @Override
    public void onHide() {
        floatSlideAnimator(0).start();
    }

    @Override
    public void onShow() {
        // Slides the banner right by its width minus edgeMargin, so it moves over by all but 30 dp
        // of its width.
        floatSlideAnimator(mFloatWindow.getWidth() - edgeMargin).start();
    }

    /**
     * Animates only translationX, so the slide does not change the layout position set while
     * dragging.
     */
    private ObjectAnimator floatSlideAnimator(float tX) {
        return ObjectAnimator.ofFloat(mFloatWindow, "translationX", tX);
    }

    /**
     * "down" slides the banner aside like onShow and "up" brings it back like onHide; other states
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHidenOrShowEvent(ViewState viewState) {
        String state = viewState.getState();
        if (!TextUtils.isEmpty(state)) {
            switch (state) {
                case "down":
                    floatSlideAnimator(mFloatWindow.getWidth() - edgeMargin).start();
                    break;
                case "up":
                    floatSlideAnimator(0).start();
                    break;
            }
        }
    }

    /**
     * During onCreate the parent has not been laid out, so its edges are read later, in onTouch on
     * the first ACTION_DOWN. This method only finds the parent and attaches the drag listener.
     */
    private void initFloatWindow() {
        floatContainer = (FrameLayout) mFloatWindow.getParent();
        floatContainer.getRight();
        floatContainer.getBottom();
        //设置滑动监听
        mFloatWindow.setOnTouchListener(this);
    }

    /**
     * Vertical drag for the banner. Returning false lets the view's own touch handling continue,
     * so the ButterKnife click on the banner still fires.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Caches the parent edges once, on the first touch after layout.
                if (parentRight == 0) {
                    //获取父View的右边界值和下边界值
                    parentRight = floatContainer.getRight();
                    parentBottom = floatContainer.getBottom();
                }
                //获取初始的X值和Y值
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                //将当前控件置于最前方
                mFloatWindow.bringToFront();
                break;
            // Moves by the change since the last event. Left and right stay fixed, so only top and
            // bottom change.
            case MotionEvent.ACTION_MOVE:
                //只允许竖直方向拖动
                int moveY = (int) (event.getRawY() - lastRawY);
                //getLeft()相对于父控件的位置偏移量
                int left = mFloatWindow.getLeft();
                int top = mFloatWindow.getTop() + moveY;
                int right = mFloatWindow.getRight();
                int bottom = mFloatWindow.getBottom() + moveY;

                // Each clamp shifts both edges together, keeping the size. Below 98 dp from the
                // top: with top at 50 px and 98 dp equal to 294 px, top becomes 294 and bottom
                // rises by 244.
                if (left < 0) {
                    right += -left;
                    left = 0;
                }

                if (top < ImageUrlUtils.dip2px(this, 98.0F)) {
                    bottom += -top + ImageUrlUtils.dip2px(this, 98.0F);
                    top = ImageUrlUtils.dip2px(this, 98.0F);
                }
                // The right and bottom clamps keep the banner inside the cached parent edges,
                // pulling the opposite edge back by the same amount.
                if (right > parentRight) {
                    left -= right - parentRight;
                    right = parentRight;
                }
                if (bottom > parentBottom) {
                    top -= bottom - parentBottom;
                    bottom = parentBottom;
                }

                // Applies the new bounds through margins, so the position survives later layout
                // passes.
                layoutFloat(mFloatWindow, left, top, right, bottom);
                // Updating the last coordinates makes the next move relative to this one.
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                break;
        }
        return false;
    }

    /**
     * 设置layout位置
     */
    private void layoutFloat(View target, int left, int top, int right, int bottom) {
        // Fresh params sized right−left by bottom−top, with left and top margins giving the
        // position. No gravity is set, so FrameLayout places the view from the top-left, and the
        // earlier params are replaced.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(right - left, bottom - top);
        layoutParams.setMargins(left, top, 0, 0);
        target.setLayoutParams(layoutParams);
    }
}
