/*
 * Web page screen for a route passed as the intent extra "url", with an optional "id" and a
 * "title" shown in the title text. onCreate appends the encoded url and then "?id=", binds the
 * views and calls initView to load the page. Tapping the title or the back image finishes the
 * screen. The back key also starts MainActivity first.
 */
package com.daltafen.aolaigo.ui.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.ui.MainActivity;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.view.MyWeb;

import java.net.URLEncoder;

@Deprecated
public class PushHuodongActivity extends BaseActivity {

	private MyWeb myWeb;
	private String url = AppTools.FILEPATH + "index.html#!";

	@Override
	protected void findViewById() {
		myWeb = (MyWeb) findViewById(R.id.myWeb);
		((TextView) findViewById(R.id.title_text)).setText(getIntent()
				.getStringExtra("title"));
		((TextView) findViewById(R.id.title_text))
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
		((ImageView) findViewById(R.id.back_image)).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void initView() {
		myWeb.initWeb(this, false, null);
		myWeb.loadUrl(url);

	}

	@Override
	public void onBackPressed() {
		 // MainActivity is started before super.onBackPressed finishes this screen, so leaving
		 // returns to the main screen.
		 startActivity(new Intent(PushHuodongActivity.this,MainActivity.class));
		super.onBackPressed();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_push_huodong);
		
		try {
			String url2 = getIntent().getStringExtra("url");
			// With no "url" extra, URLEncoder.encode throws. The catch then leaves the base route
			// unchanged, although an id can still be appended.
			String res = URLEncoder.encode(url2, "utf-8");
			url+=res;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The extra is appended as is, not encoded, for example "?id=42".
		if (getIntent().getStringExtra("id")!=null){
			url+="?id="+getIntent().getStringExtra("id");
		}
		findViewById();
		initView();
	}
}
