/*
 * Adapts a private copy of an item list to product rows showing an icon, a title and a price,
 * reusing recycled rows via a holder in the view tag. Any exception while binding a row is
 * printed, and the row is returned as far as it was filled.
 */
package com.daltafen.aolaigo.ui.home.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.home.bean.HomeBannerItem;
import com.daltafen.aolaigo.utils.AppTools;

import java.util.ArrayList;
import java.util.List;

public class RecommandProductAdapter extends BaseAdapter {

	private Context context;
	private List<HomeBannerItem> items;
	private LayoutInflater inflater;

	public RecommandProductAdapter(Context context, List<HomeBannerItem> items) {
		this.context = context;
		// Copies the items so later changes to the caller's list do not reach the adapter; a null
		// list makes addAll throw.
		this.items = new ArrayList<HomeBannerItem>();
		this.items.addAll(items);

		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	public HomeBannerItem getItemAt(int arg0) {
		return items.get(arg0);
	}

	public Object getItem(int arg0) {
		return getItemAt(arg0);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RecommandProductViewHolder holder = null;
		try {
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.row_recommand_product, null);
				holder = new RecommandProductViewHolder(this, convertView);
				convertView.setTag(holder);
			} else {
				holder = (RecommandProductViewHolder) convertView.getTag();
			}

			if (!items.isEmpty() && items.size() > 0) {
				// A full address containing "http" loads directly; other icon values are appended
				// to AppTools.icon_img_url.
				if (items.get(position).getIcon().contains("http")) {
					holder.image.setImageURI(Uri.parse(items.get(position).getIcon()));
				} else {
					holder.image.setImageURI(Uri.parse(AppTools.icon_img_url+
							items.get(position).getIcon()));
				}
			}
			holder.title.setText(items.get(position).getTitle());
			// The price string is parsed to float and concatenated, so "12" shows as "￥12.0". A
			// price that does not parse throws NumberFormatException, which the catch below
			// handles after the title is already set.
			holder.price
					.setText("￥" + Float.parseFloat(items.get(position).getPrice()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}
}
