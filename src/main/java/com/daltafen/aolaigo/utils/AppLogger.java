package com.daltafen.aolaigo.utils;

import android.util.Log;

/**
 * 调试日志，Logger.enabled 为 false 时不输出
 */
public class AppLogger {
	private static final String TAG = "aolaigo";
	private static final AppLogger instance = new AppLogger();

	public static AppLogger getInstance() {
		return instance;
	}

	public void verbose(String msg) {
		if (Logger.enabled) Log.v(TAG, msg);
	}

	public void debug(String msg) {
		if (Logger.enabled) Log.d(TAG, msg);
	}

	public void info(String msg) {
		if (Logger.enabled) Log.i(TAG, msg);
	}

	public void warn(String msg) {
		if (Logger.enabled) Log.w(TAG, msg);
	}
}
