/*
 * Parses the login response JSON. An error of "0" stores the nested uid in AppTools.UID and calls
 * finishLogin(). Any other code toasts the server's msg, and a parse exception toasts a generic
 * failure.
 */
package com.daltafen.aolaigo.ui.home;

import android.content.Context;

import com.daltafen.aolaigo.request.CustomResponseHandler;
import com.daltafen.aolaigo.utils.AppTools;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 登录结果：成功时记下uid并完成登录，否则提示服务器返回的信息
 */
class LoginCallback extends CustomResponseHandler {
	private final LoginActivity activity;

	LoginCallback(LoginActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		super.onSuccess(statusCode, headers, content);
		try {
			JSONObject json = new JSONObject(content);
			if ("0".equals(json.optString("error"))) {
				// data is a JSON string nested in the response, so it is parsed a second time to
				// read uid.
				AppTools.UID = new JSONObject(json.optString("data")).optString("uid");
				activity.finishLogin();
			} else {
				activity.DisplayToast(json.optString("msg"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			activity.DisplayToast("登录失败");
		}
	}
}
