/*
 * Binds a list of maps, one per order, to rows inflated from item_tuihuolist. Each new row gets a
 * holder stored in its tag so that recycled rows reuse it. Every row reads seven keys from its map
 * and calls toString on each value, so every key must be present and non-null. Prices and counts
 * are joined into display strings, and the image URL is handed to the image loader from
 * ListViewUtils.
 */
package com.daltafen.aolaigo.ui.huanhuo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.utils.ListViewUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 
 * 申请退货的商品列表适配器
 */
public class TuihuoListAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<HashMap<String, Object>> items;

	public TuihuoListAdapter(Context context,
			ArrayList<HashMap<String, Object>> items) {

		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {

		// The count follows the caller's list, because the constructor keeps that list's
		// reference.
		return items.size();
	}

	@Override
	public Object getItem(int position) {

		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are simply the positions.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		TuihuoListViewHolder holder;
		// When convertView is null there is no recycled row, so one is inflated and its holder is
		// kept in the tag. Otherwise the holder already attached to the row is reused.
		if (convertView == null) {

			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_tuihuolist, null);

			holder = new TuihuoListViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {

			holder = (TuihuoListViewHolder) convertView.getTag();
		}

		holder.applyTimeText.setText("申请时间："+items.get(position).get("order_Time").toString());
		holder.statusText.setText(items.get(position).get("order_status").toString());
		holder.totalText.setText("￥"+items.get(position).get("order_total_value").toString());

		ListViewUtils.getImageLoader(context).displayImage(items.get(position).get("order_goods_img").toString(), holder.goodsImage,
				ListViewUtils.getDisplayOptions(context));

		holder.titleText.setText(items.get(position).get("order_goods_title").toString());
		holder.attrText.setText(items.get(position).get("order_goods_attr").toString());
		// With order_goods_pice "59.00" and order_goods_amount "2", the price line reads
		// "￥59.00X2" and the count line reads "共2件，退款金额：".
		holder.priceText.setText("￥"+items.get(position).get("order_goods_pice").toString()
				+"X"+items.get(position).get("order_goods_amount").toString());
		holder.countText.setText("共"+items.get(position).get("order_goods_amount").toString()+
				"件，退款金额：");
		return convertView;
	}

}
