/*
 * Forwards to CommonUtils.clearCache, which empties both cache directories and the image memory
 * caches.
 */
package com.daltafen.aolaigo.utils;

import android.content.Context;

public class CacheUtils {

	/** 清除应用缓存目录 */
	public static void clearCache(Context context) {
		CommonUtils.clearCache(context);
	}
}
