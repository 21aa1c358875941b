/*
 * Receives the Umeng update-check result and shows Umeng's update dialog for the returned
 * response, but only for status 0 and only while the activity is not finishing.
 */
package com.daltafen.aolaigo.ui.me;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

/**
 * 友盟检查更新结果：有新版本(0)时弹出更新对话框
 */
class SettingsUpdateListener implements UmengUpdateListener {
	private final SettingsActivity activity;

	SettingsUpdateListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
		if (updateStatus == 0 && !activity.isFinishing()) {
			UmengUpdateAgent.showUpdateDialog(activity, updateInfo);
		}
	}
}
