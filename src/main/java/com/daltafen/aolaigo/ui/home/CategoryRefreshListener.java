/*
 * Click handler that asks CategoryActivity to load the category page again through
 * loadCategoryPage().
 */
package com.daltafen.aolaigo.ui.home;

import android.view.View;

/**
 * 无网络页的刷新按钮：重新加载分类页
 */
class CategoryRefreshListener implements View.OnClickListener {
	private final CategoryActivity activity;

	CategoryRefreshListener(CategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadCategoryPage();
	}
}
