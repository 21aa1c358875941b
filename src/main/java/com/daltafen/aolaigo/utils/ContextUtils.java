/*
 * Gives callers holding a Context a network availability check by forwarding to
 * NetworkUtils.isNetworkAvailable.
 */
package com.daltafen.aolaigo.utils;

import android.content.Context;

public class ContextUtils {

	public static boolean isNetworkAvailable(Context context) {
		return NetworkUtils.isNetworkAvailable(context);
	}
}
