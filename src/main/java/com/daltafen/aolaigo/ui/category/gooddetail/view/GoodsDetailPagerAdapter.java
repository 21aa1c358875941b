/*
 * Serves a fixed list of prebuilt views as ViewPager pages. Each page's key object is the view
 * itself, added to the container when the page is instantiated and removed when it is destroyed. A
 * null list counts as zero pages.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class GoodsDetailPagerAdapter extends PagerAdapter {
	private List<View> pageViews;

	public GoodsDetailPagerAdapter(List<View> pageViews) {
		this.pageViews = pageViews;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(pageViews.get(position));
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(pageViews.get(position));
		return pageViews.get(position);
	}

	@Override
	public int getCount() {
		return pageViews == null ? 0 : pageViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity comparison is enough because instantiateItem returns the exact view it added.
		return view == object;
	}
}
