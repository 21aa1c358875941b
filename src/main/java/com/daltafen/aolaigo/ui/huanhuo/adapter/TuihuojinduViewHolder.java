/*
 * Caches the icon and text views of one row in the progress list, found once by id in the row view
 * so that lookups happen once per row.
 */
package com.daltafen.aolaigo.ui.huanhuo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltafen.aolaigo.R;

/**
 * 退货进度列表的一行
 */
class TuihuojinduViewHolder {
	ImageView iconImage;
	TextView progressText;

	TuihuojinduViewHolder(TuihuojinduAdapter adapter, View v) {
		iconImage = (ImageView) v.findViewById(R.id.jindu_icon);
		progressText = (TextView) v.findViewById(R.id.jindu_text);
	}
}
