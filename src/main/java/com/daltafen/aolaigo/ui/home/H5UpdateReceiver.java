/*
 * Splits two broadcasts by action: the H5 update-completed action makes homeManager copy the
 * update using the app object, and any other action refreshes the home view.
 */
package com.daltafen.aolaigo.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * h5离线包下载完成时安装并重新加载，收到刷新广播时重新加载首页
 */
class H5UpdateReceiver extends BroadcastReceiver {
	private final HomeActivity activity;

	H5UpdateReceiver(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("com.daltafen.aolaigo.updateh5compoleted.ACTION".equals(intent.getAction())) {
			activity.homeManager.copyUpdae(activity.app);
		} else {
			activity.updateView();
		}
	}
}
