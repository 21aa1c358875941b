/*
 * Handles a tap in the color list of HuanHuoInfoActivity. It marks the tapped color as selected,
 * then recomputes which sizes stay pickable by scanning the activity's goods for an entry with
 * that color and size and a number above zero. A chosen size that loses stock is cleared, and both
 * adapters redraw.
 */
package com.daltafen.aolaigo.ui.huanhuo;

import android.view.View;
import android.widget.AdapterView;

import com.custom.vg.list.OnItemClickListener;
import com.daltafen.aolaigo.bean.GoodsInfo;
import com.daltafen.aolaigo.ui.category.gooddetail.adapter.ColorSizeAdapter;

/**
 * 选颜色：记下所选颜色，该颜色下没有库存的尺码置为不可选
 */
class ColorItemClickListener implements OnItemClickListener {
	private final HuanHuoInfoActivity activity;
	private final ColorSizeAdapter colorAdapter;
	private final ColorSizeAdapter sizeAdapter;

	ColorItemClickListener(HuanHuoInfoActivity activity, ColorSizeAdapter colorAdapter, ColorSizeAdapter sizeAdapter) {
		this.activity = activity;
		this.colorAdapter = colorAdapter;
		this.sizeAdapter = sizeAdapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		colorAdapter.selectedPosition = position;
		String color = colorAdapter.getItems()[position];
		String[] sizes = sizeAdapter.getItems();
		for (int i = 0; i < sizes.length; i++) {
			// Each flag starts false and is raised if any entry matches; e.g. color red with size
			// M counts only when some entry has red, M and a number of 1 or more.
			sizeAdapter.enableFlags[i] = false;
			for (GoodsInfo info : activity.goods) {
				if (color.equals(info.getColor()) && sizes[i].equals(info.getSize()) && info.getNumber() > 0) {
					sizeAdapter.enableFlags[i] = true;
				}
			}
		}
		// Resetting a now-disabled size to -1 keeps SubmitClickListener from returning a size that
		// has no stock in the new color.
		if (sizeAdapter.selectedPosition >= 0 && !sizeAdapter.enableFlags[sizeAdapter.selectedPosition]) {
			sizeAdapter.selectedPosition = -1;
		}
		colorAdapter.refresh();
		sizeAdapter.refresh();
	}
}
