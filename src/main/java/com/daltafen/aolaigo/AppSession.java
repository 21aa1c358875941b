/*
 * Eager singleton whose exitApp finishes and removes every task the ActivityManager lists for this
 * app, closing all its activities.
 */
package com.daltafen.aolaigo;

import android.app.ActivityManager;
import android.content.Context;

/**
 * 退出应用: 关闭本应用的所有任务
 */
public class AppSession {

	private static final AppSession INSTANCE = new AppSession();

	public static AppSession getInstance() {
		return INSTANCE;
	}

	public void exitApp(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.AppTask task : am.getAppTasks()) {
			task.finishAndRemoveTask();
		}
	}
}
