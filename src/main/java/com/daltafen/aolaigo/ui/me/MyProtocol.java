/*
 * Shows one of several help or agreement pages in a WebView, chosen by the "data" extra. Most
 * pages are local asset files, and three build their path from an extra "url" under the kefu asset
 * folder. One page is read from a path under AppTools.FILEPATH. Each choice also sets the
 * title-bar text.
 */
package com.daltafen.aolaigo.ui.me;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.TitleBarHelper;

/**
 * 协议及说明页面
 */
public class MyProtocol extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myprotocol);
		String fileURL = "";
		int flag = 2;
		String data = this.getIntent().getStringExtra("data");
		// With data "about" this becomes the full class name followed by "_about".
		this.symeto_eventname = this.getClass().getName() + "_" + data;//添加统计代码
		// data must be present: a missing extra makes this equals call throw, and an unknown value
		// loads no page and builds no title bar.
		if (data.equals("regist")) {
			fileURL = "file:///android_asset/html/protocol.html";
			loadPage(fileURL, "注册协议", flag);

		} else if (data.equals("service")) {
			fileURL = "file:///android_asset/" + "kefu/"
					+ this.getIntent().getStringExtra("url");
			loadPage(fileURL, "售后服务", flag);

		} else if (data.equals("logis")) {
			fileURL = "file:///android_asset/" + "kefu/"
					+ this.getIntent().getStringExtra("url");
			loadPage(fileURL, "物流配送", flag);
		} else if (data.equals("fixOrder")) {
			fileURL = "file:///android_asset/" + "kefu/"
					+ this.getIntent().getStringExtra("url");
			loadPage(fileURL, "订单修改", flag);
		} else if (data.equals("about")) {
			fileURL = "file:///android_asset/html/about.html";
			loadPage(fileURL, "关于奥莱购", flag);
		} else if (data.equals("recommander")) {
			fileURL = AppTools.FILEPATH + "/asetting/recommander.html";
			loadPage(fileURL, "精品应用推荐", flag);
		}
		((ImageView) this.findViewById(R.id.s_return_home))
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						MyProtocol.this.finish();
						MyProtocol.this.openActivity(1);
					}
				});
	}

	private void loadPage(String URL, String tag, int flag) {
		// The title bar is built here, after setContentView, and its home icon is hidden on every
		// page.
		TitleBarHelper titleBarHelper = new TitleBarHelper(this, tag, flag);
		titleBarHelper.getHomeIcon().setVisibility(View.INVISIBLE);
		WebView pw = (WebView) this.findViewById(R.id.webview_protocol);
		pw.loadUrl(URL);
	}

	@Override
	protected void findViewById() {

	}

	@Override
	protected void initView() {
		
	}

}
