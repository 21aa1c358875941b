/*
 * Shows the help-service HTML page from the app's file path in a WebView. A retry button reloads
 * the page when the network is available, and otherwise hides the WebView and shows the empty
 * layout.
 */
package com.daltafen.aolaigo.ui.me;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.home.BaseHtmlActivity;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.NetworkUtils;

/**
 * 售后服务
 */
public class AfterService extends BaseHtmlActivity {

    /**
     * Starts as FILEPATH; initView appends helpPagePath once, so later loads use FILEPATH plus the
     * help page path.
     */
    public String pageUrl = AppTools.FILEPATH;
    public String helpPagePath = "app/activity/html/other/helpservice.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_service_webview);
        findViewById();
        initView();
    }

    @Override
    protected void findViewById() {
        // The parent binds its views first; the shared fields are then set from this screen's own
        // layout.
        super.findViewById();
        webView = (WebView) findViewById(R.id.search_web);
        linEmpty = (LinearLayout) findViewById(R.id.lin);
        btReset = (Button) findViewById(R.id.button1);
        btReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkAvailable(AfterService.this)) {
                    webView.setVisibility(View.VISIBLE);
                    linEmpty.setVisibility(View.GONE);
                    // The retry button reloads the full address built in initView, not the bare
                    // file path.
                    webView.loadUrl(pageUrl);
                } else {
                    webView.setVisibility(View.GONE);
                    linEmpty.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // Must run only once, because each call appends the help path again.
        pageUrl += helpPagePath;
        webView.loadUrl(pageUrl);
    }
}
