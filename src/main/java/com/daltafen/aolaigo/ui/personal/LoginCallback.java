/*
 * Parses the login response for LoginsActivity and stores its msg on the activity first. Error
 * code "0" puts data.uid into AppTools.UID, saves the activity's userName and userPass through
 * PreferenceUtil, and then calls activity.startActivity(). Any other code toasts the stored msg.
 */
package com.daltafen.aolaigo.ui.personal;

import android.content.Context;

import com.daltafen.aolaigo.request.CustomResponseHandler;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.PreferenceUtil;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 登录结果：成功时记下uid和账号，再保存登录记录并加载个人信息；否则提示服务器返回的信息
 */
class LoginCallback extends CustomResponseHandler {
	private final LoginsActivity activity;

	LoginCallback(LoginsActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		super.onSuccess(statusCode, headers, content);
		try {
			JSONObject json = new JSONObject(content);
			activity.msgString = json.optString("msg");
			if ("0".equals(json.optString("error"))) {
				AppTools.UID = new JSONObject(json.optString("data")).optString("uid");
				PreferenceUtil prf = PreferenceUtil.getInstance(activity);
				// Saves the credentials held on the activity, not values from the response;
				// LoginNameTextWatcher keeps userName current.
				prf.setName(activity.userName);
				prf.setPsw(activity.userPass);
				activity.startActivity();
			} else {
				activity.DisplayToast(activity.msgString);
			}
		} catch (Exception e) {
			e.printStackTrace();
			activity.DisplayToast("登录失败");
		}
	}
}
