/*
 * Adapts a list of items to spike cells that show an icon, and on the first cell also a countdown
 * started from that item's time value. Count and item lookups treat a null list as empty. getView
 * looks up the cell's views itself and keeps them in a holder stored in the view tag.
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
import com.daltafen.aolaigo.view.CountdownView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class LimitSpikeViewAdapter extends BaseAdapter {

	private Context context;
	private List<HomeBannerItem> items;
	private LayoutInflater inflater;

	public LimitSpikeViewAdapter(Context context, List<HomeBannerItem> items) {
		super();
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items != null ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LimitSpikeViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.cell_spike, null);
			// The holder gets its views here rather than in its constructor, so a reused row
			// relies on the fields set when it was first inflated.
			holder = new LimitSpikeViewHolder(this);
			convertView.setTag(holder);

			holder.image = (SimpleDraweeView) convertView
					.findViewById(R.id.spike_item_img);
			// The countdown is wired only when a fresh view is inflated for position 0; the first
			// item's time must parse as an int or NumberFormatException is thrown.
			if (position == 0) {
				String timer = items.get(0).getTime();
				// 倒计时
				holder.countdown = (CountdownView) convertView
						.findViewById(R.id.countdown);
				holder.countdown.setVisibility(View.VISIBLE);
				holder.countdown.start(Integer.parseInt(timer));

			}
		} else {
			holder = (LimitSpikeViewHolder) convertView.getTag();
		}

		// Icon values containing "http" load as given; others are appended to
		// AppTools.icon_img_url.
		if (!items.isEmpty() && items.size() > 0) {
			if (items.get(position).getIcon().contains("http")) {
				holder.image.setImageURI(Uri.parse(items.get(position).getIcon()));
			} else {
				holder.image.setImageURI(Uri.parse(AppTools.icon_img_url + items.get(position).getIcon()));
			}
		}

		return convertView;
	}

}
