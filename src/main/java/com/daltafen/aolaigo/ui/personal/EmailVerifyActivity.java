/*
 * Email verification screen. It reads the address and a password from the intent extras, shows the
 * address, and prepares a 60-second code countdown. Submission and the code checkbox are handled
 * by EmailVerifySubmitListener and CodeCheckedListener, both given this activity.
 */
package com.daltafen.aolaigo.ui.personal;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.utils.TitleBar;
import com.daltafen.aolaigo.view.AutoClearEditText;

public class EmailVerifyActivity extends BaseActivity {

	private TextView emailText;
	AutoClearEditText codeEdit;
	CheckBox agreeCheck;
	private Button submitButton;
	
	CodeCountDownTimer countDownTimer;
	String password;
	String name, defaultCode = "-1";
	Context context;

	@Override
	protected void findViewById() {

		new TitleBar(this, getString(R.string.cm_verify_email), false);

		// The starting intent must carry extras with the keys name and fpsw.
		Bundle bundle = getIntent().getExtras();
		name = bundle.getString("name");
		password = bundle.getString("fpsw");

		emailText = (TextView) findViewById(R.id.email_verify_email);
		emailText.setText(name);

		// 60000 ms in total with 1000 ms ticks, which is 60 ticks.
		countDownTimer = new CodeCountDownTimer(this, 60000L, 1000L);
		codeEdit = (AutoClearEditText) findViewById(R.id.email_code_edit);
		agreeCheck = (CheckBox) findViewById(R.id.email_check);
		// The phone input type brings up a numeric-style keyboard for entering the code.
		codeEdit.setInputType(InputType.TYPE_CLASS_PHONE);
		agreeCheck.setBackgroundResource(R.drawable.code);

		submitButton = (Button) findViewById(R.id.email_verify_submit);
	}

	@Override
	protected void initView() {
		submitButton.setOnClickListener(new EmailVerifySubmitListener(this));
		agreeCheck.setOnCheckedChangeListener(new CodeCheckedListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.email_verify_layout);
		context = this;
		findViewById();
		initView();
	}


}
