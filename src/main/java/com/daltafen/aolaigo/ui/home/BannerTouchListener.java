/*
 * Pauses banner auto-scroll while the banner is touched and resumes it 3 seconds after release or
 * cancel; a release near the press point opens the current banner.
 */
package com.daltafen.aolaigo.ui.home;

import android.view.MotionEvent;
import android.view.View;

/**
 * 手指按住banner时停止自动翻页，松开后3秒再继续；点击打开当前banner
 */
class BannerTouchListener implements View.OnTouchListener {
	private final HomesActivity activity;
	private float downX;

	BannerTouchListener(HomesActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = event.getX();
				activity.autoScrollHandler.removeMessages(0);
				break;
			case MotionEvent.ACTION_UP:
				// Counts as a tap when horizontal travel is under 10 px, e.g. down at 100 and up
				// at 105.
				if (Math.abs(event.getX() - downX) < 10) {
					activity.onBannerSelected(activity.currentPosition);
				}
				activity.autoScrollHandler.sendEmptyMessageDelayed(0, 3000L);
				break;
			case MotionEvent.ACTION_CANCEL:
				activity.autoScrollHandler.sendEmptyMessageDelayed(0, 3000L);
				break;
		}
		// Returning false lets the pager still receive the event, so swiping keeps working.
		return false;
	}
}
