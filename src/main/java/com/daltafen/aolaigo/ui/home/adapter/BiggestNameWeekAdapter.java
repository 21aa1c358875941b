/*
 * Backs a list of banner items, inflating one row per item that shows its icon, its title and a
 * remaining-time label. getView reuses recycled rows through a view holder kept in the row's tag.
 * formatRemainTime turns a count of seconds into whole days and hours.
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

import java.util.List;

public class BiggestNameWeekAdapter extends BaseAdapter {

	private Context context;
	private List<HomeBannerItem> items;
	private LayoutInflater inflater;
	
	

	public BiggestNameWeekAdapter(Context context, List<HomeBannerItem> items) {
		super();
		this.context = context;
		this.items = items;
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
		BiggestNameWeekViewHolder holder = null;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.row_biggest_name_week,null);
			holder = new BiggestNameWeekViewHolder(this,convertView);
			// The holder is stored as the row's tag, so a recycled row is bound without new view
			// lookups.
			convertView.setTag(holder);
		}else{
			holder = (BiggestNameWeekViewHolder) convertView.getTag();
		}
		
		// An icon value containing "http" is loaded as given; any other value is treated as a path
		// appended to AppTools.icon_img_url.
		if (!items.isEmpty() && items.size() > 0) {
			if (items.get(position).getIcon().contains("http")) {
				holder.image.setImageURI(Uri.parse(items.get(position).getIcon()));
			} else {
				holder.image.setImageURI(Uri
						.parse(AppTools.icon_img_url+items.get(position).getIcon()));
			}
		}
		
		holder.title.setText(items.get(position).getTitle());
		// Overwrites the item's time with "1000" before formatting, so every row shows the value
		// for 1000 seconds and the shared item keeps it.
		items.get(position).setTime("1000");
		holder.time.setText(formatRemainTime(items.get(position).getTime()));
		return convertView;
	}
	/**
	 * Seconds become milliseconds in int arithmetic, then integer division gives whole days and
	 * the remainder whole hours; "1000" gives 1,000,000 ms, so 0 days and 0 hours. Inputs above
	 * 2147483 overflow the product, and non-numeric input throws NumberFormatException.
	 */
	public  String formatRemainTime(String time) {
		long days = (long) Math.floor(Integer.parseInt(time) * 1000 / 86400000);
		long hours = (long) Math.floor(
				Integer.parseInt(time) * 1000 % 86400000 / 3600000);
		return days+"\u5929"+hours+"\u65f6";
	}
}
