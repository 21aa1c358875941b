package com.daltafen.aolaigo.ui.category.gooddetail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.daltafen.aolaigo.R;
import com.custom.vg.list.a_2;

public class ColorSizeAdapter extends a_2 {

	private String[] items;
	private LayoutInflater inflater;
	private Context context;
	public boolean[] enabled;
	public int selectedIndex = -1;

	public ColorSizeAdapter(Context context, String[] items) {
		this.context = context;
		this.items = items;
		enabled = new boolean[items.length];
		for (int i = 0; i < enabled.length; i++) {
			enabled[i] = true;
		}
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int a() {
		return items.length;
	}

	@Override
	public Object a(int i) {
		return items[i].toString();
	}

	@Override
	public long b(int i) {
		return i;
	}

	public String[] getItems() {
		return items;
	}

	public void setItems(String[] items) {
		this.items = items;
	}

	@Override
	public View a(int position, View convertView, ViewGroup parent) {
		ColorSizeViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.goods_detail_color_or_size_item, parent, false);
			holder = new ColorSizeViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ColorSizeViewHolder) convertView.getTag();
		}

		holder.checkBox.setText(items[position]);
		if (items[position].equals("")) {
			convertView.setVisibility(View.GONE);
		} else
			convertView.setVisibility(View.VISIBLE);
		holder.checkBox.setEnabled(enabled[position]);
		if (!enabled[position]) {
			holder.checkBox.setBackgroundResource(R.drawable.goods_detail_color_disable_shape);
		} else if (selectedIndex == position) {
			holder.checkBox.setChecked(true);
		} else {
			holder.checkBox.setChecked(false);
		}

		return convertView;
	}

	class ColorSizeViewHolder {
		CheckBox checkBox;

		public ColorSizeViewHolder(View v) {
			checkBox = (CheckBox) v.findViewById(R.id.textView_huan_info);
		}

	}
}
