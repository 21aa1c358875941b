/*
 * Caches a drawer row's checkbox, with its adapter, so recycled rows skip findViewById.
 */
package com.daltafen.aolaigo.ui.search.adapter;

import android.widget.CheckBox;

/**
 * 筛选列表Adapter中用到的ViewHolder
 */
class DrawerViewHolder {
	final DrawerListAdapter2 adapter;
	CheckBox cb_checkstate;

	DrawerViewHolder(DrawerListAdapter2 adapter) {
		this.adapter = adapter;
	}

}
