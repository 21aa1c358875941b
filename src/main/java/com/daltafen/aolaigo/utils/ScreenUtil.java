package com.daltafen.aolaigo.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 屏幕尺寸与软键盘工具类
 */
public class ScreenUtil {

	/**
	 * Both sizes are raw pixels from the current resources' display metrics.
	 */
	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/** 收起view所在窗口的软键盘 */
	public static void hideSoftInput(Context context, View view) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			// The keyboard is closed for the window that view is attached to; the flags value is
			// 0.
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/** 让view获得焦点并弹出软键盘 */
	public static void showSoftInput(Context context, View view) {
		// Focus is requested first so that the view is the one receiving input when the keyboard
		// is asked to show.
		view.requestFocus();
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
		}
	}
}
