/*
 * Holds an image and a countdown view; the constructor assigns nothing, so both start null.
 */
package com.daltafen.aolaigo.ui.home.adapter;

import com.daltafen.aolaigo.view.CountdownView;
import com.facebook.drawee.view.SimpleDraweeView;

/** 限时秒杀一格，视图由适配器填入 */
class LimitSpikeViewHolder {
	SimpleDraweeView image;
	CountdownView countdown;

	LimitSpikeViewHolder(LimitSpikeViewAdapter adapter) {
	}
}
