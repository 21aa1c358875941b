/*
 * Base for activities that show a web page. Subclasses assign webView, and optionally linEmpty and
 * btReset, before initView() runs. initView() configures the WebView, installs the JavaScript
 * bridge and chooses between the page and an empty placeholder. Links stay inside the WebView
 * unless ImageUrlUtils claims them, and a main-frame load error swaps to the placeholder.
 */
package com.daltafen.aolaigo.ui.home;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.daltafen.aolaigo.utils.NetworkUtils;

/**
 * 承载h5页面的activity基类：子类在findViewById()里给出webView、linEmpty(无网络页)和btReset(重新加载)，
 * 再调用initView()完成webView的设置和js桥接
 */
public abstract class BaseHtmlActivity extends BaseActivity {

	protected WebView webView;
	protected LinearLayout linEmpty;
	protected Button btReset;

	@SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
	@Override
	protected void initView() {
		// webView must already be set, otherwise getSettings() throws a NullPointerException.
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setAllowFileAccess(true);
		settings.setAllowUniversalAccessFromFileURLs(false);
		// Pages reach the bridge as the JavaScript object named android.
		webView.addJavascriptInterface(new JsBridge(this, webView), "android");
		webView.setWebChromeClient(new WebChromeClient());
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// When openOutsideLink returns true it has handled the URL; otherwise the URL is
				// loaded in this same WebView.
				if (ImageUrlUtils.openOutsideLink(view.getContext(), url, view.getUrl())) return true;
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
				// Errors from sub-resources such as images are ignored; only a failed main page
				// shows the placeholder.
				if (request.isForMainFrame()) {
					showEmpty(true);
				}
			}
		});
		showEmpty(!NetworkUtils.isNetworkAvailable(this));
	}

	/** 无网络或加载失败时显示空页面 */
	private void showEmpty(boolean empty) {
		// Without a placeholder layout the WebView stays visible whatever the state.
		if (linEmpty == null) {
			return;
		}
		linEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
		webView.setVisibility(empty ? View.GONE : View.VISIBLE);
	}

	/** h5包更新后重新加载当前页 */
	public void reLoading() {
		if (webView != null) {
			webView.clearCache(true);
			webView.reload();
		}
	}

	/** h5打开原生页面，子类按需处理 */
	@JavascriptInterface
	public void loadPage(String url, String title, String animType) {
	}

	/** h5统计事件，子类按需上报 */
	@JavascriptInterface
	public void eventCount(String params) {
	}
}
