/*
 * Shows a product-detail web page in a MyWeb view and serves as the bridge that the page's
 * JavaScript calls by method name. Each bridge call passes a params string and the name of a
 * callback function. In onCreate, the intent's url and skuid extras are combined into the page
 * address, then the view is bound and loaded. The cart, favourite and page methods check the
 * stored login flag and parse JSON params. They then call RequstClient, and on success they show a
 * toast, open another activity, or push the result back to the page by loading a javascript: URL
 * on the UI thread. The cart count is fetched again on every resume and after each successful add,
 * and the picture viewer's result sets the page slider's index.
 */
package com.daltafen.aolaigo.ui.gooddetail.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.request.CustomResponseHandler;
import com.daltafen.aolaigo.request.RequstClient;
import com.daltafen.aolaigo.ui.cart.CartActivity;
import com.daltafen.aolaigo.ui.me.LoginActivity;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.NetworkUtils;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.daltafen.aolaigo.utils.TitleBar;
import com.daltafen.aolaigo.view.MyWeb;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class SendDetailsActivity extends BaseActivity {

    /**
     * Assigned in findViewById(), which must run before initView() because initView() dereferences
     * this field.
     */
    MyWeb webview_detail;

    /**
     * Base page address. With url "goods" and skuid "88", onCreate turns it into AppTools.FILEPATH
     * + "index.html#!views/goods.html?skuId=88".
     */
    private String goodsDetail = AppTools.FILEPATH + "index.html#!views/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_details);
        String url = getIntent().getStringExtra("url");
        String guige = getIntent().getStringExtra("skuid");
        // The suffix is appended only when both extras are present. If either is missing, the bare
        // base address is loaded.
        if (url !=null&&guige!=null)
            goodsDetail=goodsDetail+url+".html?skuId="+guige;
        // Binds the view first, so that initView() finds a non-null webview_detail when it loads
        // goodsDetail.
        findViewById();
        initView();
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    @Override
    protected void initView() {
        new TitleBar(this,"商品详情",2);
        webview_detail.initWeb(this,false,null);
        webview_detail.loadUrl(goodsDetail);
    }

    @Override
    protected void findViewById() {
        webview_detail = (MyWeb) findViewById(R.id.webview_detail);

    }

    /**
     * Both arguments are ignored. The page uses this call only to show the view's loading
     * indicator.
     */
    @JavascriptInterface
    public void openLoader(String params, String jsMethod) {
        this.webview_detail.showLoading();
    }

    @JavascriptInterface
    public void closeLoader(String params, String jsMethod) {
        this.webview_detail.hideLoading();
    }
    /**
     * 打开图片浏览界面，返回时通过 sliderIndex 回传当前图片序号
     */
    @JavascriptInterface
    public void showPics(final String params, String jsMethod) {
        // A null params opens nothing. Request code 0 is the one onActivityResult() checks to send
        // the chosen picture index back to the page.
        if (params != null) {
            Log.v("abcd", params + "  " + jsMethod);
            Intent intent = new Intent(this, LookPictureActivity.class);
            intent.putExtra("params", params);
            startActivityForResult(intent, 0);
        }
    }
    /**
     * 以 Toast 显示参数中的 info
     */
    @JavascriptInterface
    public void alert(final String params, String jsMethod) {
        try {
            // params must be a JSON object with an "info" key. Malformed JSON or a missing key
            // throws JSONException, which is caught, so no toast appears.
            JSONObject jsonObject = new JSONObject(params);
            String string = jsonObject.getString("info");
            Toast.makeText(getApplicationContext(), string,
                    Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 添加购物车，成功后回调 jsMethod 并刷新购物车数量
     */
    @JavascriptInterface
    public void addShoppingCar(String params, final String jsMethod) {
        // When not logged in, nothing is sent and the login screen is opened instead.
        if(PreferenceUtil.getInstance(this).getLogin()){
            Log.v("abcd", params + "  " + jsMethod);
            JSONObject jsonObject = null;
            try {
                // Expects params like {"skuId":"88","count":"2"}. A missing key throws
                // JSONException before any request is made.
                jsonObject = new JSONObject(params);
                String skuId = jsonObject.getString("skuId");
                String count = jsonObject.getString("count");
                // Offline calls end here silently, with no toast and no callback to the page.
                if (NetworkUtils.isNetworkAvailable(
                        getApplicationContext())) {
                    RequstClient.doAddCart(count, skuId,
                            new CustomResponseHandler(this) {
                                @Override
                                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                    super.onSuccess(statusCode, headers, responseString);
                                    // An empty body or the literal "-500" counts as a network
                                    // failure and gives the generic toast. Any other body is
                                    // parsed as JSON.
                                    if (responseString != null && !responseString.equals("") && !responseString.equals("-500")) {
                                        JSONObject jo = null;
                                        try {
                                            jo = new JSONObject(responseString);
                                            String error = jo.optString("error");
                                            // Only "0" counts as success and "-101" shows the
                                            // server's message. Any other error code is ignored
                                            // without feedback.
                                            if (error.equals("0")) {// 成功
                                                String msg = jo.optString("msg");
                                                DisplayToast(msg);
                                                // WebView calls must run on the UI thread, so the
                                                // callback to the page is posted there. The callback
                                                // is made with no arguments.
                                                SendDetailsActivity.this.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        webview_detail.loadUrl("javascript:" + jsMethod + "()");
                                                    }
                                                });
                                                // Starts a second request, so the page's cart badge
                                                // is updated through setShoppingCart once the add
                                                // has succeeded.
                                                getCartCount();
                                            } else if (error.equals("-101")) {// 失败！
                                                String msg = jo.optString("msg");
                                                DisplayToast(msg);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        DisplayToast("网络异常，操作失败");
                                    }
                                }
                            }
                    );

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else{
            startActivity(new Intent(this,LoginActivity.class));
        }

    }

    /**
     * 获取购物车数量，结果通过 setShoppingCart 回传页面
     */
    @JavascriptInterface
    public void getShoppingCarNumber(final String params, final String jsMethod) {
        // params and jsMethod are unused. The answer always goes to the page's fixed
        // setShoppingCart function, not to the supplied callback.
        getCartCount();
    }
    /**
     * Does nothing when not logged in. It is also called from addShoppingCar and onResume(), so
     * the page's badge follows cart changes made outside this screen.
     */
    public void getCartCount(){
        if (PreferenceUtil.getInstance(this).getLogin()) {
            RequstClient.getCartAmount(new CustomResponseHandler(this,false) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    super.onSuccess(statusCode, headers, responseString);
                    // Beyond the checks used when adding to the cart, the body must also contain
                    // the text "error" before it is parsed.
                    if (responseString != null && !responseString.equals("") && !responseString.equals("-500") && responseString.contains("error")) {
                        JSONObject jo = null;
                        try {
                            jo = new JSONObject(responseString);
                            String error = jo.optString("error");
                            if (error.equals("0")) {// 成功
                                // The "data" value is inserted into the script unquoted. For data
                                // "3", the page receives
                                // javascript:setShoppingCart({"cartCount":3}). A missing "data"
                                // key throws JSONException, which is caught.
                                final String cartAmount = jo.getString("data");
                                System.out.println(cartAmount);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        SendDetailsActivity.this.webview_detail.loadUrl("javascript:setShoppingCart({\"cartCount\":"+cartAmount+"})");
                                    }
                                });
                            } else if (error.equals("-101")) {// 失败！
                                String msg = jo.optString("msg");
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

    /**
     * 收藏商品，参数含 skuId 和 flag，成功后回调 jsMethod({"status":true})
     */
    @JavascriptInterface
    public void addFavourite(String params, final String jsMethod) {
       Log.v("abcd", params + "  " + jsMethod);
        if(PreferenceUtil.getInstance(this).getLogin()){
            // Defaults match the flag-false case. A true flag swaps them, so the request becomes
            // doDelCollect(5, 2, skuId, 3, ...) instead of doDelCollect(3, 13, skuId, 5, ...).
            int cmd= 13;
            int from1= 3;
            int from2=5;
            try {
                JSONObject jsonObject = new JSONObject(params);
                String skuId = jsonObject.getString("skuId");
                // getBoolean requires a "flag" key. A missing flag ends the call in the catch
                // block without any request.
                boolean flag = jsonObject.getBoolean("flag");
                if(NetworkUtils.isNetworkAvailable(getApplicationContext())){
                    if(!flag){
                        cmd = 13;
                        from1 = 3;
                        from2 = 5;
                    }else{
                        cmd = 2;
                        from1 = 5;
                        from2 = 3;
                    }
                    // cmd is reassigned above, so the anonymous handler needs this effectively
                    // final copy to read it.
                    final int finalCmd = cmd;

                    RequstClient.doDelCollect(from1, cmd, skuId, from2, new CustomResponseHandler(this) {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            super.onSuccess(statusCode, headers, responseString);
                            if(responseString!=null&&!responseString.equals("")){
                                JSONObject jo = null;
                                try {
                                    jo = new JSONObject(responseString);
                                    String error = jo.optString("error");
                                    if (error.equals("0")) {// 成功
                                        String msg = jo.optString("msg");
                                        DisplayToast(msg);
                                        // cmd can only be 2 or 13 here. Either way the page
                                        // receives the same {"status":true} callback after a
                                        // successful response.
                                        if(finalCmd==2){
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    webview_detail.loadUrl("javascript:"+jsMethod+"({\"status\":true})");
                                                }
                                            });

                                        }else if(finalCmd ==13){
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    webview_detail.loadUrl("javascript:"+jsMethod+"({\"status\":true})");
                                                }
                                            });
                                        }

                                    } else if (error.equals("-1")) {// 失败！
                                        String msg = jo.optString("msg");
                                        DisplayToast(msg);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }else{
                                DisplayToast("网络异常，操作失败");
                            }
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else{
            startActivity(new Intent(this,LoginActivity.class));
        }


    }

    /**
     * Login is required for every pagetype. "shoppingCart" opens the cart directly, while "pay"
     * first adds the item and opens the cart only after the server confirms. Any other pagetype
     * does nothing.
     */
    @JavascriptInterface
    public void loadPage(final String pagetype, String params, String jsMethod) {
        if (PreferenceUtil.getInstance(this).getLogin()) {
            if (pagetype != null && pagetype.equals("shoppingCart")) {
                Intent intent = new Intent(this,CartActivity.class);
                // The "detail" extra is passed to CartActivity on both the direct path and the pay
                // path.
                intent.putExtra("detail","detail");
                startActivity(intent);
            } else if (pagetype != null && pagetype.equals("pay")) {
                Log.v("abcd", params + "  " + jsMethod);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(params);
                    String skuId = jsonObject.getString("skuId");
                    String count = jsonObject.getString("count");
                    if (NetworkUtils.isNetworkAvailable(
                            getApplicationContext())) {
                        RequstClient.doAddCart(count, skuId,
                                new CustomResponseHandler(this) {
                                    @Override
                                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                        super.onSuccess(statusCode, headers, responseString);
                                        // Unlike addShoppingCar, "-500" is not filtered here. It
                                        // reaches the JSON parse, fails, and the handler returns
                                        // quietly.
                                        if (responseString != null && !responseString.equals("")) {
                                            JSONObject jo = null;
                                            try {
                                                jo = new JSONObject(responseString);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                jo = null;
                                            }
                                            // A body that cannot be parsed ends the flow with no
                                            // toast and no navigation.
                                            if (jo == null) {
                                                return;
                                            }
                                            String error = jo.optString("error");
                                            if (error.equals("0")) {// 成功
                                                String msg = jo.optString("msg");
                                                Intent intent = new Intent(SendDetailsActivity.this, CartActivity.class);
                                                intent.putExtra("detail","detail");
                                                startActivity(intent);
                                            } else if (error.equals("-101")) {// 失败！
                                                String msg = jo.optString("msg");
                                                DisplayToast(msg);
                                            }
                                        }
                                    }
                                }

                        );


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }else{
            startActivity(new Intent(this,LoginActivity.class));
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first start and on every return to this screen, for example after logging in or
        // leaving the cart, so the page's count stays current.
        getCartCount();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // 图片浏览返回后，将当前图片序号同步给页面
        if (requestCode == 0 && resultCode == RESULT_OK) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Defaults to 1 if the viewer returned no "picId". A returned value of 4
                    // produces javascript:sliderIndex({"imgindex":4}).
                    int picId = data.getIntExtra("picId", 1);
                    webview_detail.loadUrl("javascript:sliderIndex({\"imgindex\":" + picId + "})");
                }
            });

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
