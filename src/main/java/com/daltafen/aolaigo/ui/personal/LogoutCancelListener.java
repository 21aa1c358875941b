/*
 * Dialog button listener that ignores the button index. The Activity passed to the constructor is
 * neither stored nor used.
 */
package com.daltafen.aolaigo.ui.personal;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * 取消退出登录：只关闭对话框
 */
public class LogoutCancelListener implements DialogInterface.OnClickListener {

	public LogoutCancelListener(Activity activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
