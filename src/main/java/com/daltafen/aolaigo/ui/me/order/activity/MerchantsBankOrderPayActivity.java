/*
 * Runs a bank payment through a page bundled in the app's assets. It passes the order code, user
 * id, user name and OS as URL-encoded JSON in the "data" query parameter, after clearing all
 * WebView cookies. The outcome is never read from the page itself. When the WebView requests the
 * bank return URL, or the user presses back or taps a button, the activity asks the server through
 * requestMechantSearchOrder with what 1, and payHandler decides the result. backPressed marks that
 * the user is leaving, so an answer that is not final still closes the screen.
 */
package com.daltafen.aolaigo.ui.me.order.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cmb.pb.util.CMBKeyboardFunc;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.event.count.PayEventActivity;
import com.daltafen.aolaigo.ui.me.order.bean.mechantbank.MeChantSearchOrderBean;
import com.daltafen.aolaigo.ui.me.order.request.OrderRequest;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.view.LoadingDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class MerchantsBankOrderPayActivity extends PayEventActivity implements View.OnClickListener {

    private LoadingDialog loadingDialog;

    private TextView prePageView, completedPageView;

    private WebView webView = null;

    private OrderRequest orderRequester;

    private String orderCode;

    private boolean paySuccess = false;

    /**
     * Set by back or the previous-page button and never cleared, so after either one every later
     * query answer closes the screen.
     */
    private boolean backPressed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.merchants_bank_order_pay_layout);
        findViewById();
        initView();
    }

    @Override
    protected void findViewById() {
        orderRequester = new OrderRequest();
        loadingDialog = new LoadingDialog(this, R.style.load_dialog);
        loadingDialog.setCanceledOnTouchOutside(false);
        View view = getLayoutInflater().inflate(R.layout.load_doag, null);
        loadingDialog.setContentView(view);
        prePageView = (TextView) findViewById(R.id.merchent_page_pre);
        prePageView.setOnClickListener(this);
        completedPageView = (TextView) findViewById(R.id.merchent_page_completed);
        completedPageView.setOnClickListener(this);

        webView = (WebView) findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setAllowContentAccess(true);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // The page keeps no form data or passwords and cannot be zoomed.
        settings.setSaveFormData(false);
        settings.setSavePassword(false);
        settings.setSupportZoom(false);
        webView.setWebChromeClient(chromeClient);//辅助WebView的wcc（比如js弹窗）
        webView.setWebViewClient(webViewClient);//辅助WebView的wvcc（比如页面跳转）

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        orderCode = getIntent().getStringExtra("order_code");
        // For order code A1 this yields {"order_code":"A1","uid":…,"uname":…,"OS":"android"}, with
        // a newline after the uid value. The whole string is then percent-encoded so it can travel
        // as a single query value.
        String str = "{\"order_code\":\"" + orderCode + "\",\"uid\":\"" + AppTools.UID + "\",\n" +
                "\"uname\":\"" + AppTools.NAME + "\",\"OS\":\"android\"}";
        try {
            str = URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            // createInstance must come before getInstance, which throws otherwise. The empty catch
            // lets the page load even if clearing cookies fails.
            CookieSyncManager.createInstance(getApplicationContext());// 创建CookieSyncManager实例
            CookieManager.getInstance().removeAllCookie();// 删除Cookie的所有cookie
            CookieSyncManager.getInstance().sync();
        } catch (Exception e) {
        }
        webView.loadUrl("file:///android_asset/mechant/index.html" + "?" + "data=" + str);
    }

    @Override
    protected void initView() {

    }

    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (loadingDialog != null && !loadingDialog.isShowing() && !isFinishing()) {
                loadingDialog.show();
                Display widthDefaultDisplay = getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams loadParams = loadingDialog.getWindow().getAttributes();
                loadParams.width = widthDefaultDisplay.getWidth();
                loadingDialog.getWindow().setAttributes(loadParams);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
                loadingDialog.dismiss();
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            WebResourceResponse webResourceResponse;
            // This is a prefix match on the full URL, scheme included, so any query string after
            // the handler path still triggers the order query.
            if (request.getUrl().toString().startsWith("http://pay1.shop.example/handler/cmbappreturn.ashx")) {
                orderRequester.requestMechantSearchOrder(MerchantsBankOrderPayActivity.this, orderCode, payHandler, 1);
                // Returning null lets the WebView load the return URL normally while the server
                // query runs.
                webResourceResponse = null;
            } else {
                webResourceResponse = super.shouldInterceptRequest(view, request);
            }
            return webResourceResponse;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // When CMBKeyboardFunc reports that it handled the URL, loading stops here; otherwise
            // the default handling applies.
            if (new CMBKeyboardFunc(MerchantsBankOrderPayActivity.this).HandleUrlCall(view, url)) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    };

    /**
     * Error "0" gives result 1 and "-1" gives result 0; both put the server's msg on the intent
     * and finish. Any other code, a null code or a null answer leaves the screen open unless
     * backPressed is set.
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Intent intent;
            switch (msg.what) {
                case 1:
                    MeChantSearchOrderBean bean = (MeChantSearchOrderBean) msg.obj;
                    if (bean != null) {
                        String code = bean.getError();
                        String message = bean.getMsg();
                        intent = getIntent();
                        intent.putExtra("msg", message);
                        if (code != null) {
                            if (code.equals("0")) {
                                paySuccess = true;
                                setResult(1, intent);
                                finish();
                                // Analytics runs after finish is requested, and any exception is
                                // only printed, so tracking cannot change the result.
                                try {
                                    eventAnalysisParameter("\u4e00\u7f51\u901a\u652f\u4ed8\u6210\u529f");
                                    trackEvent("merchent_pay_sucess");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (code.equals("-1")) {
                                paySuccess = false;
                                setResult(0, intent);
                                finish();
                            }
                        }
                    }
                    break;
            }
            // After back, an answer that is neither paid nor unpaid, or a failed query, still leaves as unpaid.
            if (backPressed && !isFinishing()) {
                // isFinishing is already true after either finish above, so this step never
                // replaces their result. It sets a bare result 0 with no msg extra.
                setResult(0);
                finish();
            }
        }
    };

    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            // 进行confirm操作
            return super.onJsConfirm(view, url, message, result);
        }
    };

    @Override
    public void onBackPressed() {
        // Back does not close the screen directly; closing waits for the query answer handled by
        // payHandler.
        backPressed = true;
        orderRequester.requestMechantSearchOrder(this, orderCode, payHandler, 1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.merchent_page_pre:
                backPressed = true;
                orderRequester.requestMechantSearchOrder(this, orderCode, payHandler, 1);
                break;
            // This button leaves backPressed unset, so an answer other than "0" or "-1" keeps the
            // payment page open.
            case R.id.merchent_page_completed:
                orderRequester.requestMechantSearchOrder(this, orderCode, payHandler, 1);
                break;
        }
    }

}
