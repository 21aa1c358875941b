/*
 * Caches the views of one search result row, found once after inflation by SearchResultAdapter and
 * reused when the row is recycled; the list and grid layouts share these view ids, so one holder
 * serves both.
 */
package com.daltafen.aolaigo.ui.search.adapter;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 *  搜索结果适配器的ViewHolder
 */
class SearchResultViewHolder {
	final SearchResultAdapter adapter;
	SimpleDraweeView img_search_goods; // 商品图片
	TextView tv_goods_name;// 名字
	TextView tv_price;// 售价
	TextView tv_old_price;// 原价
	TextView tv_discount;// 折扣
	RadioButton rbtn_collection;// 收藏
	ImageView img_sold_out;// 售空

	SearchResultViewHolder(SearchResultAdapter adapter) {
		this.adapter = adapter;
	}
}
