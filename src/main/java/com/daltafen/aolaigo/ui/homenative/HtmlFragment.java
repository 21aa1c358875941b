/*
 * Hosts a WebView page inside the reusable CommonFragment view. createView enables JavaScript and
 * DOM storage and exposes a JsBridge to page scripts under the name "android". Link navigation
 * stays inside the WebView unless ImageUrlUtils.openOutsideLink handles the link. The page URL is
 * built from the fragment arguments, and reload loads that same URL again.
 */
package com.daltafen.aolaigo.ui.homenative;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.home.JsBridge;
import com.daltafen.aolaigo.ui.homenative.view.ExtendedWebView;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.ImageUrlUtils;

public class HtmlFragment extends CommonFragment {

    private ExtendedWebView webView;
    /**
     * Starts as the shared file path; createView may replace or extend it.
     */
    private String url = AppTools.FILEPATH;

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_fragment_layout, container, false);
        webView = (ExtendedWebView) view.findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.addJavascriptInterface(new JsBridge(getActivity(), webView), "android");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The third argument is the fragment's own url, not the clicked one; a true result
                // means the link was handled elsewhere, so nothing more loads here.
                if (ImageUrlUtils.openOutsideLink(view.getContext(), url, HtmlFragment.this.url)) return true;
                view.loadUrl(url);
                // Returning true after loadUrl keeps the WebView from also handling the link by
                // default.
                return true;
            }
        });
        Bundle bundle=getArguments();
        String url_api = bundle.getString("url","");
        String typeName = bundle.getString("typeName","");
        // Both arguments must be non-empty. typeName "custom" replaces the base with url, and any
        // other value appends url to it; otherwise the base path loads as it is.
        if (!url_api.equals("")&&!typeName.equals("")) {
            if(typeName.equals("custom")){
                url=url_api;
            }else {
                url += url_api;
            }
        }
        webView.loadUrl(url);
        return view;
    }


    public void reload() {
        // Does nothing when url is empty or before createView has created the WebView.
        if (!TextUtils.isEmpty(url)) {
            if (null != webView)
                webView.loadUrl(url);
        }
    }
}
