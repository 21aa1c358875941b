/*
 * Lists product specification rows, each showing a GoodsdetailSpec's title and value in two
 * TextViews. The adapter keeps the caller's list and reads it on every call, so its current size
 * and entries decide the rows.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.GoodsdetailSpec;

import java.util.List;

public class GoodsDetailSpecsciptAdapter extends BaseAdapter {
	private Context context;
	private List<GoodsdetailSpec> specs;
	private LayoutInflater inflater;

	public GoodsDetailSpecsciptAdapter(Context context,
			List<GoodsdetailSpec> specs) {
		this.context = context;
		this.specs = specs;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return specs.size();
	}

	@Override
	public Object getItem(int position) {
		return specs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SpecViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.goods_detail_spec_item,
					null);
			holder = new SpecViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (SpecViewHolder) convertView.getTag();
		}
		// Both texts are set on every bind, so a recycled row never keeps another spec's title or
		// value.
		holder.titleView.setText(specs.get(position).getShowTitle());
		holder.valueView.setText(specs.get(position).getShowValue());
		return convertView;
	}

	/**
	 * Caches the two TextViews found at inflation; it is stored as the row's tag and fetched again
	 * when the row is reused.
	 */
	class SpecViewHolder {
		TextView titleView;
		TextView valueView;

		public SpecViewHolder(View v) {
			titleView = (TextView) v
					.findViewById(R.id.txt_goods_detail_showTilte);
			valueView = (TextView) v
					.findViewById(R.id.txt_goods_detail_showValue);
		}
	}
}
