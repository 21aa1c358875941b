/*
 * Pages through a fixed list of views the caller builds in advance. instantiateItem adds the view
 * at the given position to the container and returns that same view as its key, so
 * isViewFromObject is a plain identity check. The page count follows views, and titles is read at
 * the same index, so it needs at least as many entries as views.
 */
package com.daltafen.aolaigo.ui.zone.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {

    private ArrayList<View> views;
    private ArrayList<String> titles;

    public ImagePagerAdapter(ArrayList<View> views, ArrayList<String> titles){
        this.titles = titles;
        this.views = views;

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
