/*
 * On any button click it closes the dialog and then calls SettingsActivity.confirmLogout, because
 * which is not checked.
 */
package com.daltafen.aolaigo.ui.me;

import android.content.DialogInterface;

/**
 * 确认退出登录：关闭对话框后退出当前账户
 */
public class LogoutConfirmListener implements DialogInterface.OnClickListener {
	private SettingsActivity settings;

	public LogoutConfirmListener(SettingsActivity activity) {
		this.settings = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		settings.confirmLogout();
	}
}
