/*
 * Shows a category web page in a MyWeb view, or an offline panel when no network is available.
 * onCreate binds the views and listeners, then initView calls loadCategoryPage, which picks the
 * visible view and loads the fixed url. onResume reloads the page the same way when the
 * application's clear-cate flag is set. Back presses go to the parent MainActivity, so they do not
 * close this screen.
 */
package com.daltafen.aolaigo.ui.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltafen.aolaigo.BaseApplication;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.ui.MainActivity;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.NetworkUtils;
import com.daltafen.aolaigo.view.MyWeb;

@SuppressLint("JavascriptInterface")
@Deprecated
public class CategoryActivity extends BaseActivity {
	private MyWeb myWeb;
	/**
	 * This is a local page under AppTools.FILEPATH, with a hash route to the category view.
	 */
	private String url = AppTools.FILEPATH + "index.html#!views/category.html";
	private LinearLayout offLine; //未链接页
	private Button btnRefresh;
	private BaseApplication app;

    @SuppressLint("SetJavaScriptEnabled")
	@Override
    protected void initView() {
		loadCategoryPage();
    }

	public void loadCategoryPage() {
		// The url is loaded in both branches. Only the online branch calls initWeb, which is given
		// the offline layout.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			myWeb.setVisibility(View.GONE);
			offLine.setVisibility(View.VISIBLE);
		} else {
			myWeb.setVisibility(View.VISIBLE);
			offLine.setVisibility(View.GONE);
			myWeb.initWeb(this, true, offLine);
		}
		myWeb.loadUrl(url);
	}

	@Override
	protected void findViewById() {
		myWeb = (MyWeb) findViewById(R.id.web);
		offLine = (LinearLayout) findViewById(R.id.offline);
		btnRefresh = (Button) findViewById(R.id.btnRefresh);
		btnRefresh.setOnClickListener(new CategoryRefreshListener(this));
		((TextView) findViewById(R.id.titleText))
				.setOnClickListener(new CategoryTitleListener(this));
	}

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
		app = (BaseApplication) getApplication();
		// findViewById must run before initView, because loadCategoryPage uses myWeb and offLine.
		findViewById();
		initView();
	}
	@Override
	protected void onResume(){

		super.onResume();
		if (app.isClearCate()){
			// The flag is cleared before the reload, so one set of the flag gives one reload.
			app.setClearCate(false);
			loadCategoryPage();
		}
	}

	@Override
	public void onBackPressed() {
		((MainActivity) getParent()).setHomeActivity();
	}
}
