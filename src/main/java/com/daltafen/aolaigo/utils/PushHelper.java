/*
 * Wraps the Umeng PushAgent to read the device registration id and to add or remove a user alias.
 * Binding and unbinding share one alias type, so an unbind matches the earlier bind. Both
 * callbacks ignore their result.
 */
package com.daltafen.aolaigo.utils;

import android.content.Context;

import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

/**
 * 友盟推送：设备token与用户别名
 */
public class PushHelper {
	private static final String ALIAS_TYPE = "aolaigo";

	public static String fetchDeviceToken(Context context) {
		// Returns the registration id that PushAgent holds for this device.
		return PushAgent.getInstance(context).getRegistrationId();
	}

	/** 登录后把用户id绑定为别名 */
	public static void bindAlias(String alias, Context context) {
		PushAgent.getInstance(context).addAlias(alias, ALIAS_TYPE, new UTrack.ICallBack() {
			@Override
			public void onMessage(boolean success, String message) {
			}
		});
	}

	public static void unbindAlias(String alias, Context context) {
		PushAgent.getInstance(context).deleteAlias(alias, ALIAS_TYPE, new UTrack.ICallBack() {
			@Override
			public void onMessage(boolean success, String message) {
			}
		});
	}
}
