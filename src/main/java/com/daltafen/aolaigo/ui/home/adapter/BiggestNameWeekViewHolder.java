/*
 * Holds the image, title and time views of one row, each looked up once by ID from the row view so
 * later binds skip the search.
 */
package com.daltafen.aolaigo.ui.home.adapter;

import android.view.View;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.facebook.drawee.view.SimpleDraweeView;

/** 每周大牌一行 */
class BiggestNameWeekViewHolder {
	SimpleDraweeView image;
	TextView title;
	TextView time;

	BiggestNameWeekViewHolder(BiggestNameWeekAdapter adapter, View view) {
		image = (SimpleDraweeView) view.findViewById(R.id.biggest_name_week_img);
		title = (TextView) view.findViewById(R.id.biggest_name_week_title);
		time = (TextView) view.findViewById(R.id.biggest_name_week_time);
	}
}
