/*
 * Parses the response of a return and exchange search into TuihuoSearchActivity's row list and
 * refreshes its adapter. Each order in the data array is flattened into one row per goods entry,
 * with the order's time, status and total repeated on every row.
 */
package com.daltafen.aolaigo.ui.huanhuo;

import android.content.Context;

import com.daltafen.aolaigo.request.CustomResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * 退换货查询结果：每件商品一行，带上所属订单的时间、状态和金额
 */
class SearchResultCallback extends CustomResponseHandler {
	private final TuihuoSearchActivity activity;

	SearchResultCallback(TuihuoSearchActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		super.onSuccess(statusCode, headers, content);
		try {
			JSONObject json = new JSONObject(content);
			// Any error value other than the string "0", including a missing one, shows the server
			// message and leaves the old rows in place.
			if (!"0".equals(json.optString("error"))) {
				activity.DisplayToast(json.optString("msg"));
				return;
			}
			// Rows are cleared only after a successful response, so a new search replaces the list
			// rather than appending to it.
			activity.resultItems.clear();
			// data is read as a string and parsed again, so it must hold a JSON array or the text
			// of one; any parse error is printed and swallowed by the catch.
			JSONArray orders = new JSONArray(json.optString("data"));
			for (int i = 0; i < orders.length(); i++) {
				JSONObject order = orders.getJSONObject(i);
				// An order without goods falls back to "[]" and adds no rows; e.g. two orders with
				// 2 and 0 goods yield 2 rows.
				JSONArray goods = new JSONArray(order.optString("goods", "[]"));
				for (int j = 0; j < goods.length(); j++) {
					JSONObject good = goods.getJSONObject(j);
					HashMap<String, Object> row = new HashMap<String, Object>();
					row.put("order_Time", order.optString("order_Time"));
					row.put("order_status", order.optString("order_status"));
					row.put("order_total_value", order.optString("order_total_value"));
					for (String key : new String[]{"order_goods_img", "order_goods_title", "order_goods_attr",
							"order_goods_pice", "order_goods_amount"}) {
						row.put(key, good.optString(key));
					}
					activity.resultItems.add(row);
				}
			}
			activity.listAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
