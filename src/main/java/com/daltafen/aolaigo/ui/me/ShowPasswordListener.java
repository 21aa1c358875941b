/*
 * Requests a verification code when the box becomes checked. After a network check it starts
 * TelVerifyActivity's countdown, asks the server through RequstClient, and stores the returned
 * code in pendingCode for NextStepClickListener to compare against.
 */
package com.daltafen.aolaigo.ui.me;

import android.widget.CompoundButton;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.request.CustomResponseHandler;
import com.daltafen.aolaigo.request.RequstClient;
import com.daltafen.aolaigo.utils.NetworkUtils;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 勾选"获取验证码"：开始倒计时并请求把验证码发到手机，记下服务器返回的验证码
 */
class ShowPasswordListener implements CompoundButton.OnCheckedChangeListener {
	private final TelVerifyActivity activity;

	ShowPasswordListener(TelVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// VerifyCountDownTimer unchecks the box when it ends; this return keeps that from sending
		// another request.
		if (!isChecked) {
			return;
		}
		if (!NetworkUtils.isNetworkAvailable(activity.context)) {
			activity.DisplayToast(activity.getString(R.string.network_please_check));
			return;
		}
		activity.countDownTimer.start();
		RequstClient.getAccountVerification(2, activity.userName, activity.findPassword,
				new CustomResponseHandler(activity, false) {
					@Override
					public void onSuccess(int statusCode, Header[] headers, String content) {
						super.onSuccess(statusCode, headers, content);
						try {
							JSONObject json = new JSONObject(content);
							if ("0".equals(json.optString("error"))) {
								// data is read as a string and parsed again. A missing data gives
								// an empty string, which JSONObject rejects, so the catch shows
								// the failure toast.
								activity.pendingCode = new JSONObject(json.optString("data")).optString("identifying_code", "-1");
							} else {
								activity.DisplayToast(json.optString("msg"));
							}
						} catch (Exception e) {
							activity.DisplayToast(activity.getString(R.string.network_getverify_failure));
						}
					}
				});
	}
}
