/*
 * Opens a WebView page for the URL in the "url" extra, which start puts there; an empty or missing
 * URL leaves the page blank.
 */
package com.daltafen.aolaigo.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.utils.TitleBarHelper;

/**
 * 个人中心"更新提示"的详情页：在 WebView 中打开提示给出的地址。
 */
public class UpdateDetailActivity extends BaseActivity {

	public static void start(Activity activity, String url) {
		activity.startActivity(new Intent(activity, UpdateDetailActivity.class).putExtra("url", url));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myprotocol);
		// INVISIBLE hides the home icon but keeps its space in the title bar.
		new TitleBarHelper(this, "更新详情", 2).getHomeIcon().setVisibility(View.INVISIBLE);
		WebView webView = (WebView) findViewById(R.id.webview_protocol);
		// A plain WebViewClient keeps followed links inside this WebView instead of handing them
		// to another app.
		webView.setWebViewClient(new WebViewClient());
		String url = getIntent().getStringExtra("url");
		if (!TextUtils.isEmpty(url)) {
			webView.loadUrl(url);
		}
	}
}
