/*
 * List adapter over the caller's string list, held without copying, that inflates one row layout
 * per item. Each row shows a delete icon only while a delete listener is set, and row ids are
 * simply positions.
 */
package com.daltafen.aolaigo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltafen.aolaigo.R;

import java.util.ArrayList;

/**
 * 下拉列表（历史账号等）适配器，设置了OnDeleteListener时每行显示删除按钮
 */
public class MyspinnerAdapter extends BaseAdapter {

	public interface OnDeleteListener {
		void onDelete(int position);
	}

	private LayoutInflater inflater;
	private ArrayList<String> items;
	private OnDeleteListener onDeleteListener;

	public MyspinnerAdapter(Context context, ArrayList<String> items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
		this.onDeleteListener = onDeleteListener;
		// Refreshes rows already drawn so their delete icons appear or hide at once.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused, so every field below is reset on each call rather than only on
		// inflation.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.myspinner_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.spinner_item_text)).setText(items.get(position));
		ImageView deleteImage = (ImageView) convertView.findViewById(R.id.spinner_item_delete);
		deleteImage.setVisibility(onDeleteListener == null ? View.GONE : View.VISIBLE);
		// A new click listener is attached on each bind so it captures this row's current
		// position; the icon is hidden whenever no listener exists.
		deleteImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onDeleteListener.onDelete(position);
			}
		});
		return convertView;
	}
}
