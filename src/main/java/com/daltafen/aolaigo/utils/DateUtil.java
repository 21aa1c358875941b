/*
 * Converts between time strings and epoch milliseconds: parsing goes to
 * ImageUrlUtils.toTimeMillis, and formatting uses SimpleDateFormat.
 */
package com.daltafen.aolaigo.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

	/** "yyyy-MM-dd HH:mm:ss"（或斜杠分隔）转毫秒，纯数字按毫秒数 */
	public static long parseTime(String time) {
		return ImageUrlUtils.toTimeMillis(time);
	}

	public static String formatDate(long millis) {
		// A new formatter is built on each call, so it uses the current default locale and time
		// zone.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
	}
}
