/*
 * Serves pages from a fixed list of fragments, page i being the list's i-th element and the page
 * count the list's size. FragmentPagerAdapter keeps created fragments in the manager, so getItem
 * is asked for a position only when none exists yet.
 */
package com.daltafen.aolaigo.ui.me.redpocket.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class RedPocketPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public RedPocketPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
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
