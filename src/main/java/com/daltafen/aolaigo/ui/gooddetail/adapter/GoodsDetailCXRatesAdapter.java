/*
 * Feeds a list with rate rows, each showing its name, a colon, then either plain text or a nested
 * list of rate contents. getView inflates a row only when no recycled view is given and keeps its
 * RatesViewHolder in the view's tag. A type "2" row gets a fresh GoodsDetailCXRatesContentsAdapter
 * and an item click listener on every bind; any other type shows its text.
 */
package com.daltafen.aolaigo.ui.gooddetail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.gooddetail.model.GoodsDetailCxRate;
import com.daltafen.aolaigo.ui.gooddetail.model.GoodsDetailCxRateContent;
import com.daltafen.aolaigo.utils.ListViewUtils;

import java.util.List;

public class GoodsDetailCXRatesAdapter extends BaseAdapter {
	Context context;
	private List<GoodsDetailCxRate> items;
	private LayoutInflater inflater;

	public GoodsDetailCXRatesAdapter(Context context,List<GoodsDetailCxRate> items){
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(context);
	}

	public GoodsDetailCxRate getItemAt(int position){
		return items.get(position);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position is the id, so ids do not follow an item when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RatesViewHolder holder = null;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.item_goods_detail_rates, null);
			holder = new RatesViewHolder(this,convertView);
			convertView.setTag(holder);
		}
		else
			holder = (RatesViewHolder)convertView.getTag();
		holder.nameView.setText(getItemAt(position).getName() + ":");
		// 类型为 "2" 时用列表显示内容，否则显示文字
		if ("2".equals(getItemAt(position).getType())) {
			holder.textView.setVisibility(View.GONE);
			holder.contentListView.setVisibility(View.VISIBLE);
			List<GoodsDetailCxRateContent> contents = getItemAt(position).getRateContents();
			// A new nested adapter is built even for a recycled row, so the nested list always
			// shows the current item's contents.
			GoodsDetailCXRatesContentsAdapter adapter = new GoodsDetailCXRatesContentsAdapter(context, contents);
			holder.contentListView.setAdapter(adapter);
			// Called after setAdapter so the height is set from the contents just attached.
			ListViewUtils.setListViewHeight(holder.contentListView, true);
			holder.contentListView.setOnItemClickListener(new CxRatesItemClickListener(this, contents));
		} else {
			holder.textView.setVisibility(View.VISIBLE);
			holder.contentListView.setVisibility(View.GONE);
			// "@@" has no regex meaning here, so "a@@b" becomes "a;b".
			holder.textView.setText(getItemAt(position).getText().replaceAll("@@", ";"));
		}
		
		return convertView;
	}

}
