/*
 * Accepts a tapped size only when its enable flag, set by ColorItemClickListener, is true. A tap
 * on a disabled size keeps the previous selection, but the list still refreshes.
 */
package com.daltafen.aolaigo.ui.huanhuo;

import android.view.View;
import android.widget.AdapterView;

import com.custom.vg.list.OnItemClickListener;
import com.daltafen.aolaigo.ui.category.gooddetail.adapter.ColorSizeAdapter;

/**
 * 选尺码：只能选有库存的尺码
 */
class SizeItemClickListener implements OnItemClickListener {
	private final HuanHuoInfoActivity activity;
	private final ColorSizeAdapter sizeAdapter;

	SizeItemClickListener(HuanHuoInfoActivity activity, ColorSizeAdapter sizeAdapter) {
		this.activity = activity;
		this.sizeAdapter = sizeAdapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (sizeAdapter.enableFlags[position]) {
			sizeAdapter.selectedPosition = position;
		}
		sizeAdapter.refresh();
	}
}
