/*
 * Shows the account security screen: a password level icon plus the phone number and email, read
 * from static values in AppTools. onCreate sets the layout, then calls findViewById and then
 * initView, which needs the views found first. The password row always opens ChangePswActivity.
 * The phone and email rows get a click listener only when their value is empty; they then open
 * SettingChangeActivity with "data" set to "phone" or "email".
 */
package com.daltafen.aolaigo.ui.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.CommonUtils;
import com.daltafen.aolaigo.utils.TitleBar;

/**
 * 类描述：账户安全界面
 */
public class AccountSecurityActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageView pswLevelIcon;
	private TextView phoneText;
	private TextView emailText;

	private RelativeLayout phoneLayout;
	private RelativeLayout emailLayout;

	@Override
	protected void findViewById() {
		pswLevelIcon = (ImageView) findViewById(R.id.safe_psw_icon);
		phoneText = (TextView) findViewById(R.id.safe_phone_text);
		emailText = (TextView) findViewById(R.id.safe_email_text);
		// The password row needs no field because its listener is set here and never changed.
		RelativeLayout pswLayout = (RelativeLayout) findViewById(R.id.modify_psw_layout);
		phoneLayout = (RelativeLayout) findViewById(R.id.safe_phone_layout);
		emailLayout = (RelativeLayout) findViewById(R.id.safe_email_layout);
		pswLayout.setOnClickListener(this);
	}

	@Override
	protected void initView() {
		TitleBar mTitleBar = new TitleBar(this, getString(R.string.account_safe_title),
				2);
		// The title bar is built but hidden; INVISIBLE, unlike GONE, keeps its space in the
		// layout.
		mTitleBar.getView().setVisibility(View.INVISIBLE);
		//设置密码安全等级图片
		if(AppTools.PSWLV.equals("1")){
			pswLevelIcon.setBackgroundResource(R.drawable.psw_level_1_icon);
		}else if(AppTools.PSWLV.equals("2")){
			pswLevelIcon.setBackgroundResource(R.drawable.psw_level_2_icon);
		}else if(AppTools.PSWLV.equals("3")){
			pswLevelIcon.setBackgroundResource(R.drawable.psw_level_3_icon);
		}else{
			pswLevelIcon.setBackground(null);
		}
		//设置手机号，邮箱，手机验证，邮箱验证状态
		if(AppTools.TEL.equals("")){
			phoneText.setTextColor(getResources().getColor(R.color.light_text_color));
			phoneText.setText(getString(R.string.no_message_setting_label));
			phoneLayout.setOnClickListener(this);
		}else{
			phoneText.setTextColor(getResources().getColor(R.color.dark_text_color));
			phoneText.setText(CommonUtils.maskPhone(AppTools.TEL));
		}
		if(AppTools.EMAIL.equals("")){
			emailText.setTextColor(getResources().getColor(R.color.light_text_color));
			emailText.setText(getString(R.string.no_message_setting_label));
			emailLayout.setOnClickListener(this);
		}else{
			emailText.setTextColor(getResources().getColor(R.color.dark_text_color));
			emailText.setText(CommonUtils.maskEmail(AppTools.EMAIL));
		}
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.modify_psw_layout:
			openActivity(ChangePswActivity.class);
			break;
		case R.id.safe_phone_layout:
			startActivity(new Intent(AccountSecurityActivity.this,
					SettingChangeActivity.class).putExtra("data", "phone"));
			break;
		case R.id.safe_email_layout:
			startActivity(new Intent(AccountSecurityActivity.this,
					SettingChangeActivity.class).putExtra("data", "email"));
			break;

		default:
			break;
		}

	}

	// 生命周期
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_security);
		findViewById();
		initView();
	}

}
