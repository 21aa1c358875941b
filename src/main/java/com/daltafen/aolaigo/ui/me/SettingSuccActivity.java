/*
 * Shows a fixed confirmation screen after a phone, password or email change, taking the title and
 * both texts from the "data" string of the launching intent.
 */
package com.daltafen.aolaigo.ui.me;

import android.os.Bundle;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.utils.TitleBarHelper;

public class SettingSuccActivity extends BaseActivity {
	private TextView tipView, infoView;
	private String type = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_succ);
		// type is also appended to the event name in initView.
		type = getIntent().getStringExtra("data");
		findViewById();
		initView();
	}

	@Override
	protected void findViewById() {
		tipView = (TextView) findViewById(R.id.textView_tip);
		infoView = (TextView) findViewById(R.id.textView_info);
	}

	@Override
	protected void initView() {
		// This yields, for example, com.daltafen.aolaigo.ui.me.SettingSuccActivity_email.
		symeto_eventname=getClass().getName()+"_"+type;
		// Matching is exact and case-sensitive; any other value sets no title bar and leaves both
		// views with their layout text. The shown details are literal strings, not read from the
		// intent.
		if (type.equals("phone")) {
			new TitleBarHelper(this, "手机号码修改成功", 2);
			tipView.setText("手机号码修改成功啦 ~！");
			infoView.setText("您的手机号码已修改为：15*******00");
		} else if (type.equals("password")) {
			 new TitleBarHelper(this, "登录密码修改成功", 2);
			 tipView.setText("登录密码修改成功啦！");
			 infoView.setText("请牢记密码不要轻易告诉他人哦");
		} else if (type.equals("email")) {
			new TitleBarHelper(this, "邮箱绑定成功", 2);
			tipView.setText("邮箱已绑定啦 ~！");
			infoView.setText("您绑定的邮箱为：us**01@mail.example");
		}

	}

}
