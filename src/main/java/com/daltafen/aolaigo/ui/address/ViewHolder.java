/*
 * Holds the child views of one inflated address row. They are looked up once in the constructor,
 * so getView reuses them through the row's tag instead of searching again on each bind.
 */
package com.daltafen.aolaigo.ui.address;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.daltafen.aolaigo.R;

/**
 * 概要：ViewHolder 
 *
 */
public final class ViewHolder {
	final AddressAdapter1 adapter;
	
	public FrameLayout frame;
	public TextView addressInfo;
	public Button buttonEdit;
	public Button buttonDel;
	/**
	 * A CheckBox, checked only when the row's address is the default.
	 */
	public CheckBox radioDefault;
	
	
	public ViewHolder(AddressAdapter1 adapter,View view) {
		this.adapter = adapter;
		frame = (FrameLayout) view.findViewById(R.id.frame);
		addressInfo = (TextView) view.findViewById(R.id.adressinfo);
		buttonEdit = (Button) view.findViewById(R.id.edit);
		buttonDel = (Button) view.findViewById(R.id.delete);
		radioDefault = (CheckBox) view.findViewById(R.id.check);
	}
	
}
