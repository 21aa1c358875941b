/*
 * Feeds a list of support-library fragments to a ViewPager, one page per entry, in list order.
 */
package com.daltafen.aolaigo.ui.me.returnchangegoods.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentListAdapter extends FragmentPagerAdapter {
    List<Fragment> fragments = new ArrayList<Fragment>();

    public FragmentListAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // The given list replaces the initial empty one by reference, so page count and pages
        // follow that list.
        this.fragments = fragments;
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
