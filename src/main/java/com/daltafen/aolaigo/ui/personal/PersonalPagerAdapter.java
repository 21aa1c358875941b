/*
 * Supplies the pages of the personal centre pager by position and creates a new fragment each time
 * getItem is called. The activity argument is not stored.
 */
package com.daltafen.aolaigo.ui.personal;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.daltafen.aolaigo.ui.personal.fragment.PersonalCollectFragment;
import com.daltafen.aolaigo.ui.personal.fragment.PersonalCouponFragment;
import com.daltafen.aolaigo.ui.personal.fragment.PersonalOrderFragment;

/**
 * 个人中心三个标签页：订单、收藏、优惠券
 */
class PersonalPagerAdapter extends FragmentPagerAdapter {

	PersonalPagerAdapter(PersonalActivity activity, FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		// Position 0, and any value other than 1 or 2, falls to the default and gets the order
		// fragment. For example, 1 gives collect and 2 gives coupons.
		switch (position) {
		case 1:
			return new PersonalCollectFragment();
		case 2:
			return new PersonalCouponFragment();
		default:
			return new PersonalOrderFragment();
		}
	}

	@Override
	public int getCount() {
		// Must match the cases above, because the pager only asks for positions below this count.
		return 3;
	}
}
