/*
 * Returns the chosen color and size with RESULT_OK to whatever started HuanHuoInfoActivity, then
 * closes it, after looking up the matching goods entry for its skuid.
 */
package com.daltafen.aolaigo.ui.huanhuo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.daltafen.aolaigo.bean.GoodsInfo;
import com.daltafen.aolaigo.ui.category.gooddetail.adapter.ColorSizeAdapter;

/**
 * 提交换货商品：颜色和尺码都选了才返回所选的颜色、尺码和skuid
 */
class SubmitClickListener implements View.OnClickListener {
	private final HuanHuoInfoActivity activity;
	private final ColorSizeAdapter colorAdapter;
	private final ColorSizeAdapter sizeAdapter;

	SubmitClickListener(HuanHuoInfoActivity activity, ColorSizeAdapter colorAdapter, ColorSizeAdapter sizeAdapter) {
		this.activity = activity;
		this.colorAdapter = colorAdapter;
		this.sizeAdapter = sizeAdapter;
	}

	@Override
	public void onClick(View v) {
		// -1 means nothing is selected; the toast asks for both choices and the screen stays open.
		if (colorAdapter.selectedPosition < 0 || sizeAdapter.selectedPosition < 0) {
			activity.DisplayToast("请选择颜色和尺码");
			return;
		}
		String color = colorAdapter.getItems()[colorAdapter.selectedPosition];
		String size = sizeAdapter.getItems()[sizeAdapter.selectedPosition];
		Intent data = new Intent().putExtra("color", color).putExtra("size", size);
		// If several entries match, the skuid of the last one wins; if none match, the result
		// carries no skuid extra.
		for (GoodsInfo info : activity.goods) {
			if (color.equals(info.getColor()) && size.equals(info.getSize())) {
				data.putExtra("skuid", info.getSkuid());
			}
		}
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
