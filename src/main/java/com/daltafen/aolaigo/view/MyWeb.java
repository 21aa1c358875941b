/*
 * Wraps a WebView for H5 pages: initWeb turns on JavaScript and DOM storage, exposes the given
 * Activity to page scripts under the name "android", and creates the JsBridge that the other
 * public methods forward to. A WebViewClient set in initWeb sends link loads through
 * ImageUrlUtils, shows and hides the loader around each page load, and swaps in an offline layout
 * when loading fails. Until initWeb has run, bridge is null and showLoading, hideLoading and
 * loadPage do nothing.
 */
package com.daltafen.aolaigo.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.daltafen.aolaigo.ui.home.JsBridge;
import com.daltafen.aolaigo.utils.ImageUrlUtils;

/**
 * 加载H5页面的WebView：页面通过 "android" 调用当前Activity的@JavascriptInterface方法，
 * 加载框和打开原生页面交给JsBridge
 */
public class MyWeb extends WebView {

    /**
     * Created in initWeb; while it is still null, the forwarding methods below are no-ops.
     */
    private JsBridge bridge;

    public MyWeb(Context context) {
        super(context);
    }

    public MyWeb(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param showLoading 页面加载过程中是否显示加载框
     * @param offLine     加载失败时显示的无网络布局，可为null
     */
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    public void initWeb(Activity activity, final boolean showLoading, final LinearLayout offLine) {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        addJavascriptInterface(activity, "android");
        bridge = new JsBridge(activity, this);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading url itself; the URL of the page
                // currently shown is passed along with the target.
                return ImageUrlUtils.openOutsideLink(view.getContext(), url, view.getUrl());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (showLoading) {
                    showLoading();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (showLoading) {
                    hideLoading();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Closes the loader even when showLoading is false, and before the offline check;
                // without an offLine layout, only the loader is closed and the WebView stays
                // visible.
                hideLoading();
                if (offLine != null) {
                    setVisibility(View.GONE);
                    offLine.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void showLoading() {
        if (bridge != null) {
            bridge.openLoader(null, null);
        }
    }

    public void hideLoading() {
        if (bridge != null) {
            bridge.closeLoader(null, null);
        }
    }

    /** 页面要求打开的原生页面 */
    public void loadPage(String pageName, String params, String callback) {
        if (bridge != null) {
            bridge.loadPage(pageName, params, callback);
        }
    }
}
