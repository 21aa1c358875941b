/*
 * Tracks the selected banner page in currentPosition, which the auto-scroll and touch code read;
 * dots are highlighted only when there are at least two images.
 */
package com.daltafen.aolaigo.ui.home;

import android.support.v4.view.ViewPager;

/**
 * 翻页时记录当前位置并点亮对应的圆点
 */
class BannerPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	private final HomesActivity activity;

	BannerPageChangeListener(HomesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.currentPosition = position;
		if (activity.imageUrls.size() > 1) {
			activity.selectDot(position);
		}
	}
}
