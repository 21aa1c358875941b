/*
 * Lists MyListItem entries for a spinner, showing each item's name in the platform's simple
 * dropdown row and using the position as the item id.
 */
package com.daltafen.aolaigo.ui.address;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daltafen.aolaigo.bean.MyListItem;

import java.util.List;

/**
 * 省/市/区/街道下拉框的适配器，每项显示地区名称
 */
class AddAddressAdapter extends BaseAdapter {
	private final Context context;
	private final List<MyListItem> items;

	AddAddressAdapter(Context context, List<MyListItem> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// items must not be null. The list is kept by reference, so later changes show after
		// notifyDataSetChanged.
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
		// A recycled view is reused only when it is a TextView; otherwise the platform dropdown
		// layout is inflated, and its root is a TextView.
		TextView text = convertView instanceof TextView ? (TextView) convertView
				: (TextView) View.inflate(context, android.R.layout.simple_spinner_dropdown_item, null);
		text.setText(items.get(position).getName());
		return text;
	}
}
