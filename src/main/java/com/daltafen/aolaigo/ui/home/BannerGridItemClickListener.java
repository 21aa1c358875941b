/*
 * Routes a tap on the grid below the banner to HomesActivity.handleBannerItem, passing the
 * adapter's item at the tapped position and that position.
 */
package com.daltafen.aolaigo.ui.home;

import android.view.View;
import android.widget.AdapterView;

/**
 * 点击banner下方的格子，与banner同样处理
 */
class BannerGridItemClickListener implements AdapterView.OnItemClickListener {
	private final HomesActivity activity;

	BannerGridItemClickListener(HomesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.handleBannerItem(activity.bottomAdapter.getItemAt(position), position);
	}
}
