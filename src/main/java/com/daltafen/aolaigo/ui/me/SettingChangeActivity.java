/*
 * Checks a captcha before letting the user change a bound phone number or email. The "data" extra
 * sets verifyType, which picks the title. After the captcha matches and the network is up, it also
 * picks whether SettingSmsActivity or SettingEmailActivity opens, and this screen then finishes. A
 * wrong code shows a toast and draws a new captcha.
 */
package com.daltafen.aolaigo.ui.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.utils.NetworkUtils;
import com.daltafen.aolaigo.utils.TitleBarHelper;
import com.daltafen.aolaigo.view.AutoClearEditText;
import com.daltafen.aolaigo.view.CaptchaManager;

public class SettingChangeActivity extends BaseActivity {
	private Context context;
	private AutoClearEditText passwordEdit,codeEdit;
	private ImageView captchaImage;
	private Button nextButton;
	
	/**
	 * Only "phone" and "email" are handled; any other value sets no title and makes a correct
	 * captcha do nothing.
	 */
	String verifyType = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_change);
		Intent data = getIntent();
		verifyType = data.getStringExtra("data");
		this.context=this;
		findViewById();
		initView();
	}

	@Override
	protected void onResume() {
		// A new captcha is drawn on every resume, including the direct call made after a wrong
		// entry.
		captchaImage.setImageBitmap(CaptchaManager.getInstance().createBitmap());
		super.onResume();
	}

	@Override
	protected void findViewById() {
		nextButton=(Button) findViewById(R.id.next);
		passwordEdit=(AutoClearEditText)findViewById(R.id.ed_loginpassword);
		codeEdit = (AutoClearEditText) findViewById(R.id.code);
		captchaImage = (ImageView) findViewById(R.id.verification_code);
		captchaImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				captchaImage.setImageBitmap(CaptchaManager.getInstance().createBitmap());
			}
		});
		nextButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The trimmed input is compared case-insensitively with the code of the image now
				// shown.
				if (CaptchaManager.getInstance().getCode().equalsIgnoreCase(codeEdit.getText().toString().trim())) {
					if (NetworkUtils.isNetworkConnected(context)) {
						if (verifyType.equals("phone")) {
							startActivity(new Intent(SettingChangeActivity.this, 
									SettingSmsActivity.class));
							finish();
						}else if (verifyType.equals("email")) {
							startActivity(new Intent(SettingChangeActivity.this,
									SettingEmailActivity.class));
							finish();
						}
					} else {
						DisplayToast("网络异常，验证失败");
					}
				} else {
					DisplayToast(getString(R.string.account_verify_input_error));
					// Calling onResume redraws the captcha, so each failed try needs a new code.
					onResume();
				}

			}

		});

	}

	@Override
	protected void initView() {
		
		if (verifyType.equals("phone")) {
			new TitleBarHelper(this, getString(R.string.account_modify_phone_number), 2).getHomeIcon().setVisibility(View.INVISIBLE);
		}else if (verifyType.equals("email")) {
			new TitleBarHelper(this, getString(R.string.account_binding_email), 2).getHomeIcon().setVisibility(View.INVISIBLE);
		}
		// The event name is the full class name plus "_" plus verifyType, e.g.
		// com.daltafen.aolaigo.ui.me.SettingChangeActivity_phone.
		symeto_eventname = getClass().getName() + "_" + verifyType;
	}
}
