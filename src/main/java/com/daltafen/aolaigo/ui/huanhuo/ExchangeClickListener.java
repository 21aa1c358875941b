/*
 * Starts HuanHuoInfoActivity from TuihuoDetailActivity with an explicit intent that carries no
 * extras, once per click.
 */
package com.daltafen.aolaigo.ui.huanhuo;

import android.content.Intent;
import android.view.View;

/**
 * 换货：去选择换货商品的颜色和尺码
 */
class ExchangeClickListener implements View.OnClickListener {
	private final TuihuoDetailActivity activity;

	ExchangeClickListener(TuihuoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, HuanHuoInfoActivity.class));
	}
}
