/*
 * Caches the UMENG_CHANNEL manifest value in a lazily created singleton, so it is read from the
 * package manager once per process until reset. getMetaData routes that key to the cache and reads
 * any other key fresh on each call; setListViewHeight forwards to CommonUtils.
 */
package com.daltafen.aolaigo.utils;

import android.content.Context;
import android.widget.ListView;

/**
 * 渠道号（清单 meta-data UMENG_CHANNEL），读取一次后缓存，退出时 reset
 */
public class ChannelUtils {
	private static ChannelUtils instance;
	private final String channel;

	private ChannelUtils(Context context) {
		channel = CommonUtils.getMetaDataString(context, "UMENG_CHANNEL");
	}

	public static synchronized ChannelUtils getInstance(Context context) {
		if (instance == null) {
			instance = new ChannelUtils(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * Dropping the static instance makes the next getInstance read the value again.
	 */
	public void reset() {
		instance = null;
	}

	public static String getMetaData(Context context, String key) {
		// A missing key yields an empty string in both branches.
		return "UMENG_CHANNEL".equals(key) ? getInstance(context).channel : CommonUtils.getMetaDataString(context, key);
	}

	public static void setListViewHeight(ListView listView, boolean showAll) { CommonUtils.setListViewHeight(listView, showAll); }
}
