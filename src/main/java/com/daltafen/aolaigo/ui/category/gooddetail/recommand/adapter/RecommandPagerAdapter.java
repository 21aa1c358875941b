/*
 * Feeds a fixed list of RecommandFragment pages to a ViewPager: getItem returns the fragment at a
 * position and getCount the list size, both read straight from the list given to the two-argument
 * constructor.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.recommand.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.daltafen.aolaigo.ui.category.gooddetail.recommand.fragment.RecommandFragment;

import java.util.List;

public class RecommandPagerAdapter extends FragmentPagerAdapter {
	private List<RecommandFragment> fragments;

	public RecommandPagerAdapter(FragmentManager fm) {
		super(fm);
	}
	
	public RecommandPagerAdapter(FragmentManager fm, List<RecommandFragment> list) {
		super(fm);
		this.fragments = list;
	}
	
	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

}
