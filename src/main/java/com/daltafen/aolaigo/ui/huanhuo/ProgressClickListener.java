/*
 * Toggles the activity's progress container: VISIBLE becomes GONE, while both GONE and INVISIBLE
 * become VISIBLE.
 */
package com.daltafen.aolaigo.ui.huanhuo;

import android.view.View;

/**
 * 查看/收起退货进度
 */
class ProgressClickListener implements View.OnClickListener {
	private final TuihuoDetailActivity activity;

	ProgressClickListener(TuihuoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		boolean shown = activity.progressContainer.getVisibility() == View.VISIBLE;
		activity.progressContainer.setVisibility(shown ? View.GONE : View.VISIBLE);
	}
}
