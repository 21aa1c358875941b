/*
 * Pager adapter over two parallel lists held by reference. The page count comes from imageViews,
 * and each page loads its image from the matching imageUrls entry when the page is created.
 * Because getItemPosition returns POSITION_NONE, notifyDataSetChanged rebuilds every page after
 * the lists change.
 */
package com.daltafen.aolaigo.ui.home.adapter;

import android.app.Activity;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.daltafen.aolaigo.utils.AppTools;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 首页banner：第i页显示imageViews[i]，图片地址取imageUrls[i]；两个列表由页面原地更新
 */
public class BannerPagerAdapter extends PagerAdapter {
	private List<String> imageUrls;
	private List<ImageView> imageViews;

	public BannerPagerAdapter(Activity activity, List<String> imageUrls, List<ImageView> imageViews) {
		this.imageUrls = imageUrls;
		this.imageViews = imageViews;
	}

	@Override
	public int getCount() {
		// imageUrls must be at least as long as imageViews, or instantiateItem throws for the
		// extra positions.
		return imageViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView view = imageViews.get(position);
		String url = imageUrls.get(position);
		if (view instanceof SimpleDraweeView && url != null) {
			((SimpleDraweeView) view).setImageURI(Uri.parse(url.contains("http") ? url : AppTools.icon_img_url + url));
		}
		// A view can have only one parent, so a reused view still attached elsewhere is detached
		// first.
		if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
}
