/*
 * Shows a payment-mode help page in a WebView, built from AppTools.FILEPATH joined with
 * AppTools.ABC_PAY_MODE_DETAIL, and closes when the back label is tapped. ButterKnife.bind must
 * run in onCreate before loadPayModePage, because that method uses the bound mWebAbc.
 */
package com.daltafen.aolaigo.ui.me.order.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.ui.home.JsBridge;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.ImageUrlUtils;

public class AbcPayModeActivity extends BaseActivity {
    @BindView(R.id.s_back)
    TextView mSBack;
    @BindView(R.id.textView_content)
    TextView mTextViewContent;
    @BindView(R.id.divide)
    View mDivide;
    @BindView(R.id.web_abc)
    WebView mWebAbc;
    private String filePath = AppTools.FILEPATH;
    private String payModeUrl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abc_pay_mode);
        ButterKnife.bind(this);
        payModeUrl = filePath+AppTools.ABC_PAY_MODE_DETAIL;
        loadPayModePage();
    }

    @Override
    protected void findViewById() {

    }

    @Override
    protected void initView() {

    }

    private void loadPayModePage() {
        WebSettings websettings = mWebAbc.getSettings();
        websettings.setJavaScriptEnabled(true);
        websettings.setDomStorageEnabled(true);
        // Page script can call into a JsBridge through the global name "android".
        mWebAbc.addJavascriptInterface(new JsBridge(this, mWebAbc), "android");
        mWebAbc.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links that openOutsideLink reports as handled are consumed there. Every other
                // link loads in this same WebView, and returning true keeps the system from
                // opening it anywhere else.
                if (ImageUrlUtils.openOutsideLink(AbcPayModeActivity.this, url, payModeUrl)) return true;
                view.loadUrl(url);
                return true;
            }
        });
        mWebAbc.loadUrl(payModeUrl);
    }

    @OnClick(R.id.s_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.s_back:
                finish();
                break;
        }
    }
}
