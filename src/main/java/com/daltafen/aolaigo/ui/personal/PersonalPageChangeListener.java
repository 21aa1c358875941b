/*
 * Keeps the tabs in step with swipes: each selected page index goes to the static
 * PersonalActivity.changeTab. The scroll callbacks are left empty.
 */
package com.daltafen.aolaigo.ui.personal;

import android.support.v4.view.ViewPager;

/**
 * 滑动翻页时选中对应的标签
 */
class PersonalPageChangeListener implements ViewPager.OnPageChangeListener {
	private final PersonalActivity activity;

	PersonalPageChangeListener(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		PersonalActivity.changeTab(activity, position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
