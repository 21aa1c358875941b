/*
 * Supplies fragments and titles to a ViewPager by index and builds custom tab views for the
 * matching tabs. Both lists are read by position, with the page count taken from the fragment
 * list. createTabView inflates one tab with its title and, when tab data was passed in, an image
 * whose URL comes from that tab's item.
 */
package com.daltafen.aolaigo.ui.homenative.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.home.bean.HomeCons;
import com.daltafen.aolaigo.utils.AppTools;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class HomeTabAdapter extends FragmentPagerAdapter {
	private ArrayList<Fragment> fragments;
	private ArrayList<String> titles;
	private List<HomeCons> tabs;

	/**
	 * With this constructor tabs is null, so createTabView shows only the title.
	 */
	public HomeTabAdapter(FragmentManager fm, ArrayList<Fragment> fragments,
			ArrayList<String> titles) {
		super(fm);
		this.fragments = fragments;
		this.titles = titles;
	}

	public HomeTabAdapter(FragmentManager fm, ArrayList<Fragment> fragments,
			ArrayList<String> titles, List<HomeCons> tabs) {
		super(fm);
		this.fragments = fragments;
		this.titles = titles;
		this.tabs = tabs;
	}

	@Override
	public Fragment getItem(int i) {
		return this.fragments.get(i);
	}

	@Override
	public int getCount() {
		return this.fragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return (CharSequence) this.titles.get(position);
	}

	public View createTabView(int position, Context context) {
		View v = LayoutInflater.from(context).inflate(R.layout.hone_custom_tab,
				null);
		TextView tv = (TextView) v.findViewById(R.id.news_title);
		// Leaves 12 px below the title text.
		tv.setPadding(0, 0, 0, 12);
		tv.setText(titles.get(position));
		SimpleDraweeView iv = (SimpleDraweeView) v
				.findViewById(R.id.imageView_title);
		if (tabs != null) {
			// tabs must have an entry for every position that gets a tab view.
			HomeCons bean = tabs.get(position);
			String imageUrl = "";
			// The image source is used only when subtitle1 is non-empty; otherwise the URL stays
			// empty and is never prefixed.
			if (!TextUtils.isEmpty(bean.getSubtitle1())) {
				imageUrl = bean.getSrc();
			}
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			iv.setAdjustViewBounds(true);
			if (!TextUtils.isEmpty(imageUrl) && !imageUrl.contains("http")) {
				imageUrl = AppTools.icon_img_url + imageUrl;
			}
			PipelineDraweeControllerBuilder contollerBuilder = Fresco
					.newDraweeControllerBuilder();
			contollerBuilder.setUri(Uri.parse(imageUrl));
			// Animations autoplay only for URLs containing ".gif".
			if (imageUrl.contains(".gif")) {
				contollerBuilder.setAutoPlayAnimations(true);
			}
			iv.setController(contollerBuilder.build());
		}
		return v;
	}
}
