/*
 * Parses one response for whichever activity built the callback. A PersonalActivity gets the four
 * order counts through updateOrderFragment. A LoginsActivity gets the user fields copied into
 * AppTools statics and is then finished. On a non-"0" error, only the login variant shows a toast.
 */
package com.daltafen.aolaigo.ui.personal;

import android.content.Context;

import com.daltafen.aolaigo.request.CustomResponseHandler;
import com.daltafen.aolaigo.ui.me.bean.Personal;
import com.daltafen.aolaigo.utils.AppTools;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 登录页：取用户信息存入AppTools后关闭登录页；个人中心页：取订单统计更新订单角标
 */
class PersonalInfoCallback extends CustomResponseHandler {
	/**
	 * Exactly one of these two fields is non-null, depending on which constructor was used.
	 */
	private LoginsActivity login;
	private PersonalActivity personal;

	PersonalInfoCallback(LoginsActivity activity, Context context, boolean isLoading) {
		super(context, isLoading);
		this.login = activity;
	}

	PersonalInfoCallback(PersonalActivity activity, Context context, boolean isLoading) {
		super(context, isLoading);
		this.personal = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		super.onSuccess(statusCode, headers, content);
		try {
			JSONObject json = new JSONObject(content);
			if (!"0".equals(json.optString("error"))) {
				if (login != null) {
					login.DisplayToast(json.optString("msg"));
				}
				return;
			}
			JSONObject data = new JSONObject(json.optString("data"));
			// The personal branch is checked first and returns, so nothing below runs for it.
			if (personal != null) {
				personal.updateOrderFragment(data.optString("WaitPay"), data.optString("WaitDelivery"),
						data.optString("WaitRecipt"), data.optString("WaitComment"));
				return;
			}
			// Only the login variant reaches this point, so login is non-null here. The AppTools
			// values are overwritten before the page closes.
			Personal per = new Personal(data);
			AppTools.NAME = per.getAccoutName();
			AppTools.NICK_NAME = per.getNick_name();
			AppTools.SCORE = per.getScore();
			AppTools.ICONIMG = per.getIco_img();
			AppTools.VIPLV = per.getViply();
			AppTools.EMAIL = per.getEmail();
			AppTools.TEL = per.getTel_no();
			AppTools.PSWLV = per.getSecurity_lv();
			login.finish();
		} catch (Exception e) {
			// Parse failures, including a data string that is not a JSON object, are only logged;
			// the login page then stays open.
			e.printStackTrace();
		}
	}
}
