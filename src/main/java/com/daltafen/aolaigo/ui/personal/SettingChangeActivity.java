/*
 * Form for changing a phone number or email, chosen by the "data" extra, with two inputs capped at
 * 12 characters and a tappable captcha image. Submission is delegated to
 * SettingChangeSubmitListener, which receives this activity.
 */
package com.daltafen.aolaigo.ui.personal;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.utils.TitleBar;
import com.daltafen.aolaigo.view.AutoClearEditText;
import com.daltafen.aolaigo.view.CaptchaManager;

public class SettingChangeActivity extends BaseActivity {

	Button submitButton;
	AutoClearEditText primaryInput, confirmInput;
	ImageView captchaImage;

	Context context;
	String changeType = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_change);
		// getStringExtra returns null when the extra is absent, which replaces the "" default and
		// makes initView's equals call throw, so callers must pass "data".
		changeType = getIntent().getStringExtra("data");
		context = this;
		findViewById();
		initView();
	}

	@Override
	protected void findViewById() {

		submitButton = (Button) findViewById(R.id.btn_change_submit);

		primaryInput = (AutoClearEditText) findViewById(R.id.et_primary);
		confirmInput = (AutoClearEditText) findViewById(R.id.et_confirm);
		captchaImage = (ImageView) findViewById(R.id.captcha_img);

		captchaImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				captchaImage.setImageBitmap(CaptchaManager.getInstance().createBitmap());
			}
		});

		primaryInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Same 12-character cap on both fields: a 13th character triggers a toast and the
				// field is cut back to its first 12 characters with the cursor at the end.
				if (s.length() >= 13) {
					DisplayToast("超过最大长度！");
					String s__ = s.toString().substring(0, 12);
					primaryInput.setText(s__);
					primaryInput.setSelection(12);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		confirmInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (s.length() >= 13) {
					DisplayToast("超过最大长度！");
					String s__ = s.toString().substring(0, 12);
					confirmInput.setText(s__);
					confirmInput.setSelection(12);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		submitButton.setOnClickListener(new SettingChangeSubmitListener(this));
	}

	@Override
	protected void initView() {
		// Only "phone" and "email" create a title bar, and its right view is hidden; any other
		// value leaves the screen without one.
		if (changeType.equals("phone")) {
			new TitleBar(this, getString(R.string.phone_change), 2).getRightView().setVisibility(View.INVISIBLE);
		} else if (changeType.equals("email")) {
			new TitleBar(this, getString(R.string.email_change), 2).getRightView().setVisibility(View.INVISIBLE);
		}
	}

	@Override
	protected void onResume() {
		// A new captcha is drawn on every resume, replacing whatever was shown before.
		captchaImage.setImageBitmap(CaptchaManager.getInstance().createBitmap());
		super.onResume();
	}

}
