/*
 * Handles the user-info response after login. On error code "0" it builds a Personal from the
 * nested data JSON, copies its fields into AppTools statics and finishes the login activity.
 */
package com.daltafen.aolaigo.ui.home;

import android.content.Context;

import com.daltafen.aolaigo.request.CustomResponseHandler;
import com.daltafen.aolaigo.ui.me.bean.Personal;
import com.daltafen.aolaigo.utils.AppTools;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 登录后取用户信息存入AppTools，然后关闭登录页
 */
class PersonalInfoCallback extends CustomResponseHandler {
	private final LoginActivity activity;

	PersonalInfoCallback(LoginActivity activity, Context context, boolean isLoading) {
		super(context, isLoading);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		super.onSuccess(statusCode, headers, content);
		try {
			JSONObject json = new JSONObject(content);
			// A non-zero error shows the server's msg and leaves the login page open.
			if (!"0".equals(json.optString("error"))) {
				activity.DisplayToast(json.optString("msg"));
				return;
			}
			Personal per = new Personal(new JSONObject(json.optString("data")));
			AppTools.NAME = per.getAccoutName();
			AppTools.NICK_NAME = per.getNick_name();
			AppTools.SCORE = per.getScore();
			AppTools.ICONIMG = per.getIco_img();
			AppTools.VIPLV = per.getViply();
			AppTools.EMAIL = per.getEmail();
			AppTools.TEL = per.getTel_no();
			AppTools.PSWLV = per.getSecurity_lv();
			activity.finish();
		} catch (Exception e) {
			// Parse failures are only logged: no toast is shown and the activity stays open.
			e.printStackTrace();
		}
	}
}
