/*
 * Supplies a ViewPager with fragments from a fixed list and tab titles from a parallel array,
 * matched by position. The page count is the fragment list size, so the titles array needs at
 * least that many entries or getPageTitle throws for the extra pages.
 */
package com.daltafen.aolaigo.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.daltafen.aolaigo.ui.me.fragment.MyBaseFragment;

import java.util.List;

/**
 * tab切换view pager 适配器
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

	private String[] titles;

	private List<MyBaseFragment> fragments;

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	public TabPagerAdapter(FragmentManager fm, String[] titles,
			List<MyBaseFragment> fragments) {
		super(fm);

		this.titles = titles;

		this.fragments = fragments;
	}

	/*
	 * 获取对应的 Fragment
	 * 
	 * @see
	 * android.support.v4.app.FragmentPagerAdapter#getItem(int)
	 */
	@Override
	public Fragment getItem(int pos) {
		// Returns the existing instance from the list rather than creating one;
		// FragmentPagerAdapter calls this only when it has no fragment stored for the position.
		return fragments.get(pos);
	}
}
