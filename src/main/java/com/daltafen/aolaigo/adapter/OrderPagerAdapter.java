package com.daltafen.aolaigo.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.daltafen.aolaigo.ui.personal.fragment.MyBaseFragment;

import java.util.List;

/**
 * 订单tab切换view pager 适配器
 */
public class OrderPagerAdapter extends FragmentPagerAdapter {

	private String[] titles;

	private List<MyBaseFragment> fragments;

	public OrderPagerAdapter(FragmentManager fm, String[] titles, List<MyBaseFragment> fragments) {
		super(fm);
		this.titles = titles;
		this.fragments = fragments;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int pos) {
		return fragments.get(pos);
	}
}
