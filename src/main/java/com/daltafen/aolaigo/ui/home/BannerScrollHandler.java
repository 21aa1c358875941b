/*
 * Auto-advances the banner: each what-0 message moves one page on and queues the next one 3
 * seconds later.
 */
package com.daltafen.aolaigo.ui.home;

import android.os.Handler;
import android.os.Message;

/**
 * banner每3秒自动翻到下一张，到最后一张后回到第一张
 */
class BannerScrollHandler extends Handler {
	private final HomesActivity activity;

	BannerScrollHandler(HomesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		int count = activity.imageUrls.size();
		if (msg.what != 0 || count == 0) {
			return;
		}
		removeMessages(0);
		// Wraps around: 4 images at position 3 gives (3+1)%4 = 0.
		activity.bannerPager.setCurrentItem((activity.currentPosition + 1) % count);
		sendEmptyMessageDelayed(0, 3000L);
	}
}
