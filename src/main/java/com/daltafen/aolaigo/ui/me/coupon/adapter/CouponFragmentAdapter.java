/*
 * Feeds a view pager from a fragment list built by the caller. getItem returns the fragment at the
 * requested position and getCount returns the list size, so list order sets page order. A null
 * list fails.
 */
package com.daltafen.aolaigo.ui.me.coupon.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class CouponFragmentAdapter extends FragmentPagerAdapter{
    private List<Fragment> fragments;

    public CouponFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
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
