/*
 * Keeps at most one progress dialog in a static field. Each show dismisses the earlier dialog
 * before making a new one, and close dismisses it and forgets it. showDialog and closeDialog are
 * aliases for these.
 */
package com.daltafen.aolaigo.request;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载进度框, 同一时间只显示一个
 */
public class UIHelper {

	/**
	 * The dialog that is showing now, or null once it has been closed.
	 */
	private static ProgressDialog loadDialog;

	public static void showLoadDialog(Context context) {
		showLoadDialog(context, "努力加载中...", true);
	}

	public static void showLoadDialog(Context context, String msg) {
		showLoadDialog(context, msg, true);
	}

	/**
	 * @param cancelable 按返回键能否关闭
	 */
	public static void showLoadDialog(Context context, String msg, boolean cancelable) {
		// Closing the earlier dialog first means a second call never leaves a dialog on screen
		// that nothing refers to or can close.
		cloesLoadDialog();
		// 请求线程可能随时调用 cloesLoadDialog 把字段置空, 所以先在局部变量里建好再显示
		ProgressDialog dialog = new ProgressDialog(context);
		loadDialog = dialog;
		dialog.setMessage(msg);
		dialog.setCancelable(cancelable);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	public static void cloesLoadDialog() {
		if (loadDialog != null) {
			if (loadDialog.isShowing()) {
				loadDialog.dismiss();
			}
			// Clearing the field makes repeated close calls harmless.
			loadDialog = null;
		}
	}

	public static void showDialog(Context context, String msg) {
		showLoadDialog(context, msg);
	}

	public static void closeDialog() {
		cloesLoadDialog();
	}
}
