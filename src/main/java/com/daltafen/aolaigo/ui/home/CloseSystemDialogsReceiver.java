/*
 * Broadcast receiver that sends the home manager's analytics only when the reason extra is
 * homekey, and skips it while homeManager is still null.
 */
package com.daltafen.aolaigo.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 按Home键离开首页时发送页面跳出率统计
 */
class CloseSystemDialogsReceiver extends BroadcastReceiver {
	private final HomeActivity activity;

	CloseSystemDialogsReceiver(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("homekey".equals(intent.getStringExtra("reason")) && activity.homeManager != null) {
			activity.homeManager.sendAnalyze();
		}
	}
}
