/*
 * Lists GoodsSpec entries as name and value pairs, one row each, with the name in s1 and the value
 * in s2. A recycled row reuses the SpecsciptViewHolder stored in its tag, and a new row is
 * inflated only when none is given.
 */
package com.daltafen.aolaigo.ui.gooddetail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.gooddetail.model.GoodsSpec;

import java.util.List;

public class GoodsDetailSpecsciptAdapter extends BaseAdapter {
	
	private List<GoodsSpec> items;
	private LayoutInflater inflater;

	@Override
	public int getCount() {
		// A null list counts as zero rows, so getView and getItem are not asked for any row.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int arg0) {
		return items.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SpecsciptViewHolder holder = null;
		if(convertView == null){
			// The inflater is created lazily from the parent's context because no constructor
			// supplies one.
			if(inflater == null)
				inflater = LayoutInflater.from(parent.getContext());
			convertView = inflater.inflate(R.layout.item_goods_detail_specscipt, null);
			holder = new SpecsciptViewHolder(this,convertView);
			convertView.setTag(holder);
		}
		else
			holder = (SpecsciptViewHolder)convertView.getTag();
		
		holder.s1.setText(items.get(position).getName());
		holder.s2.setText(items.get(position).getValue());
		return convertView;
	}

}
