/*
 * Shows a product detail page in a web view and lets that page trigger native actions through the
 * methods marked for JavaScript access. onCreate builds the page address from the "url" and
 * "skuid" extras and wires the views. It then loads the page and records the product as browsed.
 * Page callbacks send cart, favourite and browse requests through RequstClient and report results
 * back by loading "javascript:" URLs on the UI thread. getShare fills mainImg, shareContent and
 * shareUrl for initShare to read, and isOpen, which the page sets, decides what onBackPressed
 * does.
 */
package com.daltafen.aolaigo.ui.gooddetail.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.request.CustomResponseHandler;
import com.daltafen.aolaigo.request.RequstClient;
import com.daltafen.aolaigo.ui.MainActivity;
import com.daltafen.aolaigo.ui.cart.CartActivity;
import com.daltafen.aolaigo.ui.me.LoginActivity;
import com.daltafen.aolaigo.ui.personal.LoginsActivity;
import com.daltafen.aolaigo.ui.category.search.SearchActivity;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.NetworkUtils;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.daltafen.aolaigo.view.MyWeb;
import com.daltafen.aolaigo.view.SharePopupWindow;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.SmsHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详情界面
 * 该类不用到了
 */
@Deprecated
public class GoodsDetailsActivity extends BaseActivity {

    /**
     * Anchor view for the popup menu; it must be assigned before initPopwoindow builds the popup.
     */
    private ImageView imgShareMore;

    MyWeb webview_detail;
    SharePopupWindow sharePopWindow;
    private SimpleAdapter shareAdapter;
    private Spinner spinner;

    /**
     * Base page address; onCreate appends "<url>.html?skuId=<skuid>" only when both extras exist.
     * For example, url "detail" and skuid "42" give FILEPATH +
     * "index.html#!views/detail.html?skuId=42".
     */
    private String goodsDetail = AppTools.FILEPATH + "index.html#!views/";
    String mainImg = "";
    String shareContent = "";
    String shareUrl = "";
    /**
     * Raw modal state last sent by the page through updateModalStatus. It starts empty, so the
     * first back press finishes the activity unless the page has reported an open modal.
     */
    String isOpen = "";

    @Override
    protected void findViewById() {
        webview_detail = (MyWeb) findViewById(R.id.webview_detail);
        ((TextView) findViewById(R.id.backLL)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        imgShareMore = (ImageView) findViewById(R.id.imgShareMore);
        // Runs after imgShareMore is assigned because the popup is anchored to it, and before the
        // click listener so that sharePopWindow is non-null when show() is called.
        initPopwoindow();
        imgShareMore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sharePopWindow.show();
            }
        });
    }

    /**
     * Builds the popup once; the null check turns any later call into a no-op. Each of the four
     * rows binds its "key" value to lv_image through SimpleAdapter. Row 0 holds an empty string
     * rather than a drawable id.
     */
    private void initPopwoindow() {
        if (sharePopWindow == null) {
            List<Map<String, Object>> data = new ArrayList<>();
            Map<String, Object> food = new HashMap<>();
            food.put("key", "");
            data.add(food);
            food = new HashMap<>();
            food.put("key", R.drawable.community_icon);
            data.add(food);
            food = new HashMap<>();
            food.put("key", R.drawable.cart_icon);
            data.add(food);
            food = new HashMap<>();
            food.put("key", R.drawable.search_icon);
            data.add(food);
            shareAdapter = new SimpleAdapter(GoodsDetailsActivity.this, data, R.layout.share_item,
                    new String[]{"key"},
                    new int[]{R.id.lv_image});

            sharePopWindow = new SharePopupWindow(this, imgShareMore);
            sharePopWindow.setAdapter(shareAdapter);
            sharePopWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    sharePopWindow.dismiss();
                    // Positions follow the order of the data list. Position 0 only dismisses the
                    // popup, 1 finishes this screen and opens MainActivity, 2 opens
                    // SearchActivity, and 3 calls into the page.
                    if (position == 1) {
                        finish();
                        startActivity(new Intent(GoodsDetailsActivity.this, MainActivity.class));
                        // The broadcast is sent after MainActivity is started and carries flag 0
                        // under the SET_TAB_POSITION action.
                        sendBroadcast(new Intent("com.daltafen.aolaigo.SET_TAB_POSITION").putExtra("flag", 0));
                    } else if (position == 2) {
                        startActivity(new Intent(GoodsDetailsActivity.this, SearchActivity.class));
                    } else if (position == 3) {
                        // Calls the page's shareInfo function and passes the name "getShare" as
                        // its second argument.
                        webview_detail.loadUrl("javascript:shareInfo(\"\",\"getShare\")");

                    }
                }
            });
        }
    }

    @Override
    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    protected void initView() {
        // The web view is initialised before loading, and goodsDetail is already complete because
        // onCreate finished building it before calling initView.
        webview_detail.initWeb(this, false, null);
        webview_detail.loadUrl(goodsDetail);
        // The browse record is sent once for each creation of this activity, not on every resume.
        addBrowseProduct();
    }

    /**
     * Both arguments are ignored; the count is pushed back to the page by getCartCount through
     * setShoppingCart.
     */
    @JavascriptInterface
    public void getShoppingCarNumber(String msg, String value) {
        getCartCount();
    }

    /**
     * With no network it shows a toast and returns; when not logged in it opens LoginActivity.
     * Otherwise "shoppingCart" opens the cart and "pay" adds the item described by msg to the
     * cart. Any other value, including null, does nothing.
     */
    @JavascriptInterface
    public void loadPage(String value, String msg, String value2) {
        if (!NetworkUtils.isNetworkConnected(GoodsDetailsActivity.this)) {
            DisplayToast("网络未连接！");
            return;
        }
        boolean isLogin = PreferenceUtil.getInstance(GoodsDetailsActivity.this).getLogin();
        if (isLogin) {
            if (value != null && value.equals("shoppingCart")) {
                startActivity(new Intent(this, CartActivity.class).putExtra("detail", "detail"));
            } else if (value != null && value.equals("pay")) {
                Log.v("abcd", msg + "  " + value2);
                JSONObject json = null;
                try {
                    // getString throws JSONException if "skuId" or "count" is missing. The catch
                    // below then only logs it, so no request is sent.
                    json = new JSONObject(msg);
                    String skuId = json.getString("skuId");
                    String num = json.getString("count");
                    if (NetworkUtils.isNetworkConnected(getApplicationContext())) {
                        RequstClient.doAddCart(num, skuId, new CustomResponseHandler(this) {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                super.onSuccess(statusCode, headers, responseString);
                                // A null or empty body is ignored, and a body that fails to parse
                                // is logged and dropped. Error "0" opens the cart with the
                                // "detail" extra, "-101" shows the server message, and any other
                                // code is ignored.
                                if (responseString != null && !responseString.equals("")) {
                                    JSONObject json = null;
                                    try {
                                        json = new JSONObject(responseString);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        return;
                                    }
                                    String error = json.optString("error");
                                    if (error.equals("0")) {
                                        String msg = json.optString("msg");
                                        Intent intent = new Intent(GoodsDetailsActivity.this, CartActivity.class);
                                        intent.putExtra("detail", "detail");
                                        startActivity(intent);
                                    } else if (error.equals("-101")) {
                                        String msg = json.optString("msg");
                                        DisplayToast(msg);
                                    }

                                }
                            }
                        });
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    /**
     * A null msg does nothing. Otherwise the raw string goes to LookPictureActivity as "params"
     * under request code 0, which onActivityResult turns into a sliderIndex call.
     */
    @JavascriptInterface
    public void showPics(String msg, String value2) {
        if (msg != null) {
            Log.v("abcd", msg + "  " + value2);
            Intent intent = new Intent(this, LookPictureActivity.class);
            intent.putExtra("params", msg);
            startActivityForResult(intent, 0);
        }
    }

    /**
     * value must be JSON with "skuId" and a boolean "flag"; msg is the name of a page function to
     * call back. A true flag sends flagType 5, actionCode 2 and sourceType 3, and false sends 3,
     * 13 and 5. They are passed to doDelCollect in the order flagType, actionCode, skuId,
     * sourceType.
     */
    @JavascriptInterface
    public void addFavourite(String value, String msg) { // 添加商品收藏
        if (!NetworkUtils.isNetworkConnected(GoodsDetailsActivity.this)) {
            DisplayToast("网络未连接！");
            return;
        }
        Log.v("abcd", value + "  " + msg);
        boolean isLogin = PreferenceUtil.getInstance(GoodsDetailsActivity.this).getLogin();
        if (isLogin) { // 判断是否登录
            try {
                JSONObject json = new JSONObject(value);
                String skuId = json.getString("skuId");
                boolean isCollect = json.getBoolean("flag");
                if (NetworkUtils.isNetworkConnected(getApplicationContext())) {
                    int sourceType;
                    int flagType;
                    int actionCode;
                    if (isCollect) {
                        actionCode = 2;
                        flagType = 5;
                        sourceType = 3;
                    } else {
                        actionCode = 13;
                        flagType = 3;
                        sourceType = 5;
                    }
                    // Methods called from JavaScript run off the UI thread, so the web view is
                    // touched through runOnUiThread. The callback reports status true before the
                    // request is sent, whatever the server later answers. For example, msg "onFav"
                    // loads javascript:onFav({"status":true}).
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            webview_detail.loadUrl("javascript:" + msg + "({\"status\":true})");
                        }
                    });

                    RequstClient.doDelCollect(flagType, actionCode,
                            skuId, sourceType, new CustomResponseHandler(GoodsDetailsActivity.this, false) {
                                @Override
                                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                    super.onSuccess(statusCode, headers, responseString);
                                    // Error codes "0" and "-1" both show the server message, other
                                    // codes are silent, and an empty or null body shows the
                                    // failure toast.
                                    if (responseString != null && !responseString.equals("")) {
                                        JSONObject json;
                                        try {
                                            json = new JSONObject(responseString);
                                            String error = json.optString("error");
                                            if (error.equals("0")) {
                                                String msg = json.optString("msg");
                                                DisplayToast(msg);
                                            } else if (error.equals("-1")) {
                                                String msg = json.optString("msg");
                                                DisplayToast(msg);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        DisplayToast("网络异常，操作失败");
                                    }
                                }
                            });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else { // 用户未登录
            startActivity(new Intent(this, LoginsActivity.class));
        }
    }

    /**
     * h5调用接口，加入购物车
     *
     * @param value
     * @param msg
     */
    @JavascriptInterface
    public void addShoppingCar(String value, final String msg) {
        if (!NetworkUtils.isNetworkConnected(GoodsDetailsActivity.this)) {
            DisplayToast("网络未连接！");
            return;
        }
        boolean isLogin = PreferenceUtil.getInstance(GoodsDetailsActivity.this).getLogin();
        if (isLogin) {
            Log.v("abcd", value + "  " + msg);
            JSONObject json;
            try {
                json = new JSONObject(value);
                String skuId = json.getString("skuId");
                String num = json.getString("count");
                if (NetworkUtils.isNetworkConnected(getApplicationContext())) {
                    RequstClient.doAddCart(num, skuId, new CustomResponseHandler(this) {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            super.onSuccess(statusCode, headers, responseString);
                            // A body of exactly "-500" is handled like an empty one and shows the
                            // failure toast.
                            if (responseString != null && !responseString.equals("")
                                    && !responseString.equals("-500")) {
                                JSONObject json2;
                                try {
                                    json2 = new JSONObject(responseString);
                                    String error2 = json2.optString("error");
                                    // On success it shows the message, calls the page function msg
                                    // with no arguments, and then asks for a fresh cart count so
                                    // the page badge updates.
                                    if (error2.equals("0")) {
                                        String message = json2.optString("msg");
                                        DisplayToast(message);
                                        runOnUiThread(new Runnable() {

                                            @Override
                                            public void run() {
                                                webview_detail.loadUrl("javascript:" + msg + "()");
                                            }
                                        });
                                        getCartCount();
                                    } else if (error2.equals("-101")) {
                                        String message = json2.optString("msg");
                                        DisplayToast(message);
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                DisplayToast("网络异常，操作失败");
                            }
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else { // 用户未登录
            startActivity(new Intent(this, LoginsActivity.class));
        }
    }

    /**
     * Shows the "info" field of value as a short toast through the application context. If "info"
     * is missing, the exception is logged and no toast appears.
     */
    @JavascriptInterface
    public void alert(String value, String msg) {
        JSONObject json;
        try {
            json = new JSONObject(value);
            String message = json.getString("info");
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void openLoader(String value, String msg) {
        webview_detail.showLoading();
    }

    @JavascriptInterface
    public void closeLoader(String value, String msg) {
        webview_detail.hideLoading();
    }

    /**
     * Stores the raw value unparsed; onBackPressed only checks whether it contains "true".
     */
    @JavascriptInterface
    public void updateModalStatus(String value, String msg) {
        isOpen = value;
    }

    /**
     * If "share" is false or missing, the off-shelf toast is shown. Otherwise the image, info and
     * link fields are stored, and each falls back to an empty string when absent.
     */
    @JavascriptInterface
    public void getShare(String value, String msg) {
        Log.v("abc", value + msg);
        try {
            JSONObject json = new JSONObject(value);
            if (json.optBoolean("share")) {
                mainImg = json.optString("image");
                shareContent = json.optString("info");
                shareUrl = json.optString("link");
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // initShare must run first because it reads the share fields just
                        // assigned. The shared text is shareContent followed directly by shareUrl
                        // with no separator, and the image is attached only after openShare is
                        // called.
                        initShare();
                        final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
                        mController.getConfig().setSsoHandler(new SinaSsoHandler());
                        mController.getConfig().setSsoHandler(new TencentWBSsoHandler());
                        mController.setShareContent(shareContent + shareUrl);
                        mController.getConfig().removePlatform(SHARE_MEDIA.RENREN, SHARE_MEDIA.DOUBAN);
                        // 是否只有已登录用户才能打开分享选择页
                        mController.openShare(GoodsDetailsActivity.this, false);
                        mController.setShareMedia(new UMImage(GoodsDetailsActivity.this, mainImg));
                    }
                });
            } else {
                DisplayToast("该商品已下架！不能分享");
            }
            // Logs mainImg in both branches, so it may show the value left from an earlier share.
            Log.v("abc", mainImg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers handlers for WeChat, WeChat moments, QQ, QZone and SMS, and each one targets
     * shareUrl. Only the moments handler also gets shareContent as its title. It runs on every
     * successful getShare, so the handlers are created again each time.
     */
    public void initShare() { // 分享初始化
        String appID = "YOUR_WX_APP_ID";
        String appSecret = "YOUR_WX_APP_SECRET";
        // 添加微信分享
        UMWXHandler wxHandler = new UMWXHandler(GoodsDetailsActivity.this, appID, appSecret);
        wxHandler.addToSocialSDK();
        wxHandler.setTargetUrl(shareUrl);
        UMWXHandler wxCircleHandler = new UMWXHandler(GoodsDetailsActivity.this, appID, appSecret);
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();
        wxCircleHandler.setTitle(shareContent);
        wxCircleHandler.setTargetUrl(shareUrl);
        // 添加QQ支持
        String QQAppID = "YOUR_QQ_APP_ID";
        String QQappSecret = "YOUR_QQ_APP_KEY";
        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(GoodsDetailsActivity.this, QQAppID, QQappSecret);
        qqSsoHandler.addToSocialSDK();
        qqSsoHandler.setTargetUrl(shareUrl);
        // 添加QQ空间
        QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(GoodsDetailsActivity.this, QQAppID,
                QQappSecret);
        qZoneSsoHandler.addToSocialSDK();
        qZoneSsoHandler.setTargetUrl(shareUrl);
        // 添加短信
        SmsHandler smsHandler = new SmsHandler();
        smsHandler.addToSocialSDK();
        smsHandler.setTargetUrl(shareUrl);
    }

    /**
     * Sends nothing unless the user is logged in and connected. The skuid extra is passed as read,
     * so it is null when the extra is absent. A "0" reply has no visible effect, and "-101" shows
     * the server message.
     */
    private void addBrowseProduct() {
        boolean isLogin = PreferenceUtil.getInstance(GoodsDetailsActivity.this).getLogin();
        if (isLogin) {
            String skuId = getIntent().getStringExtra("skuid");
            if (NetworkUtils.isNetworkConnected(getApplicationContext())) {
                RequstClient.doAddBrowseProduct(skuId, new CustomResponseHandler(this, false) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        super.onSuccess(statusCode, headers, responseString);
                        if (responseString != null && !responseString.equals("")) {
                            JSONObject json = null;
                            try {
                                json = new JSONObject(responseString);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                return;
                            }
                            String error = json.optString("error");
                            if (error.equals("0")) {
                                String msg = json.optString("msg");
                            } else if (error.equals("-101")) {
                                String msg = json.optString("msg");
                                DisplayToast(msg);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Request 0 with RESULT_OK comes from the picture viewer. The index defaults to 1 when "picId"
     * is missing; picId 3, for example, loads sliderIndex({"imgindex":3}). Any other result,
     * including request 0 that was not OK, goes to the share SSO handler registered for that
     * request code, if there is one.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        if (requestCode == 0 && resultCode == RESULT_OK) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    int picId = data.getIntExtra("picId", 1);
                    webview_detail.loadUrl("javascript:sliderIndex({\"imgindex\":" + picId + "})");
                }
            });
        } else {
            UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
            /**使用SSO授权必须添加如下代码 */
            UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode);
            if (ssoHandler != null) {
                ssoHandler.authorizeCallBack(requestCode, resultCode, data);
            }
        }
        Log.v("abc", requestCode + "--" + resultCode);
    }

    /**
     * Refreshes the badge every time the activity comes back to the front, for example after
     * returning from CartActivity.
     */
    @Override
    protected void onResume() {

        super.onResume();
        getCartCount();
    }

    @Override
    public void onBackPressed() {
        // When the page has reported an open modal, back closes it through the page's modal
        // function and resets isOpen, so the next back press finishes the activity unless the page
        // reports the modal open again.
        if (isOpen.contains("true")) {
            webview_detail.loadUrl("javascript:modal({\"status\":false})");
            isOpen = "false";
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById looks up the views.
        setContentView(R.layout.activity_moreshare);
        String url = getIntent().getStringExtra("url");
        String skuid = getIntent().getStringExtra("skuid");
        // Both extras are required; if either is missing, the base page is loaded without a
        // suffix.
        if (url != null && skuid != null) {
            goodsDetail += url + ".html?skuId=" + skuid;
        }
        // findViewById has to run before initView because initView uses webview_detail.
        findViewById();
        initView();
        Log.v("abc", goodsDetail);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Does nothing unless the user is logged in. A reply is parsed only if it is non-empty, is not
     * "-500", and contains "error".
     */
    public void getCartCount() {
        boolean isLogin = PreferenceUtil.getInstance(GoodsDetailsActivity.this).getLogin();
        if (isLogin) {
            RequstClient.getCartAmount(new CustomResponseHandler(this, false) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    super.onSuccess(statusCode, headers, responseString);
                    if (responseString != null && !responseString.equals("")
                            && !responseString.equals("-500") && responseString.contains("error")) {

                        JSONObject json;
                        try {
                            json = new JSONObject(responseString);
                            String error = json.optString("error");
                            if (error.equals("0")) {
                                // "data" is read as a string and inserted unquoted into the
                                // JavaScript object literal, so data 5 loads
                                // setShoppingCart({"cartCount":5}). If "data" is missing,
                                // getString throws, and the catch below logs it.
                                final String cartAmount = json.getString("data");
                                System.out.println(cartAmount);
                                runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        webview_detail.loadUrl("javascript:setShoppingCart({\"cartCount\":" + cartAmount
                                                + "})");
                                    }
                                });
                            } else if (error.equals("-101")) {
                                String msg = json.optString("msg");
                                DisplayToast(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }
            });
        }
    }
}
