/*
 * Base screen that every activity extends. Its lifecycle methods set up the window, push service
 * and analytics, and track each page through AnalyticsFacade. Entry and exit are reported in
 * pairs: onStart with onDestroy, and onResume with onPause. Each report uses the name pair from
 * getActivityName and getEventName. setContentView wraps every layout in a FrameLayout with a
 * NetworkErrorView overlay. A connectivity receiver, registered in onCreate and unregistered in
 * onDestroy, shows or hides that overlay. goToActivityByType turns a HomeCons item into the
 * matching screen, setting shared AppTools flags and intent extras on the way.
 */
package com.daltafen.aolaigo.common.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.event.count.AnalyticsFacade;
import com.daltafen.aolaigo.event.count.PageNameLookup;
import com.daltafen.aolaigo.helper.EventTracker;
import com.daltafen.aolaigo.request.UIHelper;
import com.daltafen.aolaigo.ui.MainActivity;
import com.daltafen.aolaigo.ui.category.activity.CategoryActivity;
import com.daltafen.aolaigo.ui.category.activity.NavCategoryActivity;
import com.daltafen.aolaigo.ui.category.gooddetail.activity.GoodsDetailActivity;
import com.daltafen.aolaigo.ui.category.search.SearchActivity;
import com.daltafen.aolaigo.ui.category.search.SearchResultActivity2;
import com.daltafen.aolaigo.ui.findmall.AllFoodsStoreActivity;
import com.daltafen.aolaigo.ui.home.ChannelActivity;
import com.daltafen.aolaigo.ui.home.bean.HomeCons;
import com.daltafen.aolaigo.ui.homenative.HomeActivity;
import com.daltafen.aolaigo.ui.me.LoginActivity;
import com.daltafen.aolaigo.ui.me.PersonalActivitys;
import com.daltafen.aolaigo.ui.me.coupon.CouponActivity;
import com.daltafen.aolaigo.ui.me.coupon.GetCouponsActivity;
import com.daltafen.aolaigo.ui.me.redpocket.activity.RedPocketActivity;
import com.daltafen.aolaigo.ui.zone.AppActivityManager;
import com.daltafen.aolaigo.ui.zone.activity.ZoneMainActivity;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.daltafen.aolaigo.utils.Logger;
import com.daltafen.aolaigo.view.NetworkErrorView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.Locale;

import org.json.JSONObject;

/**
 * 所有activity都要去继承
 */
public abstract class BaseFragmentActivity extends FragmentActivity {
    public static final String TAG = BaseActivity.class.getSimpleName();
    protected InputMethodManager imm;// 键盘管理类
    public static final int GOTO_HOME_ACTIVITY = 1;
    public static final int GOTO_PERSONAL_ACTIVITY = 4;
    /**
     * Singleton analytics helper fetched in onCreate; it stays null until the subclass has called
     * super.onCreate.
     */
    protected AnalyticsFacade parameter = null;
    private Context context;
    private TelephonyManager tManager;
    protected Handler mHandler = null;
    /**
     * Page-name key used for all statistics. An empty string means "not chosen yet";
     * getActivityName and getEventName then fill it with the class name on first use.
     */
    protected String symeto_eventname = "";
    private String href = "";
    /**
     * Created only in setContentView(int). It stays null for a subclass that never calls that
     * overload, which is why the receiver and onDestroy check it before use.
     */
    NetworkErrorView networkErrorWarningView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before any content is set, so subclasses must call
        // super.onCreate before their own setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        parameter = AnalyticsFacade.getInstance(this);
        context = this;
        tManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Locks every subclass to portrait regardless of its manifest entry.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        PushAgent mPushAgent = PushAgent.getInstance(this);
        // MobclickAgent's companion PushAgent is told the app started on each activity creation,
        // not once per process.
        mPushAgent.onAppStart();
        IntentFilter mFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registration must stay paired with unregisterReceiver in onDestroy; unregistering a
        // receiver that was never registered throws IllegalArgumentException.
        registerReceiver(receiver, mFilter);
	    // Added to the shared activity list here and removed again at the end of onDestroy.
	    AppActivityManager.addActivity(this);
    }

    public boolean getShowNoNetworkErrorFlag() {
        return true;
    }

    /**
     * 友盟统计的方法
     *
     * @param value
     */
    public void eventCount(String value) {
        try {
            // Null or empty event ids are skipped, and any exception from the analytics library is
            // printed and swallowed so a tracking failure never stops the screen.
            if (value != null && !value.equals("")) {
                MobclickAgent.onEvent(this, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the shared loading dialog held by UIHelper as well as this activity's own
        // progress dialog.
        UIHelper.cloesLoadDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
        if (networkErrorWarningView != null) {
            networkErrorWarningView.setShown(false);
        }
        // Must match the registerReceiver call in onCreate; this is its only unregistration.
        unregisterReceiver(receiver);
        try {
            // Exit counterpart of persistEntry in onStart, built from the same name pair so both
            // records match.
            AnalyticsFacade.persistExit(getActivityName(), getEventName(getClass().getName()));
        } catch (Exception e) {
            e.printStackTrace();
        }
	    AppActivityManager.removeActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            MobclickAgent.onPause(this);
            // Counterpart of entryPage in onResume; both compute their names the same way, so a
            // subclass that changes symeto_eventname between the two calls would report mismatched
            // pages.
            AnalyticsFacade.exitPage(getActivityName(), getEventName(getClass().getName()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取页面名称的filename
     */
    public String getActivityName() {
        // symeto_eventname defaults to the fully qualified class name on first use. A subclass
        // that sets it earlier overrides the page name used for all statistics.
        if (symeto_eventname.equals("")) {
            symeto_eventname = this.getClass().getName();
        }
        return symeto_eventname;
    }

    /**
     * 根据页面名称获取统计用的页面名，没有则返回传入的值
     */
    public String getEventName(String PageTag) {
        // Same lazy default as getActivityName, so either method may be called first.
        if (symeto_eventname.equals("")) {
            symeto_eventname = this.getClass().getName();
        }
        // The lookup key is symeto_eventname, not PageTag. PageTag is only the fallback.
        String PageName = PageNameLookup.lookupPageName(symeto_eventname);
        // Example: callers pass getClass().getName(). With no mapping found and no override of
        // symeto_eventname, the result is the activity's own class name.
        if (!PageName.equals("")) {
            return PageName;
        } else {
            return PageTag;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            MobclickAgent.onResume(this);
            // Page entry is reported on every resume, including a return from another screen.
            AnalyticsFacade.entryPage(getActivityName(), getEventName(getClass().getName()));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            // Entry is recorded on start but its persistent exit is recorded only in onDestroy,
            // not in onStop.
            AnalyticsFacade.persistEntry(getActivityName(), getEventName(getClass().getName()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 初始化view控件
     */
    protected void findViewById() {

    }

    /**
     * 初始化
     */
    protected void initView() {

    }

    /**
     * 添加图片监听
     */
    protected void addImageClickListner() {

    }

    /* 跳转到其他activity */
    protected void openActivity(Class<?> pClass) {
        // Delegates with a null bundle, so the started intent carries no extras.
        openActivity(pClass, null);
    }

    protected void openActivity(Class<?> pClass, Bundle pBundle) {
        Intent intent = new Intent(this, pClass);
        if (pBundle != null)
            intent.putExtras(pBundle);
        startActivity(intent);
    }

    /**
     * 跳转到mainactivity，并通过广播切换到对应的标签页
     *
     * @param flag
     */
    protected void openActivity(int flag) {
        // MainActivity is started first and the tab is chosen by broadcast. GOTO_HOME_ACTIVITY (1)
        // maps to tab 0 and GOTO_PERSONAL_ACTIVITY (4) to tab 3; any other flag starts
        // MainActivity with no broadcast.
        startActivity(new Intent(this, MainActivity.class));
        if (flag == GOTO_HOME_ACTIVITY) {
            sendBroadcast(new Intent("com.daltafen.aolaigo.SET_TAB_POSITION").putExtra("flag", 0));
        }
        else if (flag == GOTO_PERSONAL_ACTIVITY) {
            sendBroadcast(new Intent("com.daltafen.aolaigo.SET_TAB_POSITION").putExtra("flag", 3));
        }
    }

    protected void openActivity(String action) {
        openActivity(action, null);
    }

    protected void openActivity(String action, Bundle pBundle) {
        // Implicit intent built from an action string; startActivity throws
        // ActivityNotFoundException if no activity handles that action.
        Intent intent = new Intent(action);
        if (pBundle != null)
            intent.putExtras(pBundle);
        startActivity(intent);
    }

    /**
     * At most one dialog is owned at a time; each showProgressDialog call replaces it, and
     * onDestroy dismisses whatever is left.
     */
    private ProgressDialog dialog;

    public void showProgressDialog() {
        // Cancels the previous dialog first, so repeated calls never stack dialogs on screen.
        if (null != dialog) {
            dialog.cancel();
        }
        dialog = new ProgressDialog(this);
        // 设置进度条的形式为圆形转动的进度条
        Drawable drawable = this.getResources().getDrawable(R.drawable.loading);// 找到该drawable
        dialog.setIndeterminateDrawable(drawable);
        // 设置样式
        dialog.setIndeterminate(true);
        // 点击屏幕进度条是否消失
        dialog.setCancelable(true);
        // 设置ProgressDialog提示信息
        dialog.setMessage("请稍候，正在努力加载。。");
        dialog.show();
    }

    /**
     * 显示提示窗
     */
    public void DisplayToast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    /**
     * @param isOpen ：true则显示，false则隐藏
     * @category 设置键盘隐藏和显示
     */
    protected void hideOrShowSoftInput(boolean isOpen, EditText editText) {
        // Uses imm from onCreate, so this must not be called before super.onCreate.
        if (isOpen) {
            imm.showSoftInput(editText, 0);
        } else {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0); // 强制隐藏键盘
        }
    }

    /**
     * 获取token
     */
    protected String getToken() {
        // 手机卡序列号
        String card = tManager.getSimSerialNumber();

        return card;
    }

    protected String getClientOs() {
        // Build.ID is the build's label or changelist, not the operating system's name.
        return Build.ID;
    }

    protected String getClientOsVer() {
        return Build.VERSION.RELEASE;
    }

    protected String getLanguage() {
        // Two-letter codes of the default locale, for example "zh" here and "CN" from getCountry.
        return Locale.getDefault().getLanguage();
    }

    protected String getCountry() {
        return Locale.getDefault().getCountry();
    }

    protected void inputMethodEnter(final Context context, final EditText edit) {
        // Switches the keyboard's action key to "send" so the action id below can be matched.
        edit.setImeOptions(EditorInfo.IME_ACTION_SEND);
        // 输入回车事件
        edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts either the IME send action or a hardware Enter key; event is null for
                // pure IME actions, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (context instanceof SearchActivity) {
                        ((SearchActivity) context).searchGoods();
                    } else if (context instanceof LoginActivity) {
                        ((LoginActivity) context).inputMethodEnterLogin();
                    }
                    // The key is consumed even when the context is neither a search nor a login
                    // screen, in which case nothing happens.
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 监听网络变化
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Fires on every connectivity change. The overlay is shown when no network is
            // available and hidden otherwise, but only once setContentView has created it.
            if (!ImageUrlUtils.isNetworkAvailable(context)) {
                if (networkErrorWarningView != null) {
                    networkErrorWarningView.setShown(true);
                }
            } else {
                if (networkErrorWarningView != null) {
                    networkErrorWarningView.setShown(false);
                }
            }
        }
    };

    /**
     * 用于数据分析用的
     *
     * @param paramStr
     */
    public void eventAnalysisParameter(String paramStr) {
        // Tags the analysis record with this page's name from getActivityName.
        AnalyticsFacade.eventAnalysis(getActivityName(), paramStr);
    }

    /**
     * 通过点击条目的类型，跳转商品详情或者其他页面
     *
     * @param model
     */
    public void goToActivityByType(HomeCons model, String UmengEventID) {
        Logger.getInstance().error("aolaigoUmengEventId=      " + UmengEventID);
        // A null model does nothing at all, not even the event tracking.
        if (model != null) {
            String type = model.getTypeName();
            // 存放特殊参数的json
            JSONObject jb = new JSONObject();
            // This local href shadows the field of the same name; every branch below uses the
            // model's href2.
            String href = model.getHref2();
            try {
                // Tracking runs before the switch, so it is recorded even when the type matches no
                // case.
                if (UmengEventID != null && UmengEventID.length() > 0) {
                    EventTracker.trackEvent(this, UmengEventID);
                }
                // A null type name makes the string switch throw NullPointerException, which the
                // outer catch prints, so no screen opens.
                switch (type) {
                    case "product_detail": {// 商品详情
                        Intent intent = new Intent(this, GoodsDetailActivity.class);
                        intent.putExtra("type", 2);
                        intent.putExtra("url", "product-detail");
                        intent.putExtra("skuid", model.getSkuid());
                        intent.putExtra("pid", model.getSkuid());
                        // Clears the promotion globals so state left by an earlier promoteProduct
                        // item does not carry into a plain detail screen.
                        AppTools.CREDIT = "";
                        AppTools.ZITI_CITY = "";
                        AppTools.ZITI_SKUID = "";
                        AppTools.DITUI = false;
                        startActivity(intent);
                        break;
                    }
                    case "promoteProduct": {// 推销和地推商品
                        Intent intent = new Intent(this, GoodsDetailActivity.class);
                        intent.putExtra("type", 2);
                        intent.putExtra("url", "product-detail");
                        intent.putExtra("skuid", model.getSkuid());
                        intent.putExtra("pid", model.getSkuid());
                        // With a null font color the AppTools globals keep whatever values they
                        // already had.
                        if (model.getFontcolor() != null) {
                            try {
                                // Example: "red|city" splits into two parts, so ZITI_CITY becomes
                                // "city", DITUI true and CREDIT "credit". A value without '|'
                                // yields one part and resets all four.
                                String[] ff = model.getFontcolor().split("\\|");
                                if (ff.length > 1) {
                                    AppTools.ZITI_CITY = ff[1];
                                    AppTools.ZITI_SKUID = model.getSkuid();
                                    AppTools.DITUI = true;
                                    AppTools.CREDIT = "credit";
                                } else {
                                    AppTools.ZITI_CITY = "";
                                    AppTools.ZITI_SKUID = "";
                                    AppTools.DITUI = false;
                                    AppTools.CREDIT = "";
                                }
                            } catch (Exception ee) {
                                ee.printStackTrace();
                            }
                        }
                        startActivity(intent);
                        break;
                    }
                    case "search": {// 搜索专题商品，bname 不为空时用bname作为标题
                        Intent intent = new Intent(this, SearchResultActivity2.class);
                        mSkuid = null;
                        if (model.getSkuid() != null) {
                            // skuid "k=1&c=2" becomes k":"1","c":"2, which is spliced into
                            // {"k":"1","c":"2","title":"T"}. mSkuid is reset above, so a null
                            // skuid leaves no filter.
                            mSkuid = model.getSkuid().replace("=", "\":\"")// 特别处理skuid
                                    .replace("&", "\",\"");
                        }
                        // A non-empty bname wins over the title.
                        String bname = model.getBname();
                        String title;
                        if (bname != null && !bname.equals("")) {
                            title = model.getBname();
                        } else {
                            title = model.getTitle();
                        }
                        // Example: with no skuid and title "T", params is {"title":"T"}. A quote
                        // inside title or skuid makes new JSONObject throw, and the outer catch
                        // then opens nothing.
                        String params = TextUtils.isEmpty(mSkuid)
                                ? "{\"title\":\"" + title + "\"}"
                                : "{\"" + mSkuid + "\",\"title\":\"" + title + "\"}";
                        intent.putExtra("params", new JSONObject(params).toString());
                        startActivity(intent);
                        break;
                    }
                    case "myRedPacket":
                        // Screens that need an account fall back to the login screen when the
                        // stored login flag is false.
                        if (PreferenceUtil.getInstance(this).getLogin()) {
                            startActivity(new Intent(this, RedPocketActivity.class));
                        } else {
                            startActivity(new Intent(this, LoginActivity.class));
                        }
                        break;
                    case "mycoupon":
                    case "coupon":// 优惠劵
                        if (PreferenceUtil.getInstance(this).getLogin()) {
                            startActivity(new Intent(this, CouponActivity.class));
                        } else {
                            startActivity(new Intent(this, LoginActivity.class));
                        }
                        break;
                    case "custom": {// 客服
                        Intent intent = new Intent(this, ChannelActivity.class);
                        // href2 and the title (or "" when null) travel as a JSON string in the
                        // "params" extra.
                        jb.put("url", href);
                        jb.put("title", model.getTitle() != null ? model.getTitle() : "");
                        intent.putExtra("where", "native_home");
                        intent.putExtra("typeName", model.getTypeName());
                        intent.putExtra("params", jb.toString());
                        startActivity(intent);
                        break;
                    }
                    case "category":// 分类
                        startActivity(new Intent(this, CategoryActivity.class));
                        break;
                    case "activite":
                    case "product_introduce":
                    case "activityChannel": {// 活动专题页面
                        Intent intent = new Intent(this, ChannelActivity.class);
                        // With an empty href these three types open nothing.
                        if (!TextUtils.isEmpty(href)) {
                            // The title is prefixed with the stored current city name and "·".
                            if ("专柜同款".equals(model.getTitle())) {
                                jb.put("title", PreferenceUtil.getInstance(this).get("CurrentcityName") + "·"
                                        + model.getTitle());
                            } else {
                                jb.put("title", model.getTitle() != null ? model.getTitle() : "");
                            }
                            if ("抽奖".equals(model.getTitle()) || "门店活动".equals(model.getTitle())
                                    || "专柜同款".equals(model.getTitle())) {
                                // Example: href "a.html?x=1" with APP_PAGE_ID "5" becomes
                                // "a.html?x=1&id=5".
                                jb.put("url", href + "&id=" + AppTools.APP_PAGE_ID);
                            } else {
                                jb.put("url", href);
                            }
                            intent.putExtra("where", "native_home");
                            intent.putExtra("typeName", model.getTypeName());
                            intent.putExtra("params", jb.toString());
                            startActivity(intent);
                        }
                        break;
                    }
                    case "getCoupons":// 领劵
                        startActivity(new Intent(this, GetCouponsActivity.class));
                        break;
                    case "activityFood":// 有哪些店铺弹出活动
                        // The current page id picks the target. Two known ids open a fixed mall
                        // page in ChannelActivity, and any other id falls through to
                        // AllFoodsStoreActivity.
                        if (AppTools.haerbing_pageId.equals(AppTools.APP_PAGE_ID)) {
                            Intent intent = new Intent(this, ChannelActivity.class);
                            jb.put("title", model.getTitle() != null ? model.getTitle() : "");
                            jb.put("url", "app/activity/html/shoppingMall.html?id=" + AppTools.haerbing_pageId);
                            intent.putExtra("where", "native_home");
                            intent.putExtra("typeName", model.getTypeName());
                            intent.putExtra("params", jb.toString());
                            startActivity(intent);
                            return;
                        }
                        if (AppTools.nanchang_pageId.equals(AppTools.APP_PAGE_ID)) {
                            Intent intent = new Intent(this, ChannelActivity.class);
                            jb.put("title", model.getTitle() != null ? model.getTitle() : "");
                            // For two fixed nanchang_pageId values the href is replaced; otherwise
                            // the model's href2 is used as the url.
                            if ("3008".equals(AppTools.nanchang_pageId)) {
                                href = "app/activity/html/shoppingMall.html?id=3292";
                            } else if ("6461".equals(AppTools.nanchang_pageId)) {
                                href = "app/activity/html/shoppingMall.html?id=7450";
                            }
                            jb.put("url", href);
                            intent.putExtra("where", "native_home");
                            intent.putExtra("typeName", model.getTypeName());
                            intent.putExtra("params", jb.toString());
                            startActivity(intent);
                            return;
                        }
                        startActivity(new Intent(this, AllFoodsStoreActivity.class));
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 封装方法供外界使用
     *
     * @param orderSn
     */
    public void appDelorderpay(String orderSn) {
        // These three methods forward order and product events to AnalyticsFacade unchanged.
        AnalyticsFacade.appDelOrderPay(orderSn);
    }

    /**
     * 支付订单
     *
     * @param orderSn
     */
    public void appAddordercomplate(String orderSn) {
        AnalyticsFacade.appAddOrderComplete(orderSn);
    }

    /**
     * 查看产品
     */
    public void appViewgoods(String skuId, String itemId, String spuCode, String productName,
                             String productCaId, String caName, String productPrice, String amount, String sales) {
        AnalyticsFacade.appViewGoods(skuId, itemId, spuCode, productName, productCaId, caName, productPrice, amount, sales);
    }

    /**
     * Written only by the "search" branch, which resets it on every call before use.
     */
    private String mSkuid;

    /*
        更改系统字体设置，忽略
        */
    @Override
    public Resources getResources() {
        // Every call forces fontScale to 1 and rewrites the configuration, so text size ignores
        // the system font-size setting. The same applies to the resources read by
        // getStatusBarHeight and showProgressDialog.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.fontScale = 1;// 0.85 小、1 标准大小、1.15大、1.3很大


        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;

    }
    /*
          显示无网络layout
          */

    @Override
    public void setContentView(int layoutResID) {

        // A new overlay is built on every call; any previous one is dropped and no longer toggled
        // by the receiver.
        networkErrorWarningView = new NetworkErrorView(BaseFragmentActivity.this);
        LinearLayout networkWarning = networkErrorWarningView
                .getRootLayout();

        View childView = LayoutInflater.from(this).inflate(layoutResID, null);

        // FrameLayout stacks its children in order, so the overlay added after the content is
        // drawn on top of it.
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.addView(childView);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams offsetParams = null;
        // Listed top-level screens push the overlay down by the status bar height. Example: title
        // top 0 and status bar 24px give a top margin of 24.
        if (this instanceof NavCategoryActivity || this instanceof PersonalActivitys
                || this instanceof ZoneMainActivity || this instanceof HomeActivity || this instanceof CategoryActivity) {
            offsetParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            TextView title = networkErrorWarningView.getTitleView();
            int statusHeight = getStatusBarHeight();
            offsetParams.setMargins(title.getLeft(),
                    title.getTop() + statusHeight, title.getRight(),
                    title.getBottom());
            frameLayout.addView(networkWarning, offsetParams);
        } else {
            // All other screens get the overlay at the top, full width and wrapping its height.
            frameLayout.addView(networkWarning, layoutParams);
        }
        // 设给他自己内部的setConetentView
        super.setContentView(frameLayout);
    }

    public int getStatusBarHeight() {
        // Reads the framework's "status_bar_height" dimension. getIdentifier returns 0 when it is
        // missing, and the method then returns 0.
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
