/*
 * Blocks double taps by disabling a button and re-enabling it one second later; check is the same
 * call, and getScreenHeight forwards to ScreenUtil.
 */
package com.daltafen.aolaigo.utils;

import android.content.Context;
import android.widget.Button;

/**
 * 防止按钮连续点击：点击后暂时禁用1秒
 */
public class ButtonClickUtils {
	private static final long DISABLE_MILLIS = 1000;

	public static void disableButton(Context context, final Button button) {
		button.setEnabled(false);
		// The re-enable runs on the main thread through the view's post queue, DISABLE_MILLIS ms
		// later.
		button.postDelayed(new Runnable() {
			@Override
			public void run() {
				button.setEnabled(true);
			}
		}, DISABLE_MILLIS);
	}

	public static void check(Context context, Button button) { disableButton(context, button); }

	public static int getScreenHeight(Context context) { return ScreenUtil.getScreenHeight(context); }
}
