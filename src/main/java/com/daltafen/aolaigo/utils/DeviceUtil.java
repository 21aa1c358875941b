/*
 * Forwards status bar height and network checks to ImageUrlUtils and NetworkUtils.
 */
package com.daltafen.aolaigo.utils;

import android.app.Activity;
import android.content.Context;

public class DeviceUtil {

	public static int getStatusBarHeight(Activity activity) {
		return ImageUrlUtils.getStatusBarHeight(activity);
	}

	public static boolean isNetworkAvailable(Context context) {
		return NetworkUtils.isNetworkAvailable(context);
	}
}
