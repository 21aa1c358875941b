/*
 * Adapts a private copy of an item list to channel rows, loading each icon and setting, then
 * hiding, its title. Rows are recycled via a holder kept in the view tag.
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

public class SelectionChannelAdapter extends BaseAdapter {

	private Context context;
	private List<HomeBannerItem> items;
	private LayoutInflater inflater;

	public SelectionChannelAdapter(Context context, List<HomeBannerItem> items) {
		this.context = context;
		// Copying decouples the adapter from the caller's list; a null argument makes addAll
		// throw.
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
		SelectionChannelViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater
					.inflate(
							R.layout.row_selection_channel,
							null);
			// The holder receives the inflated view and is stored as its tag, so a recycled row is
			// bound without new lookups.
			holder = new SelectionChannelViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (SelectionChannelViewHolder) convertView.getTag();
		}

		// Icon values containing "http" load as given; others are appended to
		// AppTools.icon_img_url.
		if (!items.isEmpty() && items.size() > 0) {
			if (items.get(position).getIcon().contains("http")) {
				holder.image.setImageURI(Uri.parse(items.get(position).getIcon()));
			} else {
				holder.image.setImageURI(Uri.parse(AppTools.icon_img_url
						+ items.get(position).getIcon()));
			}
		}
		holder.title.setText(items.get(position).getTitle());
		// The title text is set but its view is removed from layout, so rows show only the image.
		holder.title.setVisibility(View.GONE);
		return convertView;
	}
}
