/*
 * Shows the user's online coupons on three swipeable pages (unused, used and expired), each one a
 * CouponFragment. A radio group above the pager is kept in step with it in both directions: a
 * swipe checks the matching button, and a button check moves to the matching page.
 */
package com.daltafen.aolaigo.ui.me.coupon.fragment;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.me.coupon.adapter.CouponFragmentAdapter;

import java.util.ArrayList;

/**
 * 线上优惠
 */
public class OnlineShoppingFragment extends Fragment {

	View contentView;
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
		// The root view is inflated once and reused when onCreateView runs again, but the pager
		// adapter and both listeners are rebuilt on every call.
		if (contentView == null) {
			contentView = inflater.inflate(R.layout.coupon_online_shopping_layout, null);
		}
		final ViewPager viewPager = (ViewPager) contentView.findViewById(R.id.vp_online_shopping_coupon_content);
		final RadioGroup couponGroup = (RadioGroup) contentView.findViewById(R.id.rg_coupon_group);
		final RadioButton button = (RadioButton) contentView.findViewById(R.id.rd_not_used_coupon);
		final RadioButton usedButton = (RadioButton) contentView.findViewById(R.id.rd_used_coupon);
		final RadioButton overdueButton = (RadioButton) contentView.findViewById(R.id.rd_overdue_coupon);
		// Every page gets the same first argument and a different status label; the order they are
		// added in fixes page indexes 0, 1 and 2, which both listeners rely on.
		CouponFragment couponFragment = new CouponFragment("1", "未使用");
		CouponFragment couponFragment1 = new CouponFragment("1", "已使用");
		CouponFragment couponFragment2 = new CouponFragment("1", "已过期");
		ArrayList<Fragment> lists = new ArrayList<Fragment>();
		lists.add(couponFragment);
		lists.add(couponFragment1);
		lists.add(couponFragment2);
		viewPager.setAdapter(new CouponFragmentAdapter(getChildFragmentManager(), lists));
		viewPager.setCurrentItem(0);
		// A limit of 2 keeps both neighbours of any page alive, so with three pages none of them
		// is destroyed while swiping.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Checks the button that matches the page; checking the button that is already
				// checked fires no change event, so the two listeners do not loop.
				switch (position) {
					case 0:
						couponGroup.check(R.id.rd_not_used_coupon);
						break;
					case 1:
						couponGroup.check(R.id.rd_used_coupon);
						break;
					case 2:
						couponGroup.check(R.id.rd_overdue_coupon);
						break;
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		couponGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, @IdRes int checkId) {
				// Moves the pager to the page for the checked button; moving to the current page
				// fires no page selection, which also keeps the two listeners from looping.
				if (button.getId() == checkId) {
					viewPager.setCurrentItem(0);
				} else if (usedButton.getId() == checkId) {
					viewPager.setCurrentItem(1);
				} else if (overdueButton.getId() == checkId) {
					viewPager.setCurrentItem(2);
				}
			}
		});

		return contentView;
	}
}
