/*
 * Opens ChannelActivity with where set to H5Page and the URL under the H5Page extra, started from
 * the given activity when run.
 */
package com.daltafen.aolaigo.ui.home;

import android.app.Activity;
import android.content.Intent;

/**
 * 在新的频道页打开h5页面
 */
class LoadPageRunnable implements Runnable {
	private final Activity activity;
	private final String url;

	LoadPageRunnable(Activity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void run() {
		Intent intent = new Intent(activity, ChannelActivity.class);
		intent.putExtra("where", "H5Page");
		intent.putExtra("H5Page", url);
		activity.startActivity(intent);
	}
}
