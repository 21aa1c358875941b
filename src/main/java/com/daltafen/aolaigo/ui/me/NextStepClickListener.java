/*
 * Compares the trimmed text of phoneInput with the pendingCode stored by ShowPasswordListener. On
 * a match it opens RegisterPassWordActivity, passing userName, the code and findPassword.
 */
package com.daltafen.aolaigo.ui.me;

import android.content.Intent;
import android.view.View;

import com.daltafen.aolaigo.ui.me.RegisterPassWordActivity;

/**
 * 下一步：输入的验证码与收到的一致时进入重设密码页
 */
class NextStepClickListener implements View.OnClickListener {
	private final TelVerifyActivity activity;

	NextStepClickListener(TelVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String code = activity.phoneInput.getText().toString().trim();
		if (code.length() == 0) {
			activity.DisplayToast("请输入验证码");
		} else if (!code.equals(activity.pendingCode)) {
			// If pendingCode is null, equals is false, so every non-empty entry shows this toast.
			activity.DisplayToast("验证码错误");
		} else {
			Intent intent = new Intent(activity, RegisterPassWordActivity.class);
			intent.putExtra("name", activity.userName);
			intent.putExtra("identifying_code", code);
			intent.putExtra("fpsw", activity.findPassword);
			activity.startActivity(intent);
		}
	}
}
