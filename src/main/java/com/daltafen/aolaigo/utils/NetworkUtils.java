/*
 * Answers network-state questions from the active NetworkInfo returned by ConnectivityManager.
 * Every public check goes through getActiveInfo, so a null Context, a missing service or no active
 * network all give false. The checks differ only in which NetworkInfo predicate they test:
 * available, connected, connected-or-connecting, or connected and of WIFI type. isConnected and
 * isAvailable are aliases.
 */
package com.daltafen.aolaigo.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具类
 */
public class NetworkUtils {

	private static NetworkInfo getActiveInfo(Context context) {
		if (context == null) {
			return null;
		}
		// The application context is used so that the lookup doesn't depend on the caller's
		// Activity.
		ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm == null ? null : cm.getActiveNetworkInfo();
	}

	/** 当前是否有可用网络 */
	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = getActiveInfo(context);
		// Available means the network could be used; it does not mean a connection is established,
		// which isNetworkConnected checks.
		return info != null && info.isAvailable();
	}

	/** 当前网络是否已连接 */
	public static boolean isNetworkConnected(Context context) {
		NetworkInfo info = getActiveInfo(context);
		return info != null && info.isConnected();
	}

	public static boolean isConnected(Context context) {
		return isNetworkConnected(context);
	}

	public static boolean isAvailable(Context context) {
		return isNetworkAvailable(context);
	}

	/** 网络在线状态 */
	public static boolean isOnline(Context context) {
		NetworkInfo info = getActiveInfo(context);
		// Unlike isNetworkConnected, this also returns true while a connection is still being set
		// up.
		return info != null && info.isConnectedOrConnecting();
	}

	/** 当前连接是否为WIFI */
	public static boolean isWifiConnected(Context context) {
		NetworkInfo info = getActiveInfo(context);
		// Returns true only when there is an established connection and its type is WIFI.
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}
}
