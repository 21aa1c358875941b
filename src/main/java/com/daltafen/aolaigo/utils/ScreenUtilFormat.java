/*
 * Price and time helpers that call ImageUrlUtils formatPrice and toTimeMillis.
 */
package com.daltafen.aolaigo.utils;

public class ScreenUtilFormat {

	/** 价格保留两位小数 */
	public static String format(String price) {
		return ImageUrlUtils.formatPrice(price);
	}

	public static long parse(String time) {
		return ImageUrlUtils.toTimeMillis(time);
	}
}
