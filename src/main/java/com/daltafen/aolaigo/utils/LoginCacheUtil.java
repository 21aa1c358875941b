/*
 * Sign-out cleanup: first unbinds the push alias for uid, then stores an empty uid in preferences.
 */
package com.daltafen.aolaigo.utils;

import android.content.Context;

/**
 * 退出登录：解除该用户的推送别名并清除保存的用户id
 */
public class LoginCacheUtil {

	public static void clearUserData(String uid, Context context) {
		PushHelper.unbindAlias(uid, context);
		PreferenceUtil.getInstance(context).setUid("");
	}

	public static void removeUserCache(String uid, Context context) { clearUserData(uid, context); }
}
