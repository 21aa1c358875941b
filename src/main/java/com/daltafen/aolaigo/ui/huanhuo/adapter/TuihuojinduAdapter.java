/*
 * Binds the return progress maps to rows inflated from item_tuihuojindu, reusing row views through
 * a holder kept in each view's tag. Each row shows the "jindu" text. The first row gets a
 * different icon from all the later rows.
 */
package com.daltafen.aolaigo.ui.huanhuo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.daltafen.aolaigo.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 
 * 退货审请的跟踪进度列表适配器，对图标和文字进行提示
 */
public class TuihuojinduAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<HashMap<String, Object>> items;

	public TuihuojinduAdapter(Context context,
			ArrayList<HashMap<String, Object>> items) {

		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {

		// The count tracks the list passed to the constructor, which is held by reference.
		return items.size();
	}

	@Override
	public Object getItem(int position) {

		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		TuihuojinduViewHolder holder;
		// When convertView is null a row is inflated and its holder is attached; otherwise the
		// stored holder is reused.
		if (convertView == null) {

			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_tuihuojindu, null);

			holder = new TuihuojinduViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {

			holder = (TuihuojinduViewHolder) convertView.getTag();
		}
		
		// Both branches set the icon because a recycled row still carries its previous image.
		// Position 0 gets ic_shaoyanghuan, and positions 1 and up get ic_lvhuan.
		if(position == 0){
			holder.iconImage.setImageResource(R.drawable.ic_shaoyanghuan);
		}else{
			holder.iconImage.setImageResource(R.drawable.ic_lvhuan);
		}

		// A missing or null "jindu" value throws here.
		holder.progressText.setText(items.get(position).get("jindu").toString());

		return convertView;
	}

}
