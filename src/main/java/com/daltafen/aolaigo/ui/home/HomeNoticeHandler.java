/*
 * Handles the notice response: only a successful message (what 1) for a refresh request reshows
 * the web view, and not while the activity is finishing.
 */
package com.daltafen.aolaigo.ui.home;

import android.os.Handler;
import android.os.Message;

/**
 * 首页通知数据返回：刷新时重新显示首页
 */
class HomeNoticeHandler extends Handler {
	private final HomeActivity activity;
	private final boolean isRefresh;

	HomeNoticeHandler(HomeActivity activity, boolean isRefresh) {
		this.activity = activity;
		this.isRefresh = isRefresh;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1 && isRefresh && !activity.isFinishing()) {
			activity.showWebView();
		}
	}
}
