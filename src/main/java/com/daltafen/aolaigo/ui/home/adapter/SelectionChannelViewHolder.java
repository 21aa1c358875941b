/*
 * Caches the image and title views of one channel cell, found once by ID in the cell view.
 */
package com.daltafen.aolaigo.ui.home.adapter;

import android.view.View;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.facebook.drawee.view.SimpleDraweeView;

/** 精选频道一格 */
class SelectionChannelViewHolder {
	SimpleDraweeView image;
	TextView title;

	SelectionChannelViewHolder(SelectionChannelAdapter adapter, View view) {
		image = (SimpleDraweeView) view.findViewById(R.id.selection_channel_img);
		title = (TextView) view.findViewById(R.id.selection_channel_title);
	}
}
