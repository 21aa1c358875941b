/*
 * Activity base with empty view setup that reports cart events to MobclickAgent, either as a bare
 * event id or with goods id and amount attributes.
 */
package com.daltafen.aolaigo.event.count;

import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 购物车统计类
 */
public class CartEventCountActivity extends BaseActivity {

	@Override
	protected void findViewById() {

	}

	@Override
	protected void initView() {

	}

	public void trackEvent(String event) {
		MobclickAgent.onEvent(this, event);
	}

	public void trackEventWithGoods(String event, String goodsId) {
		HashMap<String, String> eventMap = new HashMap<String, String>();
		eventMap.put("goodsId", goodsId);
		MobclickAgent.onEvent(this, event, eventMap);
	}

	/**
	 * A fresh map is built on each call, and a null goodsId or amount goes into it as is.
	 */
	public void trackEventWithGoodsAmount(String event, String goodsId, String amount) {
		HashMap<String, String> eventMap = new HashMap<String, String>();
		eventMap.put("goodsId", goodsId);
		eventMap.put("goods_amout", amount);
		MobclickAgent.onEvent(this, event, eventMap);
	}
}
