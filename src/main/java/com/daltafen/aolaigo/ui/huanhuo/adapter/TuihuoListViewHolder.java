/*
 * Caches the eight views of one row in the return goods list: apply time, status, total, goods
 * image, title, attributes, price and count. Each view is found once by id when the row view is
 * created.
 */
package com.daltafen.aolaigo.ui.huanhuo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltafen.aolaigo.R;

/**
 * 退货商品列表的一行
 */
class TuihuoListViewHolder {
	TextView applyTimeText;
	TextView statusText;
	TextView totalText;
	ImageView goodsImage;
	TextView titleText;
	TextView attrText;
	TextView priceText;
	TextView countText;

	/**
	 * findViewById returns null for an id that is missing from the row layout, so every field
	 * relies on the row using these ids.
	 */
	TuihuoListViewHolder(TuihuoListAdapter adapter, View v) {
		applyTimeText = (TextView) v.findViewById(R.id.tuihuo_apply_time);
		statusText = (TextView) v.findViewById(R.id.tuihuo_status);
		totalText = (TextView) v.findViewById(R.id.tuihuo_total);
		goodsImage = (ImageView) v.findViewById(R.id.tuihuo_goods_img);
		titleText = (TextView) v.findViewById(R.id.tuihuo_goods_title);
		attrText = (TextView) v.findViewById(R.id.tuihuo_goods_attr);
		priceText = (TextView) v.findViewById(R.id.tuihuo_goods_price);
		countText = (TextView) v.findViewById(R.id.tuihuo_goods_count);
	}
}
