/*
 * Starts CaptureActivity for a result with request code 1 and no ScanFrom extra, so a decoded code
 * comes back under the result extra.
 */
package com.daltafen.aolaigo.ui.home;

import android.app.Activity;
import android.content.Intent;

/**
 * 打开扫一扫，结果回到onActivityResult的请求码1
 */
class QrScanRunnable implements Runnable {
	private final Activity activity;

	QrScanRunnable(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.startActivityForResult(new Intent(activity, CaptureActivity.class), 1);
	}
}
