/*
 * Shows the About screen: it displays the app version and wires three rows to clicks. onCreate
 * sets the layout before initViews, because initViews looks up views in it. Each click goes first
 * to the parent's onMyEventClick, then the switch either closes the screen, opens MyProtocol with
 * extra "data" set to "about", or opens the app's store page.
 */
package com.daltafen.aolaigo.ui.personal;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.event.count.PersonalEventActivity;
import com.daltafen.aolaigo.utils.CommonUtils;

/**
 * 类描述：关于界面
 */
public class AboutActivity extends PersonalEventActivity implements View.OnClickListener {

	//初始化
	private TextView backButton;
	private TextView versionText;
	private RelativeLayout protocolLayout;
	private RelativeLayout marketLayout;
	
	//查找主界面控件
	protected void initViews(){
		backButton=(TextView) findViewById(R.id.personal_back);
		backButton.setOnClickListener(this);
		versionText=(TextView) findViewById(R.id.about_version_text);
		String versionName=CommonUtils.getAppVersion(this);
		// The label is the fixed prefix followed by whatever CommonUtils.getAppVersion returns.
		versionText.setText("当前版本 V"+versionName);
		protocolLayout=(RelativeLayout) findViewById(R.id.about_protocol_layout);
		protocolLayout.setOnClickListener(this);
		marketLayout=(RelativeLayout) findViewById(R.id.about_market_layout);
		marketLayout.setOnClickListener(this);
	}
	@Override
	public void onClick(View view){
		onMyEventClick(view);
		switch (view.getId()) {
		case R.id.personal_back:
			finish();
			break;
		case R.id.about_protocol_layout:
			startActivity(new Intent(AboutActivity.this,MyProtocol.class).putExtra("data", "about"));
			break;
		case R.id.about_market_layout:
			// The store link is built from this app's own package name, so it follows any package
			// rename.
			Uri uri = Uri.parse("market://details?id=" + getPackageName());
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			break;

		default:
			break;
		}
		
	};
	
	
	//生命周期
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);;
		setContentView(R.layout.activity_about);
		initViews();
	}
}
