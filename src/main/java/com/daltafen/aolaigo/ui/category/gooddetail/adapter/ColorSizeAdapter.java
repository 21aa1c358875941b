/*
 * Backs a list of selectable colour or size options, each shown as a CheckBox labelled with one
 * string from items. Callers mark options unavailable through enableFlags and pick the checked one
 * through selectedPosition, then call refresh so getView redraws every row from those two public
 * fields.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.daltafen.aolaigo.R;
import com.custom.vg.list.CustomAdapter;

public class ColorSizeAdapter extends CustomAdapter {

	private String[] items;
	private LayoutInflater inflater;
	private Context context;
	/**
	 * One flag per item, all true at construction; a false entry greys the option out and keeps it
	 * unchecked.
	 */
	public boolean[] enableFlags;
	/**
	 * Index of the checked option; -1 leaves every option unchecked.
	 */
	public int selectedPosition = -1;

	public ColorSizeAdapter(Context context, String[] items) {
		this.context = context;
		this.items = items;
		enableFlags = new boolean[items.length];
		for (int i = 0; i < enableFlags.length; i++) {
			enableFlags[i] = true;
		}
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int i) {
		return items[i].toString();
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	public String[] getItems() {
		return items;
	}

	public void setItems(String[] items) {
		this.items = items;
	}

	public void refresh() {
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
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
		// An empty label hides its row entirely rather than showing a blank box.
		if (items[position].equals("")) {
			convertView.setVisibility(View.GONE);
		} else
			convertView.setVisibility(View.VISIBLE);
		holder.checkBox.setEnabled(enableFlags[position]);
		// Restores the CheckBox's own background first, so a recycled row that was last drawn
		// disabled does not keep the grey shape.
		holder.checkBox.setBackgroundDrawable(holder.background);
		if (!enableFlags[position]) {
			holder.checkBox.setBackgroundResource(R.drawable.goods_detail_color_disable_shape);
			holder.checkBox.setChecked(false);
		} else if (selectedPosition == position) {
			holder.checkBox.setChecked(true);
		} else {
			holder.checkBox.setChecked(false);
		}

		return convertView;
	}

	class ColorSizeViewHolder {
		CheckBox checkBox;
		Drawable background;

		public ColorSizeViewHolder(View v) {
			checkBox = (CheckBox) v.findViewById(R.id.textView_huan_info);
			background = checkBox.getBackground();
		}

	}
}
