/*
 * Connection check that calls NetworkUtils.isNetworkConnected.
 */
package com.daltafen.aolaigo.utils;

import android.content.Context;

public class NetWork {

	/** 是否已连接网络 */
	public static boolean isConnect(Context context) {
		return NetworkUtils.isNetworkConnected(context);
	}
}
