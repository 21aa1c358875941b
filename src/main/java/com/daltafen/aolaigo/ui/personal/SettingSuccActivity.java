/*
 * Success screen shown after changing a phone number, password or email, with title and texts
 * picked from the "data" extra. Any other value creates no title bar and leaves both texts as set
 * in the layout.
 */
package com.daltafen.aolaigo.ui.personal;

import android.os.Bundle;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.utils.TitleBar;

public class SettingSuccActivity extends BaseActivity {

	private TextView titleText, messageText;

	private String changeType = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_succ);
		// A missing extra makes changeType null, and initView's equals call would then throw.
		changeType = getIntent().getStringExtra("data");
		findViewById();
		initView();
	}

	@Override
	protected void findViewById() {
		titleText = (TextView) findViewById(R.id.txt_title);
		messageText = (TextView) findViewById(R.id.txt_desc);
	}

	@Override
	protected void initView() {
		if (changeType.equals("phone")) {
			new TitleBar(this, "手机号码修改成功", 2);
			titleText.setText("手机号码修改成功啦 ~！");
			// The shown number is fixed masked text, not taken from any input or stored value.
			messageText.setText("您的手机号码已修改为：" + "13*******" + "88");
		} else if (changeType.equals("password")) {
			new TitleBar(this, "登录密码修改成功", 2);
			titleText.setText("登录密码修改成功啦！");
			messageText.setText("请牢记密码不要轻易告诉他人哦");
		} else if (changeType.equals("email")) {
			new TitleBar(this, "邮箱绑定成功", 2);
			titleText.setText("邮箱已绑定啦 ~！");
			messageText.setText("您绑定的邮箱为：" + "ab**01@qq.com");
		}
	}

}
