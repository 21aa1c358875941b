/*
 * Runs a countdown on TelVerifyActivity's showPasswordBox. Each tick makes the box unclickable and
 * shows the remaining whole seconds; the finish restores its text, makes it clickable and unchecks
 * it.
 */
package com.daltafen.aolaigo.ui.me;

import android.os.CountDownTimer;

import com.daltafen.aolaigo.R;

/**
 * 获取验证码倒计时：计时中不能再次获取，结束后恢复
 */
class VerifyCountDownTimer extends CountDownTimer {
	private final TelVerifyActivity activity;

	VerifyCountDownTimer(TelVerifyActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		activity.showPasswordBox.setClickable(false);
		// Integer division drops the fraction, so 59500 ms left shows as 59.
		activity.showPasswordBox.setText(millisUntilFinished / 1000 + activity.getString(R.string.email_getverify_again_time));
	}

	@Override
	public void onFinish() {
		activity.showPasswordBox.setText(activity.getString(R.string.email_getverify_again));
		activity.showPasswordBox.setClickable(true);
		activity.showPasswordBox.setChecked(false);
	}
}
