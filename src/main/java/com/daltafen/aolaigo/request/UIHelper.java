package com.daltafen.aolaigo.request;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载进度框, 同一时间只显示一个
 */
public class UIHelper {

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
		cloesLoadDialog();
		loadDialog = new ProgressDialog(context);
		loadDialog.setMessage(msg);
		loadDialog.setCancelable(cancelable);
		loadDialog.setCanceledOnTouchOutside(false);
		loadDialog.show();
	}

	public static void cloesLoadDialog() {
		if (loadDialog != null) {
			if (loadDialog.isShowing()) {
				loadDialog.dismiss();
			}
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
