/*
 * Runs a web payment page in a WebView loaded from the "url" extra, showing a loading dialog while
 * each page loads. The screen closes with result 0 when the page requests one of four bank return
 * addresses, when either toolbar button is tapped, or on back with no web history left.
 * resultHandler turns a YPLBankBean message (what 1) into a result: 1 with a "msg" extra when
 * error is "0", and 0 when it is "-1". onCreate calls findViewById, which does all the setup,
 * before initView, which is empty.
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.event.count.PayEventActivity;
import com.daltafen.aolaigo.ui.me.order.bean.yplbank.YPLBankBean;
import com.daltafen.aolaigo.ui.me.order.request.OrderRequest;
import com.daltafen.aolaigo.view.LoadingDialog;

public class YipiaolianOrderpayActivity extends PayEventActivity implements View.OnClickListener {
    private WebView webView = null;
    private LoadingDialog loadingDialog;
    private OrderRequest awardInfoLoader;
    private TextView prePageView, completedPageView;
    private String orderCode;
    /**
     * Set by resultHandler to record the outcome of the last bank reply it handled.
     */
    private boolean paySucceeded = false;
    private Handler resultHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    YPLBankBean bean = (YPLBankBean) msg.obj;
                    if (bean != null) {
                        String error = bean.getError();
                        String returnMsg = bean.getMsg();
                        Intent intent = getIntent();
                        intent.putExtra("msg", returnMsg);
                        // A null error, or any code other than "0" and "-1", leaves the screen
                        // open and the result unset.
                        if (error != null) {
                            if (error.equals("0")) {
                                paySucceeded = true;
                                // Result 1 with the original intent plus "msg" marks success. The
                                // analytics calls run after finish and their failures are caught,
                                // so they cannot change the result.
                                setResult(1, intent);
                                finish();
                                try {
                                    eventAnalysisParameter("易票联支付成功");
                                    trackEvent("yplbank_pay_sucess");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else if (error.equals("-1")) {
                                paySucceeded = false;
                                setResult(0, intent);
                                finish();
                            }
                        }
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ypl_pay_layout);
        findViewById();
        initView();
    }

    @Override
    protected void findViewById() {
        awardInfoLoader = new OrderRequest();
        // The dialog cannot be dismissed by touching outside it; only onPageFinished closes it.
        loadingDialog = new LoadingDialog(this, R.style.load_dialog);
        loadingDialog.setCanceledOnTouchOutside(false);
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.load_doag, null);
        loadingDialog.setContentView(view);
        prePageView = (TextView) findViewById(R.id.ypl_page_pre);
        prePageView.setOnClickListener(this);
        completedPageView = (TextView) findViewById(R.id.ypl_page_completed);
        completedPageView.setOnClickListener(this);
        webView = (WebView) findViewById(R.id.webView);
        WebSettings webSetting = webView.getSettings();
        webSetting.setAllowContentAccess(true);
        webSetting.setAllowFileAccessFromFileURLs(true);
        webSetting.setAllowContentAccess(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);

        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(viewClient) ;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // WebSettings.MIXED_CONTENT_NEVER_ALLOW stops a page served over https from loading
            // http resources.
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // Loads the page before orderCode is read; the WebView clients are already attached, so
        // the first page load is observed.
        String url = getIntent().getStringExtra("url");

        webView.loadUrl(url);
        orderCode = getIntent().getStringExtra("order_code");
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Confirm dialogs fall through to the default WebChromeClient handling.
     */
    private WebChromeClient chromeClient = new WebChromeClient() {

        @Override
        public boolean onJsConfirm(WebView view, String url, String message,
                                   final JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }
    };
    private WebViewClient viewClient = new WebViewClient() {
        @Override
        public void onReceivedSslError(WebView view,
                                       SslErrorHandler handler, SslError error) {
            // Any SSL error cancels the load instead of proceeding with the page.
            handler.cancel();
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Skips showing when the dialog is already up or the activity is finishing, since
            // showing a dialog on a finishing activity can fail. The width is set after show, so
            // the dialog spans the full display width.
            if (loadingDialog != null && !loadingDialog.isShowing()
                    && !YipiaolianOrderpayActivity.this.isFinishing()) {
                loadingDialog.show();
                Display d = getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams p = loadingDialog.getWindow()
                        .getAttributes();
                p.width = d.getWidth();
                loadingDialog.getWindow().setAttributes(p);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (loadingDialog != null && loadingDialog.isShowing()
                    && !YipiaolianOrderpayActivity.this.isFinishing()) {
                loadingDialog.dismiss();
            }
        }


        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            WebResourceResponse webResourceResponse = null;

            String url = request.getUrl().toString();

            // Bank return pages close the payment screen
            if (url.startsWith("https://www.epaylinks.cn/paycenter/v2.0/ccbreturn.do?POSID=")
                    && !"".equals(url)) {
                YipiaolianOrderpayActivity.this.setResult(0);
                YipiaolianOrderpayActivity.this.finish();

            } else if (url.startsWith("https://www.epaylinks.cn/paycenter/v2.0/cmbwapreturn.do?Succeed=Y")
                    && !"".equals(url)) {
                YipiaolianOrderpayActivity.this.setResult(0);
                YipiaolianOrderpayActivity.this.finish();

            } else if (url.startsWith("https://www.epaylinks.cn/paycenter/v2.0/bcohwapReturn.do")
                    && !"".equals(url)) {
                YipiaolianOrderpayActivity.this.setResult(0);
                YipiaolianOrderpayActivity.this.finish();
            } else if (url.startsWith("https://www.epaylinks.cn/paycenter/v2.0/abcwapReturn.do")
                    && !"".equals(url)) {
                YipiaolianOrderpayActivity.this.setResult(0);
                YipiaolianOrderpayActivity.this.finish();
            } else {
                webResourceResponse = super.shouldInterceptRequest(view, request);
            }
            return webResourceResponse;
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isGoBack = false;
        // Back first steps through web history; only with no history left does it fall to super,
        // which reaches onBackPressed and returns 0.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            isGoBack = true;
        } else {
            isGoBack = super.onKeyDown(keyCode, event);
        }
        return isGoBack;
    }

    @Override
    public void onBackPressed() {
        // Any back press that reaches here reports 0, whatever the page has shown.
        setResult(0);
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // Both toolbar buttons close with result 0; which outcome was reached is left for the
            // caller to determine.
            case R.id.ypl_page_pre:
            case R.id.ypl_page_completed:
                this.setResult(0);
                this.finish();
                break;
        }
    }
}
