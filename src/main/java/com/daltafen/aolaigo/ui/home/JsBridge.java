/*
 * Exposes native app functions to JavaScript running in a WebView. Pages call the
 * @JavascriptInterface methods to open native screens, show or hide a loading dialog, read city,
 * user, version, device and network data, and start a WeChat reauthorization. Most methods post
 * their work to the UI thread with runOnUiThread and answer by loading a
 * "javascript:callback(\"value\")" URL into the same WebView, so a result reaches the page only if
 * it defines a global function with the name it passed. loadPage dispatches on a page name plus a
 * JSON parameter string, and writes AppTools static fields before starting a product screen. The
 * reauthorization flow spans several calls: getReauthorization stores the callback name,
 * authListener fills the user fields, and requestAuthorize posts them to the server and answers
 * that callback.
 */
package com.daltafen.aolaigo.ui.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.request.OkHttpRequest;
import com.daltafen.aolaigo.ui.HuaShengMall.activity.IntegrationGoodsDetailActivity;
import com.daltafen.aolaigo.ui.HuaShengMall.bean.BargainIntentData;
import com.daltafen.aolaigo.ui.HuaShengMall.bean.PayIntentData;
import com.daltafen.aolaigo.ui.MainActivity;
import com.daltafen.aolaigo.ui.cart.CartActivity;
import com.daltafen.aolaigo.ui.category.gooddetail.activity.GoodsDetailActivity;
import com.daltafen.aolaigo.ui.category.gooddetail.appkefu.XiaonengKefuApi;
import com.daltafen.aolaigo.ui.category.search.SearchResultActivity2;
import com.daltafen.aolaigo.ui.category.search.request.SearchFactory;
import com.daltafen.aolaigo.ui.findmall.AllFoodsStoreActivity;
import com.daltafen.aolaigo.ui.findmall.FindShopActivity;
import com.daltafen.aolaigo.ui.home.bean.AuthorizeBean;
import com.daltafen.aolaigo.ui.home.bean.ViewState;
import com.daltafen.aolaigo.ui.homenative.ShakeActivity;
import com.daltafen.aolaigo.ui.me.GrowValueActivity;
import com.daltafen.aolaigo.ui.me.LoginActivity;
import com.daltafen.aolaigo.ui.me.MyAccountActivity;
import com.daltafen.aolaigo.ui.me.PersonalActivitys;
import com.daltafen.aolaigo.ui.me.VerifiedActivity;
import com.daltafen.aolaigo.ui.me.assess.activity.AlbumActivity;
import com.daltafen.aolaigo.ui.me.coupon.CouponActivity;
import com.daltafen.aolaigo.ui.me.coupon.GetCouponsActivity;
import com.daltafen.aolaigo.ui.me.order.activity.OrderDetailParentActivity;
import com.daltafen.aolaigo.ui.me.order.activity.OrderInquiryActivity;
import com.daltafen.aolaigo.ui.me.order.activity.OrderPayActivity;
import com.daltafen.aolaigo.ui.me.order.activity.SettlementActivity;
import com.daltafen.aolaigo.ui.me.redpocket.activity.RedPocketActivity;
import com.daltafen.aolaigo.utils.AesCrypto;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.daltafen.aolaigo.utils.Logger;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.daltafen.aolaigo.event.count.AnalyticsFacade;
import com.daltafen.aolaigo.view.LoadingDialog;
import com.daltafen.aolaigo.wxapi.WeChatManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import okhttp3.Response;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class JsBridge implements WebBridge {
    /**
     * HOME_TAB and MINE_TAB are the flag values goHome checks. HOME_TAB leads to a tab broadcast
     * with flag 0 and MINE_TAB to one with flag 3.
     */
    public static final int HOME_TAB = 0x01;
    public static final int MINE_TAB = 0x04;

    /**
     * The host activity serves as Context, starts screens and posts to the UI thread. Several
     * methods cast it to ChannelActivity, so they require that host type.
     */
    private Activity activity;
    private WebView webView;
    /**
     * getNetworkType writes this on the calling thread and reads it back inside its UI-thread
     * runnable. It holds "mobile", "wifi" or "unknow".
     */
    private String networkType = "";
    /**
     * Created once in the constructor and shared by openLoader and closeLoader.
     */
    private Dialog loadingDialog;
    private WeChatManager weChatHelper;
    private Intent intent;
    /**
     * authListener.onComplete fills these from the WeChat profile, and requestAuthorize reads them
     * afterwards.
     */
    private String nickName, openId, avatarUrl, gender, loginType; // 性别,微信获取用户信息回的字段
    /**
     * The page's JavaScript function name. getReauthorization sets it and requestAuthorize calls
     * it once the server answers, so a later getReauthorization call replaces it.
     */
    private String callbackName;

    /**
     * Builds the loading dialog with its inflated layout and makes it impossible to dismiss by
     * touching outside. WeChatManager is initialised with the intent that launched the host
     * activity.
     */
    public JsBridge(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
        loadingDialog = new LoadingDialog(activity, R.style.load_dialog);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setContentView(activity.getLayoutInflater().inflate(R.layout.load_doag, null));
        weChatHelper = new WeChatManager(activity);
        intent = activity.getIntent();
        weChatHelper.initApi(intent);
    }

    /**
     * 关闭加载框
     */
    @Override
    @JavascriptInterface
    public void closeLoader(final String arg, String arg1) {
        // JavaScript interface calls arrive on a WebView background thread, so dismissal is posted
        // to the UI thread. Dismissing only when the dialog is showing and the activity is not
        // finishing makes repeated calls harmless. Both arguments are ignored.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (loadingDialog != null && loadingDialog.isShowing()
                        && !activity.isFinishing()) {
                    loadingDialog.dismiss();
                }
            }
        });

    }

    @Override
    @JavascriptInterface
    public void openLoader(String arg, String arg1) {
        // Mirrors closeLoader's guard, so a second call while the dialog is already showing does
        // nothing. After show, the dialog window's width is set to the full display width.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (loadingDialog != null && !loadingDialog.isShowing()
                        && !activity.isFinishing()) {
                    loadingDialog.show();
                    Display display = activity.getWindowManager().getDefaultDisplay();
                    WindowManager.LayoutParams lp = loadingDialog.getWindow().getAttributes();
                    lp.width = display.getWidth();
                    loadingDialog.getWindow().setAttributes(lp);
                }
            }
        });
    }

    /**
     * Opens the native screen named by pageName. When params is null or fails to parse, jsonParams
     * stays an empty object, so every optX lookup returns its default: "" for strings, 0 or false,
     * or the given fallback. Only the H5GetPhotos and H5RichScan branches use callback, handing it
     * to the ChannelActivity host. A null pageName or a name that matches no branch does nothing.
     */
    @Override
    @JavascriptInterface
    public void loadPage(final String pageName, final String params, final String callback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (pageName != null) {
                    Intent intent = null;
                    JSONObject jsonParams = new JSONObject();
                    try {
                        if (params != null) {
                            jsonParams = new JSONObject(params);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Opens another channel page with the raw params. The current screen closes
                    // only when params holds a non-empty pageUrl, so {"pageUrl":"x"} replaces this
                    // page while {} stacks a new one on top.
                    if ("activity".equals(pageName) || "activityChannel".equals(pageName)) {
                        intent = new Intent(activity, ChannelActivity.class);
                        String url = jsonParams.optString("pageUrl");
                        intent.putExtra("params", params);
                        activity.startActivity(intent);
                        if (!TextUtils.isEmpty(url)) {
                            activity.finish();
                        }

                    } else if ("product-detail".equals(pageName)) {
                        intent = new Intent(activity, GoodsDetailActivity.class);
                        String skuid = "";
                        if (jsonParams.has("skuId"))
                            skuid = jsonParams.optString("skuId");

                        // The ZITI fields are set only when diTui is true and zitiArea is present.
                        // Every other combination clears both, so values from an earlier product
                        // do not carry over. Example: {"skuId":"9","diTui":true} without zitiArea
                        // clears them, while adding "zitiArea":"A" sets ZITI_CITY to "A" and
                        // ZITI_SKUID to "9".
                        if (jsonParams.has("diTui") && jsonParams.has("zitiArea")) {
                            if (jsonParams.optBoolean("diTui")) {
                                AppTools.ZITI_CITY = jsonParams.optString("zitiArea");
                                AppTools.ZITI_SKUID = skuid;
                            } else {
                                AppTools.ZITI_CITY = "";
                                AppTools.ZITI_SKUID = "";
                            }

                        } else {
                            AppTools.ZITI_CITY = "";
                            AppTools.ZITI_SKUID = "";

                        }
                        // DITUI becomes false when the key is absent. ISCANBUY falls back to -1
                        // both when the key is missing and when its value cannot be read as a
                        // number.
                        AppTools.DITUI = jsonParams.optBoolean("diTui");

                        if (jsonParams.has("isCanBuy"))
                            AppTools.ISCANBUY = jsonParams.optInt("isCanBuy", -1);
                        else
                            AppTools.ISCANBUY = -1;

                        // CREDIT is cleared here and set to "credit" in the product_credit_detail
                        // branch, so the two product branches leave different values behind.
                        AppTools.CREDIT = "";

                        intent.putExtra("type", 2);
                        intent.putExtra("url", pageName);
                        intent.putExtra("skuid", skuid);
                        activity.startActivity(intent);
                    } else if ("search-list".equals(pageName)) {
                        intent = new Intent(activity, SearchResultActivity2.class);
                        intent.putExtra("params", params);
                        activity.startActivity(intent);
                    } else if ("coupon".equals(pageName)) {
                        // Logged-in users get the coupon list, with couponType defaulting to 1 and
                        // the cached red URL cleared afterwards. Users who are not logged in are
                        // sent to registration rather than login.
                        boolean isLogin = PreferenceUtil.getInstance(activity).getLogin();
                        if (isLogin) {
                            intent = new Intent(activity, CouponActivity.class);
                            int type = jsonParams.optInt("couponType", 1);
                            intent.putExtra("type", type);
                            intent.putExtra("access", "red");
                            activity.startActivity(intent);
                            AppTools.from_home_cache_red_url = "";
                        } else {
                            intent = new Intent(activity, RegisterActivity.class);
                            activity.startActivity(intent);
                        }
                    } else if ("login".equals(pageName)) {
                        intent = new Intent(activity, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("type", "channel_activity");
                        // Started for a result with request code 12, so the outcome goes to the
                        // host activity's onActivityResult. SINGLE_TOP reuses a login screen that
                        // is already on top.
                        activity.startActivityForResult(intent, 12);
                    } else if ("regist".equals(pageName)) {
                        intent = new Intent(activity, RegisterActivity.class);
                        activity.startActivity(intent);
                    } else if ("category".equals(pageName)) {
                        // Switches tabs by broadcast instead of starting a screen, passing flag 1.
                        activity.sendBroadcast(new Intent("com.daltafen.aolaigo.SET_TAB_POSITION").putExtra("flag", 1));
                    } else if ("shoppingCart".equals(pageName)) {
                        intent = new Intent(activity, CartActivity.class);
                        intent.putExtra("detail", "detail");
                        activity.startActivity(intent);
                    } else if ("home".equals(pageName)) {
                        goHome(HOME_TAB);
                    } else if ("startXiaoNengChat".equals(pageName)) {
                        XiaonengKefuApi.getInstance().startEchartFromHome(activity.getApplicationContext());
                    } else if ("leaveHelpServices".equals(pageName)) {//离开现场服务
                        activity.finish();
                    } else if ("telPhone".equals(pageName)) {//拨打电话
                        // ACTION_DIAL only opens the dialer with the number filled in, so no call
                        // is placed and no call permission is needed. A missing tel gives just
                        // "tel:".
                        Uri uri = Uri.parse("tel:" + jsonParams.optString("tel"));
                        intent = new Intent(Intent.ACTION_DIAL, uri);
                        activity.startActivity(intent);
                    } else if ("buyStamps".equals(pageName)) {//购买印花
                        intent = new Intent(activity, OrderPayActivity.class);
                        // The payment screen takes a four-slot order array. Only the first slot
                        // carries orderId and the other three are empty strings.
                        String[] order_id = {jsonParams.optString("orderId"), "", "", ""};
                        intent.putExtra("order_id", order_id);
                        intent.putExtra("PayIntentData", new PayIntentData("DoorCoupon", "H5_Channel"));
                        activity.startActivity(intent);
                    } else if ("RichScan".equals(pageName)) {//扫描二维码
                        // RichScan starts the scanner without registering a callback, unlike
                        // H5RichScan below.
                        intent = new Intent(activity, CaptureActivity.class);
                        intent.putExtra("ScanFrom", "RichScan");
                        intent.putExtra("PayIntentData", new PayIntentData("RichScan", "H5_Channel"));
                        activity.startActivity(intent);
                    } else if ("H5GetPhotos".equals(pageName)) {//选择照片
                        // The count field must hold a decimal integer string, since parseInt
                        // converts it for cropNum. The host must be a ChannelActivity so the
                        // callback can be registered on it before AlbumActivity starts.
                        CountBean countBean = new Gson().fromJson(params, CountBean.class);
                        String count = countBean.getCount();
                        intent = new Intent(activity, AlbumActivity.class);
                        intent.putExtra("Photos", "H5GetPhotos");
                        ((ChannelActivity) activity).setScanCallBack(callback);
                        intent.putExtra("cropNum", Integer.parseInt(count));
                        activity.startActivity(intent);
                    } else if ("welfareVip".equals(pageName)) {//福利vip
                        intent = new Intent(activity, GrowValueActivity.class);
                        activity.startActivity(intent);
                    } else if ("projectSiteHome".equals(pageName)) {
                        intent = new Intent(activity, FindShopActivity.class);
                        activity.startActivity(intent);
                    } else if ("AllMallActivity".equals(pageName)) {
                        intent = new Intent(activity, FindShopActivity.class);
                        activity.startActivity(intent);
                    } else if ("getCoupons".equals(pageName)) {//店铺领券
                        // company_id becomes "" when absent.
                        String company_id = jsonParams.optString("company_id");
                        GetCouponsActivity.launch(activity, company_id);
                    } else if ("findStores".equals(pageName)) {//发现好店
                        intent = new Intent(activity, FindShopActivity.class);
                        activity.startActivity(intent);
                    } else if ("activityFood".equals(pageName)) {//特色美食店
                        intent = new Intent(activity, AllFoodsStoreActivity.class);
                        activity.startActivity(intent);
                    } else if ("userAcount".equals(pageName)) {//我的账户
                        Intent intent1 = new Intent(activity, MyAccountActivity.class);
                        activity.startActivity(intent1);
                    } else if ("orderDetail".equals(pageName)) {//订单详情
                        String childId = jsonParams.optString("orderId");
                        intent = new Intent(activity, OrderDetailParentActivity.class);
                        // orderId is passed on as parentId. An absent key already yields "" from
                        // optString.
                        intent.putExtra("parentId", TextUtils.isEmpty(childId)?"":childId);

                        activity.startActivity(intent);
                    } else if ("activite".equals(pageName) || "product_introduce".equals(pageName)) {//活动详情页
                        intent = new Intent(activity, ChannelActivity.class);
                        intent.putExtra("params", params);
                        activity.startActivity(intent);
                    } else if ("realName".equals(pageName)) {//实名认证
                        intent = new Intent(activity, VerifiedActivity.class);
                        activity.startActivity(intent);
                    } else if ("deanList".equals(pageName)) {
                        // MainActivity receives its tab as a string index: "3" here and "5" for
                        // mine.
                        intent = new Intent(activity, MainActivity.class);
                        intent.putExtra("index", "3");
                        activity.startActivity(intent);
                    } else if ("orderList".equals(pageName)) {//订单列表
                        // position must be a decimal integer string. Integer.valueOf throws on "",
                        // which is what optString returns when the key is missing.
                        String position = jsonParams.optString("position");
                        intent = new Intent(activity, OrderInquiryActivity.class);
                        intent.putExtra("position", Integer.valueOf(position));
                        activity.startActivity(intent);
                    } else if ("mine".equals(pageName)) {//我的
                        intent = new Intent(activity, MainActivity.class);
                        intent.putExtra("index", "5");
                        activity.startActivity(intent);

                    } else if ("redpacket".equals(pageName)) {//红包

                        // Uses the same login gate as coupon, but falls back to LoginActivity.
                        if (PreferenceUtil.getInstance(activity).getLogin()) {
                            intent = new Intent(activity, RedPocketActivity.class);
                            intent.putExtra("type", jsonParams.optString("type"));
                            activity.startActivity(intent);
                        } else {
                            intent = new Intent(activity, LoginActivity.class);
                            activity.startActivity(intent);
                        }


                    } else if ("product_credit_detail".equals(pageName)) {//积分商品详情页
                        // Follows product-detail's ZITI and ISCANBUY rules but launches the credit
                        // detail screen, sets CREDIT to "credit" and leaves DITUI as it was.
                        String skuid = jsonParams.optString("skuId");

                        intent = new Intent(activity, IntegrationGoodsDetailActivity.class);
                        intent.putExtra("skuid", skuid);
                        if (jsonParams.has("diTui") && jsonParams.has("zitiArea")) {
                            if (jsonParams.optBoolean("diTui")) {
                                AppTools.ZITI_CITY = jsonParams.optString("zitiArea");
                                AppTools.ZITI_SKUID = skuid;
                            }else{
                                AppTools.ZITI_CITY = "";
                                AppTools.ZITI_SKUID = "";
                            }
                        }else{
                            AppTools.ZITI_CITY = "";
                            AppTools.ZITI_SKUID = "";
                        }

                        if (jsonParams.has("isCanBuy"))
                            AppTools.ISCANBUY = jsonParams.optInt("isCanBuy", -1);
                        else
                            AppTools.ISCANBUY = -1;
                        AppTools.CREDIT = "credit";
                        activity.startActivity(intent);

                    } else if ("scrollTop".equals(pageName)) {
                        // offset is read with optInt, so a fractional scrollTop such as 12.7
                        // becomes 12 before it is stored as a float. Missing keys give 0 and "".
                        // The resulting ViewState is posted on the default EventBus for any
                        // subscriber.
                        float offset = 0;
                        String state = null;
                        if (jsonParams != null) {
                            offset = jsonParams.optInt("scrollTop");
                            state = jsonParams.optString("direction");
                        }

                        ViewState viewState = new ViewState();
                        viewState.setOffset(offset);
                        viewState.setState(state);
                        org.greenrobot.eventbus.EventBus.getDefault().post(viewState);

                    } else if ("mine".equals(pageName)) {
                        activity.sendBroadcast(new Intent("com.daltafen.aolaigo.SET_TAB_POSITION").putExtra("flag", 3));
                        intent = new Intent(activity, PersonalActivitys.class);
                        activity.startActivity(intent);
                    } else if ("shakePage".equals(pageName)) {//摇一摇

                        // A logged-in user with an empty ac starts nothing, while a logged-out
                        // user always goes to login.
                        if (PreferenceUtil.getInstance(activity).getLogin()) {
                            String adCode = jsonParams.optString("ac");
                            if (null != adCode && !adCode.equals("")) {
                                intent = new Intent(activity, ShakeActivity.class);
                                intent.putExtra("ac", adCode);
                                activity.startActivity(intent);
                            }
                        } else {
                            intent = new Intent(activity, LoginActivity.class);
                            activity.startActivity(intent);
                        }

                    } else if ("H5RichScan".equals(pageName)) {//扫描二维码
                        ((ChannelActivity) activity).setScanCallBack(callback);
                        // Builds the same scan intent as RichScan but with ScanFrom set to
                        // H5RichScan, after the callback has been stored on the host.
                        intent = new Intent(activity, CaptureActivity.class);
                        intent.putExtra("ScanFrom", "H5RichScan");
                        intent.putExtra("PayIntentData", new PayIntentData("RichScan", "H5_Channel"));
                        activity.startActivity(intent);
                    } else if ("pay".equals(pageName)) {//砍价支付
                        // The bargain fields go into BargainIntentData in constructor order:
                        // kanjia_id, common_code, act_type, act_code, buy_num. Missing keys become
                        // "".
                        if (null != jsonParams) {
                            String buyNum = jsonParams.optString("buy_num");
                            String actCode = jsonParams.optString("act_code");
                            String actType = jsonParams.optString("act_type");
                            String commonCode = jsonParams.optString("common_code");
                            String kanjiaId = jsonParams.optString("kanjia_id");
                            BargainIntentData bargainIntentData = new BargainIntentData(kanjiaId, commonCode, actType, actCode, buyNum);
                            intent = new Intent(activity, SettlementActivity.class);
                            intent.putExtra("b_data", bargainIntentData);
                            intent.putExtra("type", "html");
                            activity.startActivity(intent);
                        }
                    }
                }

            }
        });
    }

    /**
     * 获取城市编码
     */
    @Override
    @JavascriptInterface
    public void getCityCode(final String arg, final String callback) {
        // Answers with the current city code saved under CurrentcityCode, passed as a quoted JS
        // string.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                String aolaiCode = PreferenceUtil.getInstance(activity).get("CurrentcityCode");
                webView.loadUrl("javascript:" + callback + "(\"" + aolaiCode + "\")");
            }
        });
    }

    /**
     * aolaiCityName and aolaiCityCode come from the CurrentcityName and CurrentcityCode
     * preferences. userCityName and userCityCode come from locationCityName and locationCityCode.
     */
    @Override
    @JavascriptInterface
    public void getCityInfo(final String arg, final String callback) {
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                String cityName = PreferenceUtil.getInstance(activity).get("CurrentcityName");
                String cityCode = PreferenceUtil.getInstance(activity).get("CurrentcityCode");
                String aolaiName = PreferenceUtil.getInstance(activity).get("locationCityName");
                String aolaiCode = PreferenceUtil.getInstance(activity).get("locationCityCode");

                Map<String, String> map = new HashMap<String, String>();
                map.put("aolaiCityName", cityName);
                map.put("aolaiCityCode", cityCode);
                map.put("userCityName", aolaiName);
                map.put("userCityCode", aolaiCode);
                // Double quotes in the Gson output become single quotes so the JSON fits inside
                // the double-quoted JS argument. For example, {"aolaiCityCode":"1"} reaches the
                // page as cb("{'aolaiCityCode':'1'}"), a string the page parses itself.
                String str = new Gson().toJson(map).replace("\"", "'");
                webView.loadUrl("javascript:" + callback + "(\"" + str + "\")");
            }
        });
    }

    @Override
    @JavascriptInterface
    public void callFn(final String arg, final String arg2, final String arg3) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });

    }

    /**
     * 发送 bool 为 false 的广播
     */
    @Override
    @JavascriptInterface
    public void showMoreFunction(String arg0, String arg1) {

        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Intent intent1 = new Intent();
                intent1.putExtra("bool", false);
                activity.sendBroadcast(intent1);
            }
        });

    }

    /**
     * 隐藏更多功能
     */
    @Override
    @JavascriptInterface
    public void hiddenMoreFunction(String arg, String arg1) {
        ((ChannelActivity) activity).setHidden();
    }


    /**
     * 获取版本号
     */
    @Override
    @JavascriptInterface
    public void getUserId(final String arg, final String callback) {
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                // Despite the method name, the reply is {'version':...} built from
                // getAppVersionFor4400 and quoted the same way as getCityInfo.
                Map<String, String> map = new HashMap<String, String>();
                String verStr = "" + ImageUrlUtils.getAppVersionFor4400(activity);
                map.put("version", verStr);
                String str = new Gson().toJson(map).replace("\"", "'");
                webView.loadUrl("javascript:" + callback + "(\"" + str + "\")");
            }
        });
    }

    /**
     * 获取用户id
     */
    @Override
    @JavascriptInterface
    public void getUserIdNew(final String arg, final String callback) {

        // The login state is read on the calling thread before anything is posted. When logged in,
        // the reply is the UID, a "|" and AesCrypto.encrypt of the UID. If encryption throws, the
        // plain UID is sent alone. Logged-out callers get an empty string.
        if (PreferenceUtil.getInstance(activity).getLogin()) {
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    String userid = "";
                    try {
                        userid = AppTools.UID + "|" + AesCrypto.encrypt(AppTools.UID, "");
                    } catch (Exception e) {
                        userid = AppTools.UID;
                        e.printStackTrace();
                    }
                    webView.loadUrl("javascript:" + callback + "(\"" + userid + "\")");
                }
            });
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:" + callback + "(\"" + "" + "\")");
                }
            });
        }
    }

    @Override
    @JavascriptInterface
    public void getNetworkType(String arg, final String callback) {

        // Mobile is checked before Wi-Fi, and both checks look only at the active network. With no
        // connected active network the answer is "unknow".
        if (isMobileConnected(activity)) {
            networkType = "mobile";
        } else {
            if (isWifiConnected(activity)) {
                networkType = "wifi";
            } else {
                networkType = "unknow";
            }
        }
        Log.e("type", networkType);
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                webView.loadUrl("javascript:" + callback + "(\"" + networkType + "\")");
            }
        });

    }


    /**
     * 获取AppVersion
     */
    @Override
    @JavascriptInterface
    public void getAppVersion(final String arg, final String callback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Sends ImageUrlUtils.getAppVersion, while getAppVersionFor4400 and getUserId use
                // the other version method.
                String str = "" + ImageUrlUtils.getAppVersion(activity);
                webView.loadUrl("javascript:" + callback + "(\"" + str + "\")");
            }
        });
    }

    /**
     * 获取AppVersion for4400
     */
    @Override
    @JavascriptInterface
    public void getAppVersionFor4400(final String arg, final String callback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                String str = "" + ImageUrlUtils.getAppVersionFor4400(activity);
                webView.loadUrl("javascript:" + callback + "(\"" + str + "\")");

            }
        });
    }

    @Override
    @JavascriptInterface
    public void showQrScan(String arg0, String arg1) {

    }

    @Override
    @JavascriptInterface
    public void searchBtnClicked(String arg0, String arg1) {

    }


    /**
     * arg0 must be a JSON object with a url field. A parse failure or a missing key leaves "".
     * Html.fromHtml turns entities such as &amp; back into characters before the string is parsed
     * as a Uri. The VIEW intent then goes to whichever app handles that scheme. This method runs
     * on the calling thread and ignores arg1.
     */
    @Override
    @JavascriptInterface
    public void openBrowserWithUrl(String arg0, String arg1) {
        String params = null;
        try {
            params = new JSONObject(arg0).optString("url");
        } catch (JSONException e) {
            e.printStackTrace();
            params = "";
        }
        if (params != null) {
            Intent intent = new Intent(
                    "android.intent.action.VIEW");
            intent.setData(Uri.parse(Html.fromHtml(params)
                    .toString()));
            activity.startActivity(intent);

        }
    }

    @Override
    @JavascriptInterface
    public void getUserIdNoMatterLogin(final String arg, final String callback) {
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Unlike getUserIdNew, this answers whether or not the user is logged in: is_login
                // is "1" or "0", and uid and imei are the current AppTools values. The object is
                // assembled by hand with single quotes, for example
                // {'is_login':'1','uid':'42','imei':'...'}.
                String true_uid = PreferenceUtil.getInstance(activity).getLogin() ? "1" : "0";
                String str = "{'is_login':'" + true_uid + "','uid':'" + AppTools.UID + "','imei':'"
                        + AppTools.IMEI + "'}";
                String jsString = "javascript:" + callback + "(\"" + str
                        + "\")";
                webView.loadUrl(jsString);
            }
        });
    }

    /**
     * 微信重新授权
     */
    @JavascriptInterface
    public void getReauthorization(String arg, String name) {
        // The callback name is stored first because the answer comes much later from
        // requestAuthorize, after WeChat authorization and a server round trip. Authorization
        // proceeds only if the WeChat package is installed. isNeedAuthOnGetUserInfo(true) asks the
        // share SDK to authorize whenever user info is fetched, and the outcome lands in
        // authListener.
        this.callbackName = name;
        boolean installed = ImageUrlUtils.isAppInstalled(activity, "com.tencent.mm");
        if (installed) {
            UMShareConfig config = new UMShareConfig();
            config.isNeedAuthOnGetUserInfo(true);
            UMShareAPI.get(activity).setShareConfig(config);
            UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, authListener);
        } else {
            Toast.makeText(activity, "亲,微信没有安装~~", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Receives the outcome of getPlatformInfo. Only onComplete continues the flow; onError and
     * onCancel show a toast and leave the page's callback uncalled.
     */
    UMAuthListener authListener = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // 获取相关授权信息
            loginType = "12";
            // Copies the openid, name, gender and iconurl entries into the shared fields and
            // ignores other keys. An absent key leaves the value from any earlier authorization in
            // place. loginType is fixed to "12" before the server request.
            Set set = data.entrySet();
            Iterator it = set.iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                if ("openid".equals(entry.getKey())) {
                    openId = (String) entry.getValue();
                } else if ("name".equals(entry.getKey())) {
                    nickName = (String) entry.getValue();
                    Logger.getInstance().error("imgName:**==" + nickName + "   *****   " + (String) entry.getValue());
                } else if ("gender".equals(entry.getKey())) {
                    gender = (String) entry.getValue();
                } else if ("iconurl".equals(entry.getKey())) {
                    avatarUrl = (String) entry.getValue();
                }
            }
            requestAuthorize(null, "");
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable throwable) {
            Toast.makeText(activity, "失败：" + throwable.getMessage(),
                    Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(activity, "授权取消了", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * 获取IMEI
     */
    @Override
    @JavascriptInterface
    public void getIMEI(final String arg, final String callback) {
        // Sends AppTools.IMEI to the page as a quoted JS string.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String ime = AppTools.IMEI;
                String jsString = "javascript:" + callback + "(\"" + ime + "\")";
                webView.loadUrl(jsString);
            }
        });
    }

    /**
     * Both checks return false when there is no active network or it is not connected. Since the
     * active network has a single type, at most one of them is true at a time.
     */
    public static boolean isMobileConnected(Context context) {

        NetworkInfo networkInfo = getActiveNetworkInfo2(context);

        return (networkInfo != null && networkInfo.isConnected()) && networkInfo

                .getType() == ConnectivityManager.TYPE_MOBILE;

    }

    /**
     * Returns null when no network is active, which both callers check before reading the type.
     */
    public static NetworkInfo getActiveNetworkInfo2(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivity.getActiveNetworkInfo();
    }

    public static boolean isWifiConnected(Context context) {

        NetworkInfo networkInfo = getActiveNetworkInfo2(context);

        return (networkInfo != null && networkInfo.isConnected()) && networkInfo

                .getType() == ConnectivityManager.TYPE_WIFI;

    }

    /**
     * Null or empty event IDs are skipped. Any exception from the analytics SDK is printed instead
     * of propagated, so callers can pass unchecked values.
     */
    public void recordEvent(String eventID) {
        try {
            if (eventID != null && !eventID.equals("")) {
                MobclickAgent.onEvent(activity, eventID);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports the page with this class's fully qualified name as the source.
     */
    public void countPageView(String pageName) {
        AnalyticsFacade.eventAnalysis(this.getClass().getName(), pageName);
    }

    /**
     * Share calls are forwarded only when the host is a ChannelActivity and are dropped otherwise.
     * H5GetPhotos, H5RichScan and hiddenMoreFunction instead cast the host directly.
     */
    @JavascriptInterface
    public void setShareMessage(String arg0, String arg1) {
        if (activity instanceof ChannelActivity) {
            ((ChannelActivity) activity).setShareMessage(arg0, arg1);
        }
    }

    @JavascriptInterface
    public void share(String arg0, String arg1) {
        if (activity instanceof ChannelActivity) {
            ((ChannelActivity) activity).share(arg0, arg1);
        }
    }

    @Override
    @JavascriptInterface
    public void getPosition(final String arg, final String callback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String cityName = PreferenceUtil.getInstance(activity).get("CurrentcityName");
                String cityCode = PreferenceUtil.getInstance(activity).get("CurrentcityCode");
                // Builds {'cityName':...,'cityCode':...} by concatenation with single quotes. It
                // holds only the current city, unlike getCityInfo.
                String str = "{'cityName':'" + cityName + "','cityCode':'" + cityCode + "'}";
                String jsString = "javascript:" + callback + "(\"" + str + "\")";
                webView.loadUrl(jsString);
            }
        });
    }

    /**
     * MainActivity is started before the tab broadcast is sent. HOME_TAB broadcasts flag 0,
     * MINE_TAB broadcasts flag 3, and any other value only opens MainActivity.
     */
    protected void goHome(int flag) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        if (flag == HOME_TAB) {
            activity.sendBroadcast(new Intent("com.daltafen.aolaigo.SET_TAB_POSITION").putExtra("flag", 0));
        } else if (flag == MINE_TAB) {
            activity.sendBroadcast(new Intent("com.daltafen.aolaigo.SET_TAB_POSITION").putExtra("flag", 3));
        }
    }

    /**
     * Sends the WeChat profile held in the fields to AppTools.personal_path with fixed cmd "11"
     * and opt "2". The nickname goes through ImageUrlUtils.encodeName and the UID through
     * AesCrypto.encrypt. SearchFactory.initParam receives the map before appchannel, loginType and
     * uid are added. Any exception while building or sending is printed, and the page gets no
     * answer.
     */
    private void requestAuthorize(final Intent intent, String requestCode) {
        try {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("cmd", "11");
            map.put("opt", "2");
            map.put("openId", openId);
            map.put("name", ImageUrlUtils.encodeName(nickName));
            map.put("imgName", avatarUrl);
            SearchFactory.initParam(map);
            map.put("appchannel", ImageUrlUtils.getAppChannel(activity));
            map.put("loginType", loginType);
            String uid = AppTools.UID;
            map.put("uid", AesCrypto.encrypt(uid));
            new OkHttpRequest<AuthorizeBean>().requestData(activity, AppTools.personal_path, map,
                    new okhttp3.Callback() {
                        // OkHttp runs its callbacks on a background thread, so toasts and WebView
                        // calls are posted to the UI thread.
                        @Override
                        public void onFailure(okhttp3.Call call, IOException exception) {
                            activity.runOnUiThread(new Runnable() {
                                public void run() {
                                    Toast.makeText(activity, "请求授权失败", Toast.LENGTH_LONG).show();
                                }
                            });
                        }

                        @Override
                        public void onResponse(okhttp3.Call call, Response response) throws IOException {
                            // A null bean, which Gson returns for an empty body, ends the flow
                            // with no toast and no callback.
                            String respStr = response.body().string();
                            final AuthorizeBean authorizeBean = new Gson().fromJson(respStr, AuthorizeBean.class);
                            if (authorizeBean != null) {
                                activity.runOnUiThread(new Runnable() {
                                    public void run() {
                                        // Only error "0" counts as success and calls back
                                        // callbackName with {'name':nickName,'error':'0'}. Any
                                        // other code shows the server's msg, and the page hears
                                        // nothing.
                                        if ("0".equals(authorizeBean.getError())) {
                                            Toast.makeText(activity, "授权成功", Toast.LENGTH_LONG).show();

                                            String str = "{'name':'" + nickName + "','error':'" + authorizeBean.getError() + "'}";
                                            String jsString = "javascript:" + callbackName + "(\"" + str + "\")";
                                            Logger.getInstance().error("imgName:==" + str);
                                            webView.loadUrl(jsString);
                                        } else {
                                            Toast.makeText(activity, authorizeBean.getMsg(), Toast.LENGTH_LONG).show();
                                        }
                                    }
                                });


                            }
                        }

                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
