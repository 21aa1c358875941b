/*
 * Shows a list of channel icons with titles and reports taps on an icon to a registered listener.
 * Optional width and height in dp resize each icon. Each bind loads the icon image, sets the title
 * and applies the item's font color, falling back to #333333.
 */
package com.daltafen.aolaigo.ui.homenative.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.home.bean.HomeCons;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ChannelAdapter extends RecyclerView.Adapter {

	private Context context;
	private List<HomeCons> items;

	private OnItemClickListener listener;

	private boolean showTitle;
	private int itemWidth;
	private int itemHeight;

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindItem((ChannelViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		return inflateViewHolder(parent, viewType);
	}

	public ChannelAdapter(Context context, List<HomeCons> items, int itemWidth,
			int itemHeight) {
		this.context = context;
		this.items = items;
		this.itemWidth = itemWidth;
		this.itemHeight = itemHeight;
	}

	/**
	 * This constructor leaves itemWidth and itemHeight at 0, so the icon keeps the size given
	 * by its layout.
	 */
	public ChannelAdapter(Context context, List<HomeCons> items) {
		this.context = context;
		this.items = items;
	}

	/**
	 * Replaces the list and refreshes all rows; the second argument is stored in showTitle.
	 */
	public void setData(List<HomeCons> list, boolean b) {
		this.items = list;
		this.showTitle = b;
		notifyDataSetChanged();
	}

	/**
	 * Must be called before any icon is tapped, since the click handler calls the listener
	 * directly.
	 */
	public void setOnItemClickListener(OnItemClickListener listener) {
		this.listener = listener;
	}

	public ChannelViewHolder inflateViewHolder(ViewGroup viewGroup, int cell) {
		return new ChannelViewHolder(LayoutInflater.from(context).inflate(
				R.layout.home_channel_item, null));
	}

	public void bindItem(final ChannelViewHolder viewHolder, int position) {

		HomeCons data = this.items.get(position);
		String src = data.getSrc();
		if (TextUtils.isEmpty(src)) {
			// A null or empty src clears the image, so a recycled row does not keep the previous
			// icon.
			viewHolder.icon.setImageURI((Uri) null);

		} else {
			// Sizes are in dp and resizing happens only when both are positive; the icon's params
			// must be LinearLayout.LayoutParams for the cast.
			if (itemWidth > 0 && itemHeight > 0) {
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) viewHolder.icon
						.getLayoutParams();
				lp.height = ImageUrlUtils.dpToPx(context, itemHeight);
				lp.width = ImageUrlUtils.dpToPx(context, itemWidth);
				viewHolder.icon.setLayoutParams(lp);
			}

			String imageUrl;
			// A src containing "http" is used directly; any other value is appended to
			// AppTools.icon_img_url.
			if (src.contains("http")) {
				imageUrl = src;
			} else {
				imageUrl = AppTools.icon_img_url + src;
			}
			AbstractDraweeController draweeController = Fresco
					.newDraweeControllerBuilder().setUri(Uri.parse(imageUrl))
					.setAutoPlayAnimations(true).build();
			viewHolder.icon.setController(draweeController);
		}

		// The title is always set, to "" when missing, so reused rows lose the old text.
		if (!TextUtils.isEmpty(data.getTitle())) {
			viewHolder.name.setText(data.getTitle());
		} else {
			viewHolder.name.setText("");
		}

		// A null, blank or unparseable font color ends in the #333333 default; the null case
		// reaches it through the catch.
		try {
			if (!TextUtils.isEmpty(data.getFontcolor().trim())) {
				viewHolder.name.setTextColor(Color.parseColor(data
						.getFontcolor()));
			} else {
				viewHolder.name.setTextColor(Color.parseColor("#333333"));
			}
		} catch (Exception e) {
			viewHolder.name.setTextColor(Color.parseColor("#333333"));
		}

		viewHolder.icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads the position at tap time so the index stays right if rows move after
				// binding.
				int position = viewHolder.getLayoutPosition();
				listener.onItemClick(viewHolder.icon, position);
			}
		});
	}

	@Override
	public int getItemCount() {
		// items must be non-null whenever the RecyclerView asks for the count.
		return items.size();
	}

	public class ChannelViewHolder extends RecyclerView.ViewHolder {

		public SimpleDraweeView icon;
		public TextView name;

		public ChannelViewHolder(View itemView) {
			super(itemView);
			icon = (SimpleDraweeView) itemView
					.findViewById(R.id.home_channle_item_icon);
			name = (TextView) itemView.findViewById(R.id.home_channle_item_name);
		}

	}

	public interface OnItemClickListener {
		public void onItemClick(View view, int position);
	}

}
