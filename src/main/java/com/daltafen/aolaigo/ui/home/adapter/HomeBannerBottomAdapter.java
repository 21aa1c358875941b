/*
 * Adapts a list of banner items to rows that each show only the item's icon, reusing recycled rows
 * through a holder stored in the view tag. replaceItems changes the list's contents in place and
 * keeps the same list reference.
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

public class HomeBannerBottomAdapter extends BaseAdapter {

	private Context context;
	private List<HomeBannerItem> items;
	private LayoutInflater inflater;
	
	public HomeBannerBottomAdapter(Context context, List<HomeBannerItem> items) {
		super();
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(context);
	}
	/**
	 * Clears and refills the list handed to the constructor, so the caller's list changes too;
	 * passing that same list empties it before the copy. Observers are not notified here.
	 */
	public void replaceItems(List<HomeBannerItem> items){
		this.items.clear();
		this.items.addAll(items);
		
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
		HomeBannerBottomViewHolder holder = null;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.row_banner_home_bottom,null);
			holder = new HomeBannerBottomViewHolder(this,convertView);
			convertView.setTag(holder);
		}else{
			holder = (HomeBannerBottomViewHolder) convertView.getTag();
		}
		
		// Icon values containing "http" load directly; other values are appended to
		// AppTools.icon_img_url.
		if (!items.isEmpty()  && items.size() > 0) {
			if (items.get(position).getIcon().contains("http")) {
				holder.image.setImageURI(Uri.parse(items.get(position).getIcon()));
			} else {
				holder.image.setImageURI(Uri
						.parse(AppTools.icon_img_url+items.get(position).getIcon()));
			}
		}
		
		return convertView;
	}
	
}
