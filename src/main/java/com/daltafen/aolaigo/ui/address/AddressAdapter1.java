/*
 * Feeds a ListView of addresses from a list held by AddressListActivity, inflating a row per item
 * and caching its child views in a ViewHolder. Each bind attaches new edit, delete and set-default
 * listeners that keep this adapter and the row position. Those listeners reach back through the
 * adapter's context and addressData fields to act on the item and to refresh the screen.
 */
package com.daltafen.aolaigo.ui.address;

import com.daltafen.aolaigo.ui.me.address.Address;

import android.annotation.SuppressLint;
import android.app.Service;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.daltafen.aolaigo.R;

import java.util.ArrayList;

/**
 * 概要：AddressAdapter1 地址列表Adapter
 */
@Deprecated
@SuppressLint("JavascriptInterface")
public class AddressAdapter1 extends BaseAdapter {
		
	/**
	 * Holds the list passed in by reference; callers change it in place and then call
	 * notifyDataSetChanged for the rows to follow.
	 */
	ArrayList<Address> addressData;

	AddressListActivity context;
	
	
	
	@Override
	public int getCount() {
		return addressData.size();
	}

	@Override
	public Object getItem(int position) {
		return addressData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public AddressAdapter1(AddressListActivity context,
			ArrayList<Address> data) {
		super();
		this.context = context;
		this.addressData = data;
	}

	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A recycled row already carries its ViewHolder as its tag, so inflation and view lookups
		// happen only for new rows.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.gaoxiao_address_item, null);
			viewHolder = new ViewHolder(this,convertView);
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();

		}	
	
		viewHolder.addressInfo.setText(addressData.get(position).toString());
		
		//编辑按钮
		viewHolder.buttonEdit.setOnClickListener(new EditClickListener(this,position));
		
		// 删除按钮
		viewHolder.buttonDel.setOnClickListener(new DeleteClickListener(this,position));
		
		/*
		 * 设置默认地址 选中及背景
		 */
		if (addressData.get(position).getIsDefault().equals("1")) {
			viewHolder.frame.setBackgroundResource(R.drawable.frame_bg2);
			viewHolder.radioDefault.setText("[默认地址]");
		} else {
			viewHolder.frame.setBackgroundResource(R.drawable.frame_bg);
			viewHolder.radioDefault.setText("[设为默认]");
		}
			
		// Listeners are made again on every bind, so a recycled row always acts on its current
		// position and not the one it was first built for.
		viewHolder.frame.setOnClickListener(new DefaultClickListener(this,position));
		
		// This runs after the toString() text is set, so the row ends up showing getAddressInfo().
		viewHolder.addressInfo.setText(addressData.get(position)
				.getAddressInfo());
		
		// Only the string "1" counts as default, both here and for the background and label above;
		// any other value gets the set-default style.
		viewHolder.radioDefault.setChecked(addressData.get(position)
				.getIsDefault().equals("1"));
		return convertView;
	}
	
}
