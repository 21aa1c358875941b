/*
 * Caches the single image view of one grid cell, found once by ID in the cell view.
 */
package com.daltafen.aolaigo.ui.home.adapter;

import android.view.View;

import com.daltafen.aolaigo.R;
import com.facebook.drawee.view.SimpleDraweeView;

/** 首页banner下方的一格 */
class HomeBannerBottomViewHolder {
	SimpleDraweeView image;

	HomeBannerBottomViewHolder(HomeBannerBottomAdapter adapter, View view) {
		image = (SimpleDraweeView) view.findViewById(R.id.banner_bottom_img);
	}
}
