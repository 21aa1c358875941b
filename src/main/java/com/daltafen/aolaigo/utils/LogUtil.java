package com.daltafen.aolaigo.utils;

import android.util.Log;

/**
 * 调试日志，Logger.enabled 为 false 时不输出
 */
public class LogUtil {
	private static final String TAG = "aolaigo";
	private static final LogUtil instance = new LogUtil();

	public static LogUtil getInstance() {
		return instance;
	}

	public void log(String msg) {
		if (Logger.enabled) Log.v(TAG, String.valueOf(msg));
	}

	public void debug(String msg) {
		if (Logger.enabled) Log.d(TAG, String.valueOf(msg));
	}

	public void info(String msg) {
		if (Logger.enabled) Log.i(TAG, String.valueOf(msg));
	}

	public void e(String msg) {
		if (Logger.enabled) Log.e(TAG, String.valueOf(msg));
	}

	public void logDebug(String msg) {
		debug(msg);
	}

	public void logInfo(String msg) {
		info(msg);
	}

	public void logError(String msg) {
		e(msg);
	}
}
