/*
 * Looks up the image, title and price views of one row once by ID, so the adapter can fill them
 * without searching again.
 */
package com.daltafen.aolaigo.ui.home.adapter;

import android.view.View;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.facebook.drawee.view.SimpleDraweeView;

/** 推荐商品一行 */
class RecommandProductViewHolder {
	SimpleDraweeView image;
	TextView title;
	TextView price;

	RecommandProductViewHolder(RecommandProductAdapter adapter, View view) {
		image = (SimpleDraweeView) view.findViewById(R.id.recommand_product_img);
		title = (TextView) view.findViewById(R.id.recommand_product_title);
		price = (TextView) view.findViewById(R.id.recommand_product_price);
	}
}
