/*
 * Feeds a ViewPager a fixed number of pages; the fragments come from a listener and the titles
 * come from a list. setListener must run before the pager first asks for a page, since getItem
 * calls the listener with no null check.
 */
package com.daltafen.aolaigo.ui.liveplayer.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 通用的tab分页适配器：页面数和标题固定，页面由TabPagerListener按(位置, tab类型)创建
 */
public class CommonTabPagerAdapter extends FragmentPagerAdapter {
    private final int count;
    private final List<String> titles;
    private final Context context;
    private TabPagerListener listener;
    /**
     * Passed unchanged as the second argument of every getFragment call.
     */
    private int tabType;

    public interface TabPagerListener {
        Fragment getFragment(int position, int tabtype);
    }

    public CommonTabPagerAdapter(FragmentManager fm, int count, List<String> titles, Context context) {
        super(fm);
        this.count = count;
        this.titles = titles;
        this.context = context;
    }

    public void setListener(TabPagerListener listener, int tabType) {
        this.listener = listener;
        this.tabType = tabType;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when no fragment exists yet for a position, so
        // changing the listener later does not replace pages that were already created.
        return listener.getFragment(position, tabType);
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must hold at least count entries; e.g. count 3 with two titles throws at position
        // 2.
        return titles.get(position);
    }
}
