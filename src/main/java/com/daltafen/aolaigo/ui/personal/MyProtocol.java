/*
 * Displays a help or policy HTML page in a WebView, chosen by the "data" intent extra.
 * Registration, about and recommendation pages come from AppTools.FILEPATH. Service, logistics and
 * order-change pages load a bundled kefu asset whose file name comes from the "url" extra. Each
 * page is given a TitleBar label.
 */
package com.daltafen.aolaigo.ui.personal;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.TitleBar;

public class MyProtocol extends com.daltafen.aolaigo.common.activity.BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_protocol);
		// The "data" extra must be present; a value not matched below loads no page, though the
		// back button is still wired.
		String type = getIntent().getStringExtra("data");
		if (type.equals("regist"))
			showWebPage(AppTools.FILEPATH + "/asetting/regist_rule.html",
					"注册协议", 2);
		else if (type.equals("service"))
			showWebPage(
					"file:///android_asset/kefu/"
							+ getIntent().getStringExtra("url"), "售后服务", 2);
		else if (type.equals("logis"))
			showWebPage(
					"file:///android_asset/kefu/"
							+ getIntent().getStringExtra("url"), "物流配送", 2);
		else if (type.equals("fixOrder"))
			showWebPage(
					"file:///android_asset/kefu/"
							+ getIntent().getStringExtra("url"), "订单修改", 2);
		else if (type.equals("about"))
			showWebPage(AppTools.FILEPATH + "/asetting/about.html", "关于奥莱购", 2);
		else if (type.equals("recommander"))
			showWebPage(AppTools.FILEPATH + "/asetting/recommander.html",
					"精品应用推荐", 2);
		// The back button is set up after the page is chosen, whichever branch ran.
		ImageView backImage = (ImageView) findViewById(R.id.title_back);
		backImage.setOnClickListener(new BackClickListener(this));
	}

	@Override
	protected void initView() {
	}

	@Override
	protected void findViewById() {
	}

	/**
	 * 显示网页
	 *
	 * @param url
	 *            网页地址
	 * @param titleText
	 *            标题
	 * @param titleType
	 */
	private void showWebPage(String url, String titleText, int titleType) {

		// A TitleBar is created with the text and type, but its title view is then hidden.
		TitleBar mTitleBar = new TitleBar(this, titleText, titleType);
		TextView currentTitle = mTitleBar.getTitleView();
		currentTitle.setVisibility(View.INVISIBLE);

		WebView webView = (WebView) findViewById(R.id.title_content_wv);

		// The URL may be an asset path or a FILEPATH-based path, as passed by onCreate.
		webView.loadUrl(url);

	}
}
