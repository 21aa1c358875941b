/*
 * Serves as the base activity for the screens that extend it. onCreate sets up a no-title portrait
 * window, a shared long toast, push start-up, a connectivity receiver, an auto-login attempt when
 * the user is not logged in, and registration with AppActivityManager; onDestroy undoes the
 * receiver and the registration. Page analytics go through AnalyticsFacade at start, resume, pause
 * and destroy, keyed by getActivityName and getEventName, which share the cached symeto_eventname
 * field. setContentView wraps each layout in a FrameLayout with a network warning strip, and the
 * receiver shows or hides that strip. Helpers open activities by class, by action or by main tab,
 * and goToActivityByType routes a HomeCons entry to a screen by its typeName.
 */
package com.daltafen.aolaigo.common.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltafen.aolaigo.common.cart.CartNumListener;
import com.daltafen.aolaigo.event.count.AnalyticsFacade;
import com.daltafen.aolaigo.event.count.PageNameLookup;
import com.daltafen.aolaigo.request.UIHelper;
import com.daltafen.aolaigo.ui.MainActivity;
import com.daltafen.aolaigo.ui.cart.CartActivity;
import com.daltafen.aolaigo.ui.cart.bean.CartNum;
import com.daltafen.aolaigo.ui.category.gooddetail.activity.GoodsDetailActivity;
import com.daltafen.aolaigo.ui.category.search.SearchActivity;
import com.daltafen.aolaigo.ui.category.search.SearchResultActivity2;
import com.daltafen.aolaigo.ui.home.ChannelActivity;
import com.daltafen.aolaigo.ui.home.bean.HomeCons;
import com.daltafen.aolaigo.ui.me.LoginActivity;
import com.daltafen.aolaigo.ui.me.coupon.CouponActivity;
import com.daltafen.aolaigo.ui.me.coupon.GetCouponsActivity;
import com.daltafen.aolaigo.ui.me.message.MessageCenterActivity;
import com.daltafen.aolaigo.ui.me.redpocket.activity.RedPocketActivity;
import com.daltafen.aolaigo.ui.zone.AppActivityManager;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.AutoLogin;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.daltafen.aolaigo.utils.Logger;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.daltafen.aolaigo.view.NetworkErrorWarningView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * @类说明:activity基类
 */
public abstract class BaseActivity extends Activity implements CartNumListener {
    private TextView tv_num;
    /**
     * Created once in onCreate with the application context and empty text. DisplayToast reuses it
     * by swapping the text, and shows it only while its view is not already on screen.
     */
    public Toast toast;
    public static final String TAG = BaseActivity.class.getSimpleName();
    /**
     * Codes accepted by openActivity(int): 1 selects the tab sent as broadcast flag 0, and 4
     * selects the tab sent as flag 3.
     */
    public static final int GOTO_HOME_ACTIVITY = 1;
    public static final int GOTO_PERSONAL_ACTIVITY = 4;

    /**
     * Set to AnalyticsFacade.getInstance(this) in onCreate and null before that.
     */
    protected AnalyticsFacade parameter = null;
    /**
     * Page name for analytics. An empty string means it is not set yet, and the first call to
     * getActivityName or getEventName fills it with the class name.
     */
    protected String symeto_eventname = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, which on API 26 checks the requested orientation of
        // translucent or floating activities. Only API 26 exactly is matched; every other level
        // skips both reflective calls.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            fixOrientation();
        }
        super.onCreate(savedInstanceState);
        parameter = AnalyticsFacade.getInstance(this);
        toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_LONG);
        // Must come before any content is set, so subclasses call setContentView only after
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Goes through the override below, which drops this portrait request on API 26 for
        // translucent or floating windows.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        PushAgent.getInstance(this).onAppStart();
        // Paired with unregisterReceiver in onDestroy. The receiver null-checks the warning view
        // because setContentView has not run yet at this point.
        registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // Auto-login is attempted when either the stored login flag is false or AppTools.UID is
        // empty, so a missing piece on either side triggers it.
        if (!PreferenceUtil.getInstance(this).getLogin() || AppTools.UID.equals("")) {
            AutoLogin.initData(BaseActivity.this);
        }
        // Paired with removeActivity in onDestroy.
        AppActivityManager.addActivity(BaseActivity.this);
    }

    /**
     * Reads the Window styleable indices from the internal R class by reflection, resolves them
     * against this activity's theme, and asks the hidden static
     * ActivityInfo.isTranslucentOrFloating about the result. Any reflection failure is printed and
     * yields false, so callers then treat the window as opaque.
     */
    private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        try {
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    /**
     * Uses reflection to set screenOrientation to SCREEN_ORIENTATION_UNSPECIFIED on the Activity's
     * private mActivityInfo. Returns true on success and false when the field cannot be read or
     * written; onCreate ignores the result.
     */
    private boolean fixOrientation() {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(this);
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // On API 26 with a translucent or floating window, every orientation request is dropped,
        // including the portrait request from onCreate; on other levels the request passes
        // through. Each call repeats the reflective check.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O
                && isTranslucentOrFloating()) {
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }


    /**
     * 设定在该界面是否显示无网络状态的错误信息
     *
     * @return true:默认显示无发生错误的信息
     */
    public boolean getShowNoNetworkErrorFlag() {
        return true;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Exceptions are printed, so an analytics failure does not break the lifecycle call.
        try {
            AnalyticsFacade.persistEntry(getActivityName(), getEventName(getClass().getName()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Caches the class name on first use. A subclass may set symeto_eventname beforehand to
     * report under another name.
     */
    public String getActivityName() {
        if (symeto_eventname.equals("")) {
            symeto_eventname = getClass().getName();
        }
        return symeto_eventname;
    }

    /**
     * Returns the page name that PageNameLookup gives for symeto_eventname, or the name argument
     * when the lookup returns an empty string. Example: with symeto_eventname empty, it is first
     * set to the class name; if that class has no entry, the lifecycle calls pass the class name
     * and get it back unchanged.
     */
    public String getEventName(String name) {
        if (this.symeto_eventname.equals("")) {
            this.symeto_eventname = getClass().getName();
        }

        String str = PageNameLookup.lookupPageName(this.symeto_eventname);
        if (!str.equals("")) {
            name = str;
        }
        return name;
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Both calls share one try block, so if entryPage throws, MobclickAgent.onResume is
            // skipped.
            AnalyticsFacade.entryPage(getActivityName(), getEventName(getClass().getName()));
            MobclickAgent.onResume(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        // exitPage runs before super.onPause and outside any try block. MobclickAgent.onPause runs
        // after super.
        AnalyticsFacade.exitPage(getActivityName(), getEventName(getClass().getName()));
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UIHelper.cloesLoadDialog();
        // Hides the warning of this instance before the receiver is removed, so a pending show
        // does not leave it visible.
        if (networkErrorWarningView != null) {
            networkErrorWarningView.setVisible(false);
        }
        // Matches the registerReceiver in onCreate. unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered.
        unregisterReceiver(receiver);
        try {
            AnalyticsFacade.persistExit(getActivityName(), getEventName(getClass().getName()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Pairs with addActivity in onCreate.
        AppActivityManager.removeActivity(BaseActivity.this);
    }

    /**
     * @方法描述：将findViewById 初始化在此方法
     * @方法名称 : findViewById()
     */
    protected void findViewById() {

    }

    /**
     * @方法描述：需要初始化或者需要逻辑在这里面填写（如listView.setAdapter()）
     * @方法名称 : initView()
     */
    protected void initView() {

    }

    /**
     * 通过class打开新的activity
     *
     * @param cls
     */
    protected void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    /**
     * 通过class打开一个新的activity带着bundle
     *
     * @param cls
     * @param bundle
     */
    protected void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // Extras are copied only for a non-null bundle; openActivity(cls) passes null.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 主界面回到首页
     *
     * @param i 1 首页 4 个人页
     */
    protected void openActivity(int i) {
        // Always starts MainActivity first. For codes 1 and 4 it then broadcasts
        // com.daltafen.aolaigo.SET_TAB_POSITION with flag 0 or 3; any other code opens
        // MainActivity with no broadcast. Example: openActivity(GOTO_PERSONAL_ACTIVITY) sends flag
        // 3.
        Intent intent = new Intent(BaseActivity.this,
                MainActivity.class);
        startActivity(intent);
        if (i == GOTO_HOME_ACTIVITY) {
            Intent settingPositionBroadcast = new Intent(
                    "com.daltafen.aolaigo.SET_TAB_POSITION").putExtra(
                    "flag", 0);
            sendBroadcast(settingPositionBroadcast);
        } else if (i == GOTO_PERSONAL_ACTIVITY) {
            Intent settingPositionBroadcast = new Intent(
                    "com.daltafen.aolaigo.SET_TAB_POSITION").putExtra(
                    "flag", 3);
            sendBroadcast(settingPositionBroadcast);
        }
    }

    /**
     * 通过Action打开Activity
     *
     * @param action
     */
    protected void openActivity(String action) {
        openActivity(action, null);
    }

    /**
     * 通过Action打开Activity并且可以设值跳转参数
     *
     * @param action
     * @param bundle
     */
    protected void openActivity(String action, Bundle bundle) {
        // Implicit intent: startActivity throws ActivityNotFoundException when no activity handles
        // the action.
        Intent intent = new Intent(action);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * @方法描述：显示Toast
     * @方法名称 : DisplayToast()
     */
    public void DisplayToast(final String str) {
        // Posts to the UI thread, so it may be called from any thread. A message that arrives
        // while the toast is visible is dropped, not queued.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (toast != null &&
                        toast.getView().getWindowVisibility() != View.VISIBLE) {
                    toast.setDuration(Toast.LENGTH_LONG);
                    toast.setText(str);
                    toast.show();
                }
            }
        });
    }

    /**
     * Empty default for CartNumListener; subclasses override it to react.
     */
    @Override
    public void notifiy(CartNum result, boolean isAddCart) {
    }

    /**
     * Empty hooks for subclasses to override.
     */
    public void showQrScan(String shopCode, String attr) {
    }

    public void searchBtnClicked(String filter, String str) {

    }

    /**
     * Reports under the concrete class name rather than symeto_eventname, so a custom page name
     * does not change it.
     */
    public void eventAnalysisParameter(String str) {
        AnalyticsFacade
                .eventAnalysis(getClass().getName(), str);
    }

    @Override
    public Resources getResources() {//还原字体大小 和系统无关
        // Each call builds a fresh Configuration with fontScale 1 and applies it through
        // updateConfiguration before returning the Resources. As a result, sp-based text sizes
        // ignore the system font size setting.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.fontScale = 1;
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    /**
     * Sets the keyboard action to Send and treats either Send or an Enter key event as submit:
     * SearchActivity gets searchGoods and LoginActivity gets inputMethodEnterLogin. It returns
     * true even when context is neither type, which consumes the action.
     */
    protected void inputMethodEnter(final Context context,
                                    final EditText editText) {
        editText.setImeOptions(EditorInfo.IME_ACTION_SEND);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if ((actionId == EditorInfo.IME_ACTION_SEND)
                        || ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
                    if (context instanceof SearchActivity) {
                        ((SearchActivity) context).searchGoods();
                    } else if (context instanceof LoginActivity) {
                        ((LoginActivity) context).inputMethodEnterLogin();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Routes a HomeCons entry by typeName. Unknown types start nothing but still report the event.
     * Any exception, such as a null typeName in the switch or bad search JSON, is printed and also
     * skips the event report.
     */
    public void goToActivityByType(HomeCons homeCons, String aolaigoUmengEventId) {
        Logger.getInstance().error("aolaigoUmengEventId=    " + aolaigoUmengEventId);
        String typeName = homeCons.getTypeName();
        JSONObject params = new JSONObject();
        String href2 = homeCons.getHref2();
        try {
            switch (typeName) {
                case "promoteProduct":
                    Intent toGoodsDetail = null;
                    toGoodsDetail = new Intent(this, GoodsDetailActivity.class);
                    toGoodsDetail.putExtra("type", 2);
                    toGoodsDetail.putExtra("url", "product-detail");
                    toGoodsDetail.putExtra("skuid", homeCons.getSkuid());
                    String pid = homeCons.getSkuid();
                    toGoodsDetail.putExtra("pid", pid);
                    // The font color value is split on '|'. With two or more parts, the second
                    // becomes AppTools.ZITI_CITY and the SKU and flags are set; otherwise the
                    // globals are cleared. Example: "ab|cd" sets ZITI_CITY to "cd" and DITUI to
                    // true. A null font color leaves the globals with their earlier values.
                    if (homeCons.getFontcolor() != null) {
                        try {
                            String[] split = homeCons.getFontcolor().split("\\|");
                            if (split.length > 1) {
                                String zitiCity = split[1];
                                AppTools.ZITI_CITY = zitiCity;
                                String zitiSkuid = homeCons.getSkuid();
                                AppTools.ZITI_SKUID = zitiSkuid;
                                AppTools.DITUI = true;
                                AppTools.CREDIT = "credit";
                            } else {
                                AppTools.ZITI_CITY = "";
                                AppTools.ZITI_SKUID = "";
                                AppTools.DITUI = false;
                                AppTools.CREDIT = "";
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    startActivity(toGoodsDetail);
                    break;
                // Same extras as promoteProduct but without pid. The AppTools globals are cleared
                // so values from an earlier promoted product do not carry over.
                case "product_detail":
                    toGoodsDetail = new Intent(this,
                            GoodsDetailActivity.class);
                    toGoodsDetail.putExtra("type", 2);
                    toGoodsDetail.putExtra("url", "product-detail");
                    toGoodsDetail.putExtra("skuid", homeCons.getSkuid());
                    AppTools.CREDIT = "";
                    AppTools.ZITI_CITY = "";
                    AppTools.ZITI_SKUID = "";
                    AppTools.DITUI = false;
                    startActivity(toGoodsDetail);
                    break;
                case "myRedPacket":
                    // Login-gated: a logged-in user goes to the target screen, anyone else to
                    // LoginActivity.
                    if (PreferenceUtil.getInstance(this).getLogin()) {
                        startActivity(new Intent(this,
                                RedPocketActivity.class));
                    } else {
                        startActivity(new Intent(this,
                                LoginActivity.class));
                    }
                    break;
                case "coupon":
                    if (PreferenceUtil.getInstance(this).getLogin()) {
                        startActivity(new Intent(this,
                                CouponActivity.class));
                    } else {
                        startActivity(new Intent(this,
                                LoginActivity.class));
                    }
                    break;
                // Both channel branches pass url and title as a JSON string in the params extra;
                // only custom also passes typeName.
                case "custom":
                    Intent channelIntent = new Intent(this,
                            ChannelActivity.class);
                    params.put("url", href2);
                    params.put("title", homeCons.getTitle() != null ? homeCons.getTitle() : "");
                    channelIntent.putExtra("where", "native_home");
                    channelIntent.putExtra("typeName",homeCons.getTypeName());
                    channelIntent.putExtra("params", params.toString());
                    startActivity(channelIntent);
                    break;
                case "activite":
                case "product_introduce":
                case "activityChannel":
                    channelIntent = new Intent(
                            this,
                            ChannelActivity.class);
                    params.put("url", href2);
                    params.put("title", (homeCons.getTitle() != null) ? homeCons.getTitle() : "");
                    channelIntent.putExtra("where", "native_home");
                    channelIntent.putExtra("params", params.toString());
                    startActivity(channelIntent);
                    break;
                case "search":
                    Intent SearchTagResult = new Intent(this, SearchResultActivity2.class);
                    // Turns the skuid query string into JSON by quoting. Example: "a=1&b=2"
                    // becomes a":"1","b":"2 and then {"a":"1","b":"2","title":"T"}, with T being
                    // bname when it is non-blank and title otherwise. Values with quotes, or a
                    // blank skuid, give text that JSONObject rejects, and the outer catch handles
                    // that.
                    String quotedPairs = homeCons.getSkuid().replace("=", "\":\"");
                    String jsonFields = quotedPairs.replace("&", "\",\"");

                    String searchJson = "{\"" + jsonFields + "\",\"title\":\""
                            + (!homeCons.getBname().trim().equals("") ? homeCons.getBname() : homeCons.getTitle()) + "\"}";
                    JSONObject object;
                    object = new JSONObject(searchJson);
                    SearchTagResult.putExtra("params", object.toString());
                    startActivity(SearchTagResult);
                    break;
                case "messageCenter":
                    // When logged in, opens the message center and finishes this activity.
                    // Otherwise it starts LoginActivity for result with request code 1 and type
                    // start_activity.
                    if (PreferenceUtil.getInstance(this).getLogin()) {
                        startActivity(new Intent(getApplicationContext(), MessageCenterActivity.class));
                        BaseActivity.this.finish();
                    } else {
                        Intent loginIntent = new Intent(getApplicationContext(), LoginActivity.class);
                        loginIntent.putExtra("type", "start_activity");
                        BaseActivity.this.startActivityForResult(loginIntent, 1);
                    }
                    break;
                case "getCoupons":
                    startActivity(new Intent(BaseActivity.this, GetCouponsActivity.class));
                    break;
            }
            // Reached after every case, including typeNames that match no case, but not after an
            // exception.
            eventAnalysisParameter(aolaigoUmengEventId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // Every layout set by resource ID goes through the wrapper with sdkIntInt 1, so the status
        // bar offset applies where the branch below uses it.
        setContentView(layoutResID, 1);
    }

    public void setContentView(int layoutResID, int sdkIntInt) {//加入无网络提示
        networkErrorWarningView = new NetworkErrorWarningView(this);
        LinearLayout warningLayout = networkErrorWarningView.getWarningLayout();
        // Inflated with a null parent, so the root layout params from the XML are not applied. The
        // content goes in first, and the warning layout added next sits above it in the
        // FrameLayout.
        View contentView = LayoutInflater.from(this).inflate(layoutResID, null);
        FrameLayout outermostLayout = new FrameLayout(this);
        outermostLayout.addView(contentView);
        ViewGroup.LayoutParams contentParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams warnparams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // For ChannelActivity and CartActivity, the warning is given margins taken from the
        // warning text's current left, top, right and bottom, with the status bar height added to
        // the top when sdkIntInt is 1. Other screens use match_parent by wrap_content with no
        // margins.
        if (this instanceof ChannelActivity || this instanceof CartActivity) {
            TextView warningText = networkErrorWarningView.getWarningText();
            int topoffset = 0;
            if (sdkIntInt == 1) {
                // Example: with a 72-pixel status bar and a warning text top of 0, the top margin
                // is 72.
                topoffset = getStatusBarHeight();
            }
            warnparams.setMargins(warningText.getLeft(), warningText.getTop() + topoffset, warningText
                    .getRight(), warningText.getBottom());
            outermostLayout.addView(warningLayout, warnparams);

        } else {
            outermostLayout.addView(warningLayout, contentParams);

        }
        super.setContentView(outermostLayout);


    }

    /**
     * Looks up the platform dimen status_bar_height and returns 0 when getIdentifier finds no such
     * resource and returns 0.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Null until setContentView runs, and replaced by a new view on each call. The receiver and
     * onDestroy both null-check it.
     */
    NetworkErrorWarningView networkErrorWarningView;

    /**
     * 网络状态变化时显示或隐藏无网络提示
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Shows the warning when ImageUrlUtils reports no connection and hides it otherwise.
            // Broadcasts that arrive before setContentView are ignored.
            if (!ImageUrlUtils.isNetworkConnected(context)) {
                if (networkErrorWarningView != null) {
                    networkErrorWarningView.setVisible(true);
                }
            } else {
                if (networkErrorWarningView != null) {
                    networkErrorWarningView.setVisible(false);
                }
            }
        }
    };


}
