/*
 * Serves a caller-owned list of fragments to a ViewPager, one page per element in list order; the
 * page count follows the list's size each time it is asked.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.daltafen.aolaigo.common.fragment.BaseFragment;

import java.util.List;

public class FragmentListAdapter extends FragmentPagerAdapter {

	private List<BaseFragment> fragments;

	private Context context;

	public FragmentListAdapter(Context context, FragmentManager fm,
			List<BaseFragment> fragments) {
		super(fm);
		this.context = context;
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		// Position must lie within the list, or get throws.
		return fragments.get(position);
	}
	@Override
	public int getCount() {
		return fragments.size();
	}

}
