/*
 * Activity built on Sample with empty view setup, whose trackOrder sends an order event to
 * MobclickAgent with total, offer, order number and user name as attributes.
 */
package com.daltafen.aolaigo.event.count;

import android.os.Bundle;

import com.daltafen.aolaigo.lkt.Sample;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class SubmitOrderEventActivity extends Sample {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void findViewById() {

	}

	@Override
	protected void initView() {

	}

	/**
	 * 统计订单总金額,优惠金額和订单编号
	 * 
	 * @param ordertotal
	 *            訂單金額
	 * @param orderoffer
	 *            优惠金額
	 * @param orderNum
	 *            訂單編號
	 */

	public void trackOrder(String event, String ordertotal, String orderoffer, String orderNum, String userName) {
			// The "" + concatenation turns a null total or offer into the text "null", while a
			// null orderNum or userName is stored as null.
			HashMap<String, String> orderMap = new HashMap<String, String>();
			orderMap.put("ordertotal", "" + ordertotal);
			orderMap.put("orderoffer", "" + orderoffer);
			orderMap.put("ordernum", orderNum);
			orderMap.put("username", userName);
			MobclickAgent.onEvent(this, event, orderMap);
		}

	}
