/*
 * Keeps a PersonalsActivity reference. On any button index it closes the dialog before calling
 * onLogoutClicked, so the logout work runs with no dialog on screen.
 */
package com.daltafen.aolaigo.ui.personal;

import android.content.DialogInterface;

/**
 * 确认退出登录：关闭对话框后退出当前账户
 */
public class LogoutConfirmListener implements DialogInterface.OnClickListener {
	private PersonalsActivity personals;

	public LogoutConfirmListener(PersonalsActivity activity) {
		this.personals = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		personals.onLogoutClicked();
	}
}
