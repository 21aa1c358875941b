/*
 * Handles the Umeng update result for PersonalsActivity. Status 0 shows the update dialog. Other
 * statuses show a toast only when the activity's updateRequested flag is set. The flag is then
 * cleared.
 */
package com.daltafen.aolaigo.ui.personal;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

/**
 * 友盟检查更新结果：有新版本(0)时弹出更新对话框；用户手动检查且无更新时提示
 */
class PersonalsUpdateListener implements UmengUpdateListener {
	private final PersonalsActivity activity;

	PersonalsUpdateListener(PersonalsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
		// Returns before the flag is cleared, so a result that arrives while finishing leaves
		// updateRequested as it was.
		if (activity.isFinishing()) {
			return;
		}
		if (updateStatus == 0) {
			UmengUpdateAgent.showUpdateDialog(activity, updateInfo);
		} else if (activity.updateRequested) {
			// Status 1 counts as up to date; every other non-zero status gets the timeout text.
			activity.showToast(updateStatus == 1 ? "当前已是最新版本" : "检查更新超时");
		}
		activity.updateRequested = false;
	}
}
