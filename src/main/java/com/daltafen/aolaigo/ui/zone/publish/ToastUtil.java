/*
 * Shows toasts through one shared Toast object that is created on first use with the application
 * context. Later calls only change its text and duration and show it again, so a rapid series of
 * messages updates a single toast instead of queuing several. Resource variants resolve the string
 * before display.
 */
package com.daltafen.aolaigo.ui.zone.publish;

import android.content.Context;
import android.widget.Toast;

import com.daltafen.aolaigo.BaseApplication;

/**
 * @description 显示Toast
 */
public class ToastUtil {

	private static Toast toast;
	private static Toast longToast;

	private static Toast makeToast(CharSequence text, int duration) {
		// Created lazily on the first call and reused afterwards, so a new message replaces one
		// still on screen.
		if (toast == null) {
			toast = Toast.makeText(BaseApplication.getAppContext(), text,
					duration);
		} else {
			toast.setText(text);
			toast.setDuration(duration);
		}
		return toast;
	}

	/**
	 * @description 短显示Toast(text类型)
	 */
	public static void showShort(CharSequence text) {
		makeToast(text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * @description 短显示Toast(resId类型)
	 */
	public static void showShortResource(int resId) {
		CharSequence text = BaseApplication.getAppContext().getResources().getText(resId);
		makeToast(text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * @description 长显示Toast(text类型)
	 */
	public static void showLong(CharSequence text) {
		makeToast(text, Toast.LENGTH_LONG).show();
	}

	/**
	 * @description 长显示Toast(resId类型)
	 */
	public static void showLongResource(int resId) {
		CharSequence text = BaseApplication.getAppContext().getResources().getText(resId);
		makeToast(text, Toast.LENGTH_LONG).show();
	}

	/**
	 * @description 自定义显示Toast时间
	 */
	public static void showWithDuration(CharSequence text, int duration) {
		makeToast(text, duration).show();
	}

	/**
	 * @description 自定义可控的显示Toast时间
	 */
	public static void showResource(Context context, int resId, int duration) {
		// Only the text is looked up with the given context; the toast itself still comes from the
		// application context.
		CharSequence text = context.getResources().getText(resId);
		makeToast(text, duration).show();
	}
}
