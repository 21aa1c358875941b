package com.daltafen.aolaigo.event.count;

import com.daltafen.aolaigo.common.activity.BaseFragmentActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 商品详情统计类
 */
public abstract class GoodsDetailEventActivity extends BaseFragmentActivity {

	/**
	 * Sends the event with the goods id and amount, under the same keys as the cart events.
	 */
	public void eventcount(String event, String goodsId, String amount) {
		HashMap<String, String> eventMap = new HashMap<String, String>();
		eventMap.put("goodsId", goodsId);
		eventMap.put("goods_amout", amount);
		MobclickAgent.onEvent(this, event, eventMap);
	}
}
