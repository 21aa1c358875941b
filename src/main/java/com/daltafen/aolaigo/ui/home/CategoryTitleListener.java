/*
 * On click, scrolls the activity's R.id.web view back to its top-left corner with scrollTo(0, 0).
 */
package com.daltafen.aolaigo.ui.home;

import android.view.View;

import com.daltafen.aolaigo.R;

/**
 * 点击标题回到分类页顶部
 */
class CategoryTitleListener implements View.OnClickListener {
	private final CategoryActivity activity;

	CategoryTitleListener(CategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.findViewById(R.id.web).scrollTo(0, 0);
	}
}
