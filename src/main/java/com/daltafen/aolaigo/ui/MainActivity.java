/*
 * Hosts a TabHost of five child activities (home, category, original zone, cart, personal) and
 * manages the badges, tab icons and floating windows drawn over the tab bar. onCreate builds the
 * tabs, restores a cached home logo, asks for runtime permissions and then calls loadHttpData,
 * whose requests report back through mHandler by message code; onStart refreshes the cart count
 * and starts the live-icon chain. That chain goes from live icon URLs to replay videos, then to
 * ZoneLiveRoom's room list and setZhiboIcon, and falls back to a live-notice request that picks
 * the notice icon or none. Tab switches come from the tab views, from SET_TAB_POSITION broadcasts
 * and from intent extras, and each switch also decides whether the ShakeWindow stays visible,
 * using the shared ac, startTime, endTime and time fields.
 */
package com.daltafen.aolaigo.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daltafen.aolaigo.BaseApplication;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.bean.PostValue;
import com.daltafen.aolaigo.common.activity.MyTabActivity;
import com.daltafen.aolaigo.common.cart.CartNumListener;
import com.daltafen.aolaigo.common.params.RequestParamInitializer;
import com.daltafen.aolaigo.helper.EventTracker;
import com.daltafen.aolaigo.request.CustomResponseHandler;
import com.daltafen.aolaigo.request.HttpRequest;
import com.daltafen.aolaigo.ui.cart.CartActivity;
import com.daltafen.aolaigo.ui.cart.bean.CartNum;
import com.daltafen.aolaigo.ui.category.activity.CategoryActivity;
import com.daltafen.aolaigo.ui.category.gooddetail.api.GoodDetailApi;
import com.daltafen.aolaigo.ui.category.search.request.SearchFactory;
import com.daltafen.aolaigo.ui.video.VideoPlaylist;
import com.daltafen.aolaigo.ui.home.HomeTipsLoad;
import com.daltafen.aolaigo.ui.homenative.HomeActivity;
import com.daltafen.aolaigo.ui.homenative.ShakeWindow;
import com.daltafen.aolaigo.ui.homenative.bean.HomeShakeBean;
import com.daltafen.aolaigo.ui.homenative.bean.NoticeBean;
import com.daltafen.aolaigo.ui.liveplayer.bean.VideoBean;
import com.daltafen.aolaigo.ui.liveplayer.bean.VideoDataBean;
import com.daltafen.aolaigo.ui.liveplayer.commondef.RoomInfo;
import com.daltafen.aolaigo.ui.me.PersonalActivitys;
import com.daltafen.aolaigo.ui.me.coupon.service.CouponsPushService;
import com.daltafen.aolaigo.ui.me.order.bean.OrderNumber;
import com.daltafen.aolaigo.ui.update.AolaigoUpdateView;
import com.daltafen.aolaigo.ui.update.bean.UpdateBean;
import com.daltafen.aolaigo.ui.zone.ZoneApi;
import com.daltafen.aolaigo.ui.zone.activity.ZoneMainActivity;
import com.daltafen.aolaigo.ui.zone.bean.LiveIconBean;
import com.daltafen.aolaigo.ui.zone.bean.LiveYuGaoBean;
import com.daltafen.aolaigo.ui.zone.live.ZoneLiveRoom;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.DateUtils;
import com.daltafen.aolaigo.utils.Logger;
import com.daltafen.aolaigo.utils.NetworkUtils;
import com.daltafen.aolaigo.utils.PermissionHelper;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.daltafen.aolaigo.utils.StatusBarUtils;
import com.daltafen.aolaigo.utils.ToastUtils2;
import com.daltafen.aolaigo.view.NoticeWindow;
import com.daltafen.aolaigo.view.PermissionSettingsDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * Implements OnClickListener for the five tab containers, and ZoneLiveRoom.RoomListListener so
 * that onSuccess and onError receive the room list requested by liveRoonView.login; notifiy is its
 * cart-count callback.
 */
public class MainActivity extends MyTabActivity implements OnClickListener, ZoneLiveRoom.RoomListListener {

    private TextView tv_msg_num, tv_original_num;
    private CustomResponseHandler customResponseHandler;
    private String currentVersion;
    private String currentDate;
    /**
     * -1 means no poll of the original-zone update count has succeeded yet; the poll sets
     * currentDate in the same step that replaces this value, and the tab switch to the original
     * zone persists the count only once it is not -1.
     */
    private int count = -1;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private Timer timer;
    private TabHost mTabHost;
    private Intent mIntentHome, mIntentCart, mIntentCatory, mIntentMe, mIntentOriginal;
    public final static String SHAKE_ACTION = "shake_action";
    public final static String SET_TAB_POSITION = "com.daltafen.aolaigo.SET_TAB_POSITION";
    public final static String TAB_HOME = "TAB_HOME";
    public final static String TAB_CATGORY = "TAB_CATGORY";
    public final static String TAB_ORIGINAL = "TAB_ORIGINAL";
    public final static String TAB_CART = "TAB_CART";
    public final static String TAB_ME = "TAB_ME";
    public RadioButton[] mHomeRadioButtons = new RadioButton[4];
    public RadioButton mMainTabHome;
    public RadioButton mMainTabCategroy;
    public RadioButton mMainTabOriginal;
    public RadioButton mMainTabCart;
    public RadioButton mMainTabMe;
    public RelativeLayout mRvTabHome;
    public RelativeLayout mRvTableCategory;
    public RelativeLayout mRvTabOriginal;
    public RelativeLayout mRvTableCart;
    public RelativeLayout mRvTableMe;
    private TextView mTvCartNum;
    /**
     * Title of the first shake campaign entry. An empty string, null or the text "null" all mean
     * there is no campaign, and each tab switch tests these three cases before it touches
     * shakeWindow.
     */
    private String ac = "";

    /**
     * Campaign window as date-time strings, plus the server time as a millisecond count in text;
     * loadShakeData sets them and setShakeWindowVisiable reuses them when the home tab is shown
     * again.
     */
    private String startTime;
    private String endTime;
    private String time;
    private ShakeWindow shakeWindow;
    /**
     * Counts onResume calls.
     */
    private int index = 0;
    /**
     * Receives the results of requests started with this handler and a message code: 0 unread
     * order messages, 2 home logo and update data, 100 live icon URLs, 110 the notice popup, 120
     * replay videos, 200 live-notice data. It is created with the default constructor on the UI
     * thread, so handleMessage runs there and may update views.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:

                    OrderNumber orderNumber = (OrderNumber) msg.obj;
                    if (orderNumber != null) {
                        // An error code other than "0" shows the server's message and hides the
                        // badge; with error "0", an unread count of "0" hides the badge and any
                        // other value shows it.
                        if (orderNumber.getError().equals("0")) {
                            String unReadCount = orderNumber.getData().getUnreadMsgCount();
                            if ("0".equals(unReadCount)) {
                                showNoReadNum(false);
                            } else {
                                showNoReadNum(true);
                            }
                        } else {
                            ToastUtils2.showToast(MainActivity.this, orderNumber.getMsg());
                            tv_msg_num.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        tv_msg_num.setVisibility(View.INVISIBLE);
                    }
                    break;
                case 2:
                    // The bean is serialized before the null check. The homepagedate cache is
                    // written only when the bean carries a non-empty src and is cleared otherwise,
                    // which is what onCreate reads back on the next launch.
                    UpdateBean updateBean = (UpdateBean) msg.obj;
                    Gson jsonHelper = new Gson();
                    String json = jsonHelper.toJson(updateBean);
                    if (updateBean != null && updateBean.getData() != null && !TextUtils.isEmpty(updateBean.getData().getSrc())) {
                        instance.put("homepagedate", json);
                        homePageLogoView.setUpdateBean(updateBean);
                        homePageLogoView.initData();
                    } else {
                        instance.put("homepagedate", null);
                    }
                    // The update check runs on every response, including a null bean.
                    AolaigoUpdateView.getInstance().setHomeContext(MainActivity.this).checkHomeUpdate(updateBean);
                    break;
                case 100:
                    // Only a response with data stores the two icon URLs and continues the chain
                    // with the replay video request (code 120); otherwise the chain stops here
                    // until the next onStart.
                    LiveIconBean liveIconBean = (LiveIconBean) msg.obj;
                    if (liveIconBean != null && liveIconBean.getData() != null) {
                        liveIconBean.getData().getStatus();

                        notice_icon_url = liveIconBean.getData().getNotice_icon_url();
                        living_icon_url = liveIconBean.getData().getLiving_icon_url();
                        reuqestRefreshData();
                    }
                    break;
                case 110:
                    NoticeBean noticeBean = (NoticeBean) msg.obj;
                    if (noticeBean != null) {
                        // The popup is shown only when the flag is false, and it is anchored to
                        // the home tab button.
                        if (!noticeBean.isFlag()) {
                            //显示popwin
                            NoticeWindow mNoticeWindow = new NoticeWindow(MainActivity.this);
                            mNoticeWindow.createPopup();
                            mNoticeWindow.showNotice(mMainTabHome, noticeBean.getImgUrl());
                        }
                    }
                    break;
                case 120:
                    VideoBean videoBean = (VideoBean) msg.obj;
                    // dataList is replaced, not appended to, so onSuccess matches rooms against
                    // this response only; an empty list is still passed to login.
                    dataList.clear();
                    if (videoBean.getData() != null && !"".equals(videoBean.getData())) {
                        dataList.addAll(videoBean.getData());
                    }
                    liveRoonView.login(dataList);
                    break;

                case 200:

                    // The data is a comma-separated string. Non-empty text that splits into no
                    // items picks no icon: "," splits to an empty array because String.split drops
                    // trailing empty strings, while "a,b" gives two items and the notice icon.
                    LiveYuGaoBean liveYuFaoDataBean = (LiveYuGaoBean) msg.obj;
                    ArrayList<String> stringList = new ArrayList<String>();
                    if (liveYuFaoDataBean != null && !TextUtils.isEmpty(liveYuFaoDataBean.getData())) {
                        String[] short_s = liveYuFaoDataBean.getData().split(",");
                        for (int i = 0; i < short_s.length; i++) {
                            stringList.add(short_s[i]);
                        }
                        if (stringList.size() == 0) {
                            setNoIcon();
                        } else
                            setYuGaoIcon();
                    } else {
                        setNoIcon();
                    }

                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Set from VideoPlaylist events.
     */
    private int status;
    private SimpleDraweeView main_tab_logo_net;
    /**
     * Icon URLs for the notice state and the live state; each is either a full URL containing http
     * or a path that gets appended to AppTools.icon_img_url.
     */
    private String notice_icon_url;
    private String living_icon_url;
    private FrameLayout layout_tab_logo;
    /**
     * Shares main_tab_logo_net and mRvTabOriginal with the live and notice icon code, so either
     * can show or hide the same overlay.
     */
    private HomePageLogoView homePageLogoView;
    private PreferenceUtil instance;

    /**
     * Restores the plain original-zone tab by hiding the image overlay that stands in for it.
     */
    public void setNoIcon() {
        layout_tab_logo.setVisibility(View.GONE);
        mRvTabOriginal.setVisibility(View.VISIBLE);
    }

    /**
     * Swaps the original-zone tab for notice_icon_url's image, and with no URL falls back to
     * setNoIcon. For example, a value of img/a.png loads AppTools.icon_img_url followed by
     * img/a.png, while a value containing http is loaded as given.
     */
    public void setYuGaoIcon() {

        if (!TextUtils.isEmpty(notice_icon_url)) {
            layout_tab_logo.setVisibility(View.VISIBLE);
            mRvTabOriginal.setVisibility(View.GONE);

            if (notice_icon_url.contains("http")) {
                main_tab_logo_net.setImageURI(Uri.parse(notice_icon_url));
            } else {
                main_tab_logo_net.setImageURI(Uri.parse(AppTools.icon_img_url + notice_icon_url));
            }
            main_tab_logo_net.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The extra stays on mIntentOriginal until setZhiboIcon's click overwrites it
                    // with "2".
                    mIntentOriginal.putExtra("isLive", "1");
                    setOriginal();
                }
            });
        } else {
            setNoIcon();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the activity with the application, whose getObserverList is walked by
        // onStart's cart-count handler; a failure is only printed.
        try {
            ((BaseApplication) getApplication()).addObserver(MainActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Window features must be requested before setContentView adds content, so this call stays
        // ahead of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        StatusBarUtils.setTranslucent(this, true);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.daltafen.aolaigo.icon_action");
        intentFilter.addAction(SET_TAB_POSITION);
        intentFilter.addAction(SHAKE_ACTION);
        // Handles three actions: tab icon refresh, tab switch and shake reload. It is unregistered
        // in onDestroy.
        this.registerReceiver(this.receiver, intentFilter);
        setContentView(R.layout.activity_main_tab);
        // Semi-transparent black (alpha 0x50) behind the window content.
        getWindow().getDecorView().getRootView().setBackgroundColor(Color.parseColor("#50000000"));
        // findViewById must run before initView, because initView may call setOriginal or
        // setPersonalActivity, which use the radio buttons looked up here.
        findViewById();
        initView();
        main_tab_logo_net = (SimpleDraweeView) findViewById(R.id.main_tab_logo_net);
        layout_tab_logo = (FrameLayout) findViewById(R.id.layout_tab_logo);
        // Restores the logo data cached by handler case 2 so the logo view has a bean before the
        // network responds; initData runs here only when the cached src is empty.
        instance = PreferenceUtil.getInstance(this);
        String homepagedate = instance.get("homepagedate");
        homePageLogoView = new HomePageLogoView(this, main_tab_logo_net, mRvTabOriginal);
        if (!TextUtils.isEmpty(homepagedate)) {
            Gson jsonHelper = new Gson();
            UpdateBean updateBean = jsonHelper.fromJson(homepagedate, UpdateBean.class);
            homePageLogoView.setUpdateBean(updateBean);
            if (updateBean != null && updateBean.getData() != null && TextUtils.isEmpty(updateBean.getData().getSrc())) {
                homePageLogoView.initData();
            }
        }
        // The coupon push service is started unless the launching intent carries a non-empty
        // pushservice extra.
        if (TextUtils.isEmpty(getIntent().getStringExtra("pushservice"))) {
            Intent intentPushService = new Intent(MainActivity.this, CouponsPushService.class);
            startService(intentPushService);
        }

        // If any one of the six permissions is missing, data loading waits for the settings
        // dialog; otherwise it starts at once.
        if (!PermissionHelper.hasPermissions((Context) this, new String[]{"android.permission.READ_PHONE_STATE"})
                || !PermissionHelper.hasPermissions((Context) this, new String[]{"android.permission.ACCESS_FINE_LOCATION"})
                || !PermissionHelper.hasPermissions((Context) this, new String[]{"android.permission.ACCESS_COARSE_LOCATION"})
                || !PermissionHelper.hasPermissions((Context) this, new String[]{"android.permission.READ_EXTERNAL_STORAGE"})
                || !PermissionHelper.hasPermissions((Context) this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})
                || !PermissionHelper.hasPermissions((Context) this, new String[]{"android.permission.CAMERA"})) {
            PermissionSettingsDialog.show(this, new PermissionSettingsDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    XXPermissions.with(MainActivity.this)
                            .permission(Permission.Group.d, Permission.Group.c)
                            .permission(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA)
                            .request(new com.hjq.permissions.OnPermission() {
                                @Override
                                public void hasPermission(List<String> permissions, boolean all) {
                                    // loadHttpData runs on both outcomes of the request, so the
                                    // screen loads its data even when permissions are denied.
                                    loadHttpData();
                                }

                                @Override
                                public void noPermission(List<String> permissions, boolean never) {
                                    loadHttpData();
                                    // never is true when the user has permanently denied a
                                    // permission.
                                    if (never) {
                                        // Permanently denied: open the permission settings
                                        XXPermissions.gotoPermissionSettings((Context) MainActivity.this);
                                    }

                                }
                            });
                }
            });
        } else {
            loadHttpData();
        }

        // The room listener must be in place before handler case 120 calls login, which answers
        // through onSuccess or onError.
        liveRoonView = ZoneLiveRoom.getInstance((Context) this);
        liveRoonView.setRoomListListener(this);
        // Needed for onEventMainThread to receive VideoPlaylist; unregistered in onDestroy.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);

    }


    /**
     * Starts four independent requests. Each reports back on its own, through mHandler codes 0, 2
     * and 110 or through loadShakeData's own handler, so the order in which they complete is not
     * fixed.
     */
    public void loadHttpData() {
        loadeOrderNumber();
        initLogoViewData();
        loadShakeData();
        loadNotice();
    }

    private void loadNotice() {
        ZoneApi.getNotice(this, mHandler, 110, true);
    }

    @Override
    protected void onResume() {
        // index is at least 1 after the increment, so the shake data reloads on every resume while
        // the home tab is the current one.
        index++;
        if (index >= 1) {
            if (mTabHost != null && mTabHost.getCurrentTabTag().equals(TAB_HOME))
                loadShakeData();
        }
        super.onResume();
    }

    private void initLogoViewData() {
        try {
            // Requests home logo and update data, answered by handler code 2; an exception while
            // building the request is printed and ignored.
            HashMap<String, String> m = new HashMap<String, String>();
            m.put("opt", "2");
            m.put("cmd", "5");
            RequestParamInitializer.initParam(m);
            new HttpRequest<UpdateBean>().requestData(this, AppTools.HOME_URL, m,
                    UpdateBean.class, 2, false, mHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a Umeng analytics event; null or empty IDs are skipped and any exception is printed.
     */
    public void eventCount(String evenID) {
        try {
            if (evenID != null && !evenID.equals("")) {
                MobclickAgent.onEvent(this, evenID);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        // Runs on every start: refreshes the cart count, reopens the aolaigo preferences and
        // restarts the live-icon chain.
        super.onStart();

        GoodDetailApi.fetchCartNum(this, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        CartNum cartNum = (CartNum) msg.obj;
                        // The count goes to every listener in the application's observer list with
                        // flag true, which is how notifiy receives it.
                        for (CartNumListener l : ((BaseApplication) getApplication()).getObserverList()) {
                            l.notifiy(cartNum, true);
                        }
                        break;
                }
            }
        });

        sharedPreferences = getSharedPreferences("aolaigo", Context.MODE_PRIVATE);
        // editor is first created here, after onCreate, so any write to it before onStart has to
        // be guarded, as the count != -1 check in setOriginal is.
        editor = sharedPreferences.edit();
        reuqesLiveIcon();
    }

    private void findViewById() {
        // Looks up the badges and tab buttons, and sets this activity as click handler for the
        // five tab containers, whose ids drive onClick.
        mTvCartNum = (TextView) findViewById(R.id.tv_num);
        tv_msg_num = (TextView) findViewById(R.id.tv_msg_num);
        tv_original_num = (TextView) findViewById(R.id.tv_original_num);
        mMainTabHome = (RadioButton) findViewById(R.id.main_tab_home);
        mMainTabOriginal = (RadioButton) findViewById(R.id.main_tab_original);
        mMainTabCategroy = (RadioButton) findViewById(R.id.main_tab_category);
        mMainTabCart = (RadioButton) findViewById(R.id.main_tab_cart);
        mMainTabMe = (RadioButton) findViewById(R.id.main_tab_me);
        mRvTabHome = (RelativeLayout) findViewById(R.id.rv_tab_home);
        mRvTabHome.setOnClickListener(this);
        mRvTableCategory = (RelativeLayout) findViewById(R.id.rv_tab_categry);
        mRvTableCategory.setOnClickListener(this);
        mRvTabOriginal = (RelativeLayout) findViewById(R.id.rv_tab_original);
        mRvTabOriginal.setOnClickListener(this);
        mRvTableCart = (RelativeLayout) findViewById(R.id.rv_tab_cart);
        mRvTableCart.setOnClickListener(this);
        mRvTableMe = (RelativeLayout) findViewById(R.id.rv_tab_me);
        mRvTableMe.setOnClickListener(this);
        try {
            // Overrides the tab backgrounds with drawables from HomeTipsLoad when its list has
            // four entries; any exception is printed and leaves the backgrounds that were set
            // before it.
            if (HomeTipsLoad.getInstance().getIconList().size() > 0
                    && HomeTipsLoad.getInstance().getIconList().size() == 4) {
                mMainTabHome.setBackground(HomeTipsLoad.getInstance().getIconList().get(0));
                mMainTabCategroy.setBackground(HomeTipsLoad.getInstance().getIconList().get(1));
                mMainTabCart.setBackground(HomeTipsLoad.getInstance().getIconList().get(2));
                mMainTabMe.setBackground(HomeTipsLoad.getInstance().getIconList().get(3));
                mMainTabOriginal.setBackground(HomeTipsLoad.getInstance().getIconList().get(4));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 首页广告滑窗数据
     */
    @SuppressLint("HandlerLeak")
    public void loadShakeData() {
        // Requests the shake campaign and decides shakeWindow's visibility from the first entry of
        // the first data item. A null bean or a non-zero error code changes nothing.
        HttpRequest<HomeShakeBean> httpRequest = new HttpRequest<HomeShakeBean>();

        HashMap<String, String> m = new HashMap<String, String>();
        m.put("cmd", "10");
        m.put("opt", "1");
        SearchFactory.initParam(m);
        httpRequest.requestData(this, AppTools.HOME_URL, m, HomeShakeBean.class, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                try {
                    HomeShakeBean homeShakeBean = (HomeShakeBean) msg.obj;
                    if (homeShakeBean != null && "0".equals(homeShakeBean.getError())) {
                        List<HomeShakeBean.DataEntity> data = homeShakeBean.getData();
                        if (data != null && data.size() != 0 && data.get(0) != null && data.get(0).getCons() != null && data.get(0).getCons().size() != 0) {
                            ac = data.get(0).getCons().get(0).getTitle();
                            time = homeShakeBean.getTime();
                            startTime = data.get(0).getCons().get(0).getMs_s_time();
                            endTime = data.get(0).getCons().get(0).getMs_e_time();
                            // Both times empty means the entry has no campaign window, so the
                            // title is cleared and the window hidden.
                            if ("".equals(startTime) && "".equals(endTime)) {
                                ac = "";
                                if (shakeWindow != null && shakeWindow.isVisible()) {
                                    shakeWindow.setVisible(false);
                                }
                            } else {
                                Long startTimeMillis = DateUtils.parseSlashDateTimeToMillis(startTime);
                                Long endTimeMillis = DateUtils.parseSlashDateTimeToMillis(endTime);
                                // time is read as milliseconds and compared only with the end
                                // time. For example, if endTime parses to 5000 and time is 6000,
                                // ac is cleared and the window hidden; with time 4000 a usable
                                // title is shown. setShakeWindowVisiable also checks the start
                                // time.
                                Long nowTimeMillis = Long.valueOf(time);
                                if (nowTimeMillis > endTimeMillis) {
                                    ac = "";
                                    if (shakeWindow != null && shakeWindow.isVisible()) {
                                        shakeWindow.setVisible(false);
                                    }
                                } else {
                                    Logger.getInstance().error("ac:" + ac);
                                    if ("".equals(ac) || ac == null || "null".equals(ac)) {
                                        shakeWindow.setVisible(false);
                                    } else {
                                        shakeWindow.setAction(ac);
                                        shakeWindow.setVisible(true);
                                    }
                                }
                            }

                        } else {
                            // No usable entry clears the title and hides a visible window.
                            ac = "";
                            if (shakeWindow != null && shakeWindow.isVisible()) {
                                shakeWindow.setVisible(false);
                            }
                        }
                    }
                } catch (Exception e) {
                    // A time that fails to parse, or a malformed response, is printed and leaves
                    // the fields as they were set before the failure.
                    e.printStackTrace();
                }

            }

        });
    }

    private void initView() {
        // Creates the shake window and builds the five tabs in a fixed order, then picks one from
        // the index extra: "3" opens the original zone with tabindex "1", "5" opens the personal
        // tab, and any other value stays on home.
        Intent intent = getIntent();
        String index = intent.getStringExtra("index");
        shakeWindow = new ShakeWindow(this);
        shakeWindow.show();
        mTabHost = getTabHost();
        mIntentHome = new Intent(this, HomeActivity.class);
        mIntentCatory = new Intent(this, CategoryActivity.class);
        mIntentOriginal = new Intent(this, ZoneMainActivity.class);
        if (!TextUtils.isEmpty(index)) {
            switch (index) {
                case "3":
                    //跳转至原创专区
                    if ("3".equals(index)) {
                        mIntentOriginal.putExtra("tabindex", "1");
                    }
                    break;
            }
        }
        // where is set on every launch, whatever the index extra says.
        mIntentOriginal.putExtra("where", "original");
        mIntentCart = new Intent(this, CartActivity.class);
        mIntentMe = new Intent(this, PersonalActivitys.class);
        // Extras for the original zone are put on mIntentOriginal before its tab is added.
        mTabHost.addTab(addTab(TAB_HOME, mIntentHome));
        mTabHost.addTab(addTab(TAB_CATGORY, mIntentCatory));
        mTabHost.addTab(addTab(TAB_ORIGINAL, mIntentOriginal));
        mTabHost.addTab(addTab(TAB_CART, mIntentCart));
        mTabHost.addTab(addTab(TAB_ME, mIntentMe));
        // Home is selected first, so the switch below starts from a known tab.
        mTabHost.setCurrentTabByTag(TAB_HOME);
        if (!TextUtils.isEmpty(index)) {
            switch (index) {
                case "3":
                    setOriginal();
                    break;
                case "5":
                    setPersonalActivity();
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Uses the tag both as the key that setCurrentTabByTag looks up and as the tab's indicator
     * label.
     */
    public TabHost.TabSpec addTab(String tag, Intent intent) {
        return mTabHost.newTabSpec(tag).setIndicator(tag).setContent(intent);
    }

    public void setHomeActivity() {
        // This is the only tab setter that checks its buttons for null; the others expect
        // findViewById to have run.
        if (mMainTabHome != null) {
            mMainTabHome.setChecked(true);
            mMainTabCategroy.setChecked(false);
            mMainTabOriginal.setChecked(false);
            mMainTabCart.setChecked(false);
            mMainTabMe.setChecked(false);

            mTabHost.setCurrentTabByTag(TAB_HOME);
            setShakeWindowVisiable();
        }
    }

    /**
     * First shows the window when ac holds a usable title, then narrows that to the campaign
     * window when both times are set. For example, with start 100, end 200 and a title set, time
     * 150 keeps the window visible and time 250 hides it.
     */
    private void setShakeWindowVisiable() {
        if (shakeWindow != null && !"".equals(ac) && ac != null && !"null".equals(ac)) {
            shakeWindow.setVisible(true);
        } else {
            shakeWindow.setVisible(false);
        }
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            Long startTimeMillis = DateUtils.parseSlashDateTimeToMillis(startTime);
            Long endTimeMillis = DateUtils.parseSlashDateTimeToMillis(endTime);
            Long nowTimeMillis = Long.parseLong(time);
            if (startTimeMillis <= nowTimeMillis && nowTimeMillis <= endTimeMillis
                    && shakeWindow != null && shakeWindow.isVisible()) {
                shakeWindow.setVisible(true);
            } else {
                shakeWindow.setVisible(false);
            }
        }
    }


    public void setPersonalActivity() {
        // Switches to the personal tab; the shake window is hidden only when ac holds a usable
        // title, and is left untouched when there is none.
        mMainTabMe.setChecked(true);
        mMainTabHome.setChecked(false);
        mMainTabCategroy.setChecked(false);
        mMainTabOriginal.setChecked(false);
        mMainTabCart.setChecked(false);
        mTabHost.setCurrentTabByTag(TAB_ME);
        if (shakeWindow != null) {

            if ("".equals(ac) || ac == null || "null".equals(ac)) {

            } else {
                shakeWindow.setVisible(false);
            }
        }
    }

    public void setCategory() {
        // Switches to the category tab, with the same shake window rule as setPersonalActivity.
        mMainTabHome.setChecked(false);
        mMainTabCategroy.setChecked(true);
        mMainTabOriginal.setChecked(false);
        mMainTabCart.setChecked(false);
        mMainTabMe.setChecked(false);
        mTabHost.setCurrentTabByTag(TAB_CATGORY);
        if (shakeWindow != null) {
            if ("".equals(ac) || ac == null || "null".equals(ac)) {

            } else {

                shakeWindow.setVisible(false);
            }
        }
    }

    /**
     * Switches to the original-zone tab, always hides the shake window and clears the update badge
     * after storing the baseline.
     */
    public void setOriginal() {
        mMainTabHome.setChecked(false);
        mMainTabCategroy.setChecked(false);
        mMainTabOriginal.setChecked(true);
        mMainTabCart.setChecked(false);
        mMainTabMe.setChecked(false);
        mTabHost.setCurrentTabByTag(TAB_ORIGINAL);
        if (shakeWindow != null) {
            shakeWindow.setVisible(false);
        }

        // count is -1 until a successful poll, and that poll sets currentDate first, so
        // currentDate is non-null here. The stored version, count and date are the baseline
        // getOriginalUpdateMsg compares against, so the badge stays off until the count or version
        // moves past them.
        if (count != -1 && !currentDate.equals("")) {
            editor.putString("originalVersion", currentVersion);
            editor.putInt("originalNum", count);
            editor.putString("currentDate", currentDate);
            editor.commit();
        }
        showOriginalNum(false);
    }

    public void setCart() {
        // Switches to the cart tab, with the same shake window rule as setPersonalActivity.
        mMainTabHome.setChecked(false);
        mMainTabCategroy.setChecked(false);
        mMainTabOriginal.setChecked(false);
        mMainTabCart.setChecked(true);
        mMainTabMe.setChecked(false);
        mTabHost.setCurrentTabByTag(TAB_CART);
        if (shakeWindow != null) {
            if ("".equals(ac) || ac == null || "null".equals(ac)) {

            } else {
                shakeWindow.setVisible(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Does what the set* methods do, but always hides the shake window away from the home tab
        // and records tracking events for the category and original tabs.
        switch (v.getId()) {
            case R.id.rv_tab_home:
                mMainTabHome.setChecked(true);
                mMainTabCategroy.setChecked(false);
                mMainTabOriginal.setChecked(false);
                mMainTabCart.setChecked(false);
                mMainTabMe.setChecked(false);
                mTabHost.setCurrentTabByTag(TAB_HOME);
                setShakeWindowVisiable();
                break;
            case R.id.rv_tab_categry:
                mMainTabHome.setChecked(false);
                mMainTabCategroy.setChecked(true);
                mMainTabOriginal.setChecked(false);
                mMainTabCart.setChecked(false);
                mMainTabMe.setChecked(false);
                mTabHost.setCurrentTabByTag(TAB_CATGORY);
                if (shakeWindow != null) {
                    shakeWindow.setVisible(false);

                }
                EventTracker.trackEvent(this, "osLuxury_tabbar");
                break;
            case R.id.rv_tab_original:
                mMainTabHome.setChecked(false);
                mMainTabCategroy.setChecked(false);
                mMainTabOriginal.setChecked(true);
                mMainTabCart.setChecked(false);
                mMainTabMe.setChecked(false);
                mTabHost.setCurrentTabByTag(TAB_ORIGINAL);
                if (shakeWindow != null) {
                    shakeWindow.setVisible(false);
                }

                // Stores the baseline the same way setOriginal does.
                if (count != -1 && !currentDate.equals("")) {
                    editor.putString("originalVersion", currentVersion);
                    editor.putInt("originalNum", count);
                    editor.putString("currentDate", currentDate);
                    editor.commit();
                }
                showOriginalNum(false);
                EventTracker.trackEvent(this, "goods_tabbar");
                break;
            case R.id.rv_tab_cart:
                mMainTabHome.setChecked(false);
                mMainTabCategroy.setChecked(false);
                mMainTabOriginal.setChecked(false);
                mMainTabCart.setChecked(true);
                mMainTabMe.setChecked(false);
                mTabHost.setCurrentTabByTag(TAB_CART);
                if (shakeWindow != null) {
                    shakeWindow.setVisible(false);
                }
                break;
            case R.id.rv_tab_me:
                mMainTabMe.setChecked(true);
                mMainTabHome.setChecked(false);
                mMainTabCategroy.setChecked(false);
                mMainTabOriginal.setChecked(false);
                mMainTabCart.setChecked(false);
                mTabHost.setCurrentTabByTag(TAB_ME);
                if (shakeWindow != null) {
                    shakeWindow.setVisible(false);
                }
                break;

            default:
                break;
        }
    }

    /**
     * icon_action reapplies the HomeTipsLoad backgrounds, and SHAKE_ACTION reloads the campaign.
     * Exceptions are printed, so a bad broadcast does not end the activity.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String action = intent.getAction();
                if ("com.daltafen.aolaigo.icon_action".equals(action)) {
                    if (HomeTipsLoad.getInstance().getIconList().size() > 0 && HomeTipsLoad.getInstance().getIconList().size() == 4) {
                        mMainTabHome.setBackground(HomeTipsLoad.getInstance().getIconList().get(0));
                        mMainTabCategroy.setBackground(HomeTipsLoad.getInstance().getIconList().get(1));
                        mMainTabCart.setBackground(HomeTipsLoad.getInstance().getIconList().get(2));
                        mMainTabMe.setBackground(HomeTipsLoad.getInstance().getIconList().get(3));
                        mMainTabOriginal.setBackground(HomeTipsLoad.getInstance().getIconList().get(4));
                    }
                } else if (SET_TAB_POSITION.equals(action)) {
                    // Flag 0 is home, 1 category, 2 cart and 3 personal; any other value,
                    // including the default -1 when the extra is missing, is ignored.
                    int flag = intent.getIntExtra("flag", -1);
                    switch (flag) {
                        case 0:
                            setHomeActivity();
                            break;
                        case 1:
                            setCategory();
                            break;
                        case 2:
                            setCart();
                            break;
                        case 3:
                            setPersonalActivity();
                            break;

                    }
                } else if (intent.getAction().equals(SHAKE_ACTION)) {
                    loadShakeData();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void notifiy(CartNum result, boolean flag) {
        // Shows the cart badge for any successful result; only an amount shorter than three
        // characters can hide it, and only when it is "0". For example, "0" hides it, while "7"
        // and "120" show it. Results with flag false, a null result or a non-zero error code leave
        // the badge unchanged.
        if (flag && result != null && result.getError().equals("0")) {
            String cartAmount = result.getData();
            Logger.getInstance().debug("cartAmount=" + cartAmount);
            showCartNum(true);
            if (cartAmount.length() < 3) {
                if (cartAmount.equals("0")) {
                    showCartNum(false);
                } else {
                    showCartNum(true);
                }
            }
        }
    }

    private void showCartNum(boolean show) {
        // GONE, so a hidden badge takes no layout space.
        mTvCartNum.setVisibility(show ? View.VISIBLE : View.GONE);
    }


    private void loadeOrderNumber() {
        // Requests unread order message counts only when the user is logged in and online,
        // answered by handler code 0; otherwise the badge is hidden straight away.
        if (PreferenceUtil.getInstance(this).getLogin() && NetworkUtils.isNetworkConnected(this)) {
            PostValue postValue = new PostValue(6, 19);
            HttpRequest<OrderNumber> httpRequest = new HttpRequest<OrderNumber>();
            httpRequest.requestData(this, AppTools.order_url + "apporderstatisticsapi.ashx", postValue,
                    OrderNumber.class, 0, false, mHandler);
        } else {
            showNoReadNum(false);
        }

    }

    private void getOriginalUpdateMsg() {
        // Polls original-zone update data on a Timer, first after 1000 ms and then every 120000 ms
        // (two minutes), until onDestroy cancels the timer. On error "0" it records today's date,
        // the version YCVer and the count YCTodayNum, and compares them with the baseline that
        // setOriginal stored.
        timer = new Timer();// 实例化计时器
        customResponseHandler = new CustomResponseHandler(this, false) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                super.onSuccess(statusCode, headers, response);
                switch (statusCode) {
                    case 200:
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.optString("error").equals("0")) {
                                currentDate = DateUtils.formatSlashDate(System.currentTimeMillis());
                                JSONObject jobject = object.getJSONObject("data");
                                currentVersion = jobject.optString("YCVer");
                                count = jobject.optInt("YCTodayNum");
                                String originalVersion = sharedPreferences.getString("originalVersion", "");
                                int originalNum = sharedPreferences.getInt("originalNum", 0);
                                String dbDate = sharedPreferences.getString("currentDate", "");
                                //判断原创更新消息，标签是否显示
                                if ((dbDate.equals(currentDate))) {
                                    if (currentVersion != null && !currentVersion.equals("null")
                                            && !currentVersion.equals(originalVersion) || originalNum < count) {
                                        showOriginalNum(true);
                                    }


                                } else {
                                    if (currentVersion != null && !currentVersion.equals("null")
                                            && !currentVersion.equals(originalVersion) || count > 0) {
                                        showOriginalNum(true);
                                    }

                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }

            }
        };
        TimerTask task = new TimerTask() {
            @Override
            public void run() {

                // The task runs on the Timer's own thread; while the device is offline it skips
                // the request, and the next run tries again.
                if (NetworkUtils.isNetworkConnected(MainActivity.this)) {
                    HttpRequest httpRequest = new HttpRequest();
                    HashMap<String, String> m = new HashMap<String, String>();
                    m.put("opt", "8");
                    m.put("cmd", "17");

                    httpRequest.requestData(MainActivity.this, AppTools.HOME_URL, m, customResponseHandler);
                }
            }
        }; // 创建一个新的计时器任务
        long delay = 1000; // 延迟时间
        long intevalPeriod = 1 * 120000; // 重复执行的时间间隔
        // 使用timer.schedule方法安排任务
        timer.schedule(task, delay, intevalPeriod);
    }

    public void showNoReadNum(boolean show) {
        // GONE, like the cart badge, whereas error responses in handler case 0 use INVISIBLE.
        tv_msg_num.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showOriginalNum(boolean show) {
        // Each time the badge is shown it also sends the ChannelActivity broadcast, so every poll
        // that finds an update sends it again.
        tv_original_num.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            Intent intent = new Intent("com.daltafen.aolaigo.ui.home.ChannelActivity");
            sendBroadcast(intent);
        }
    }


    @Override
    protected void onDestroy() {
        // Unregisters the receiver and cancels the poll timer before the activity goes away; the
        // EventBus registration from onCreate is removed last.
        unregisterReceiver(receiver);
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    public void reuqesLiveIcon() {
        // Starts the live-icon chain, answered by handler code 100.
        ZoneApi.getLiveIcon(this, mHandler, 100, false);
    }

    /**
     * Room list source; onCreate sets this activity as its listener, and handler case 120 passes
     * it dataList through login.
     */
    ZoneLiveRoom liveRoonView;

    @Override
    public void onSuccess(ArrayList<RoomInfo> roomInfos) {
        // Keeps the replay videos whose live_code equals the creator of a returned room. For
        // example, with video codes A and B and one room created by B, only the B video is kept
        // and the live icon can show. The list of matching rooms is built alongside it.
        ArrayList<VideoDataBean> videoDataBeenList = new ArrayList<VideoDataBean>();
        ArrayList<RoomInfo> roomInfoList = new ArrayList<RoomInfo>();
        for (int i = 0; i < roomInfos.size(); i++) {
            for (int j = 0; j < dataList.size(); j++) {
                VideoDataBean bean = dataList.get(j);
                RoomInfo roonInfo = roomInfos.get(i);
                if (bean != null) {
                    String mRoomId = bean.getLive_code();
                    if (mRoomId != null) {
                        if (roonInfo != null) {
                            if (mRoomId.equals(roonInfo.roomCreator)) {
                                videoDataBeenList.add(bean);//最终房间信息
                                roomInfoList.add(roonInfo);

                            }
                        }
                    }
                }
            }
        }
        setZhiboIcon(videoDataBeenList);


    }

    /**
     * A non-empty list together with living_icon_url shows the live icon, and a click marks the
     * zone intent with isLive "2". An empty list or a missing URL falls back to the live-notice
     * request (code 200), which then picks the notice icon or none.
     */
    public void setZhiboIcon(ArrayList<VideoDataBean> lst) {
        if (lst.size() != 0) {
            if (!TextUtils.isEmpty(living_icon_url)) {
                layout_tab_logo.setVisibility(View.VISIBLE);
                mRvTabOriginal.setVisibility(View.GONE);
                if (living_icon_url.contains("http")) {
                    main_tab_logo_net.setImageURI(Uri.parse(living_icon_url));
                } else {
                    main_tab_logo_net.setImageURI(Uri.parse(AppTools.icon_img_url + living_icon_url));
                }
                main_tab_logo_net.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        mIntentOriginal.putExtra("isLive", "2");
                        setOriginal();
                    }
                });
            } else {
                reuqesYuGaoData();

            }
        } else {
            reuqesYuGaoData();

        }
    }

    @Override
    public void onError(int errorID, String errorMassage) {
        Logger.getInstance().error("123RoomInfo:");
    }

    //指定网络请求列表
    ArrayList<VideoDataBean> dataList = new ArrayList<VideoDataBean>();

    public void reuqestRefreshData() {
        // Requests the replay video list, answered by handler code 120.
        ZoneApi.getReplayVideos(this, 1, mHandler, 120, false);
    }

    @Subscribe
    public void onEventMainThread(VideoPlaylist basicModel) {
        status = basicModel.getIndex();
        notice_icon_url = basicModel.getTitle();
        living_icon_url = basicModel.getSubtitle();
        ArrayList<VideoDataBean> lst = basicModel.getVideos();
        setZhiboIcon(lst);
    }

    public void reuqesYuGaoData() {
        // Requests live-notice data, answered by handler code 200.
        ZoneApi.getLiveNotice(this, mHandler, 200, false);
    }

}
