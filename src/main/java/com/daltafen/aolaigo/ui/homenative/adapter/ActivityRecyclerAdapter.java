/*
 * Binds a list of image items into fixed-ratio cells and opens each item's destination when its
 * image is tapped. The cell ratio and padding come from the constructor and are applied as each
 * holder is created, while setType chooses how a tap is labeled. A tap turns the type and the cell
 * position into a target string and hands it, with the item, to the hosting BaseFragmentActivity.
 */
package com.daltafen.aolaigo.ui.homenative.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseFragmentActivity;
import com.daltafen.aolaigo.ui.home.bean.HomeCons;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.view.RatioRelativeLayout;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ActivityRecyclerAdapter extends RecyclerView.Adapter {
	private Context context;
	private List<HomeCons> items;
	private int padding;
	private int ratioWidth;
	private int ratioHeight;
	private String imageUrl;
	private String type;

	/**
	 * Set by each click and kept between clicks; a type with no matching case reuses the previous
	 * value, or null if there was none.
	 */
	private String target;

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because inflateViewHolder only builds ActivityViewHolder.
		bindItem((ActivityViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		return inflateViewHolder(parent, viewType);
	}

	public ActivityRecyclerAdapter(Context context, List<HomeCons> items,
			int padding, int ratioWidth, int ratioHeight) {
		this.context = context;
		this.items = items;
		this.padding = padding;
		this.ratioWidth = ratioWidth;
		this.ratioHeight = ratioHeight;
	}

	public void setItems(List<HomeCons> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	public ActivityViewHolder inflateViewHolder(ViewGroup viewGroup, int cell) {
		return new ActivityViewHolder(LayoutInflater.from(context).inflate(
				R.layout.home_instance_act_recycler_item, null));
	}

	public void bindItem(ActivityViewHolder viewHolder, int position) {
		final HomeCons bean = this.items.get(position);
		// A null or blank src hides the image and sets no click listener for this bind.
		if (bean.getSrc() == null || "".equals(bean.getSrc().trim())) {
			viewHolder.image.setVisibility(View.GONE);
		} else {
			viewHolder.image.setVisibility(View.VISIBLE);
			// Any src containing "http" is used as is; other values are paths appended to
			// AppTools.icon_img_url.
			if (bean.getSrc().contains("http")) {
				this.imageUrl = bean.getSrc();

			} else {
				this.imageUrl = AppTools.icon_img_url + bean.getSrc();
			}
			AbstractDraweeController draweeController = Fresco
					.newDraweeControllerBuilder()
					.setUri(Uri.parse(imageUrl)).setAutoPlayAnimations(true)
					.build();
			viewHolder.image.setController(draweeController);
			// Captures the bound position for the click, so the target uses the index this cell
			// had when bound.
			final int pos = position;
			viewHolder.image.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					switch (type) {
					case "countdownimg0":
						target = "home_page_banner_0";
						break;
					case "countdownimg1":
						target = "home_page_banner_1";
						break;
					case "countdownimg2":
						target = "home_page_banner_2";
						break;
					case "countdownimg3":
						target = "home_page_banner_3";
						break;
					// Each group offsets the position: for timeactivity2 the cell at position 1
					// yields "home_activity_piece_4", and for aolairecommend1 position 0 yields
					// "home_recommend_2".
					case "timeactivity0":
						target = "home_activity_piece_" + pos;
						break;
					case "timeactivity1":
						target = "home_activity_piece_" + (pos + 1);
						break;
					case "timeactivity2":
						target = "home_activity_piece_" + (pos + 3);
						break;
					case "timeactivity3":
						target = "home_activity_piece_" + (pos + 7);
						break;
					case "aolairecommend0":
						target = "home_recommend_" + pos;
						break;
					case "aolairecommend1":
						target = "home_recommend_" + (pos + 2);
						break;
					case "aolairecommend2":
						target = "home_recommend_" + (pos + 4);
						break;
					case "selfhelp":
						target = "home_diamonds_" + pos;
						break;

					}
					((BaseFragmentActivity) context).goToActivityByType(bean,
							target);
				}
			});

		}
	}

	@Override
	public int getItemCount() {
		// A null list reports no items instead of failing.
		return items == null ? 0 : items.size();
	}

	class ActivityViewHolder extends RecyclerView.ViewHolder {

		public SimpleDraweeView image;
		public RatioRelativeLayout ratioLayout;

		public ActivityViewHolder(View itemView) {
			super(itemView);
			image = (SimpleDraweeView) itemView
					.findViewById(R.id.home_instance_act_item_image);

			ratioLayout = (RatioRelativeLayout) itemView
					.findViewById(R.id.main_users_main_img_layout);
			ratioLayout.setRatioAndCount(ratioWidth, ratioHeight, padding);
		}

	}

	/**
	 * Read when an image is tapped, so it must be set before the first tap.
	 */
	public void setType(String type) {
		this.type = type;
	}

}
