/*
 * Shows a paged, pull-to-refresh list of orders fetched with order-type code 3, working through
 * the fields it shares with MyBaseFragment. initViews finds the list widgets in the host activity.
 * requestData sends a paged request with a handler that gets this fragment and the refresh flag.
 * parseUnpaidOrders turns each reply into map rows in dataList, sums the goods amounts per order,
 * and shows or hides the loading footer by how many rows are held.
 */
package com.daltafen.aolaigo.ui.personal.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.request.RequstClient;
import com.daltafen.aolaigo.utils.LogUtil;
import com.daltafen.aolaigo.utils.NetworkUtils;
import com.daltafen.aolaigo.utils.ToastUtils;
import com.daltafen.aolaigo.view.refresh.PullToRefreshListView;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TabUnpaidFragment extends MyBaseFragment {

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container) {
		View view = inflater
				.inflate(R.layout.layout_unpaid_orders, container, false);
		return view;
	}

	@Override
	protected void initViews() {
		// Lookups go through the host activity rather than the fragment's own view, so the
		// activity's hierarchy must already hold these ids.
		emptyView = (ImageView) activity.findViewById(R.id.load6);
		refreshListView = (PullToRefreshListView) activity
				.findViewById(R.id.lv_order_unpaid);
		refreshListView.setPullLoadEnabled(false);
		// Only scroll-to-bottom loading is on; pull-up loading is off.
		refreshListView.setScrollLoadEnabled(true);
		listView = refreshListView.getRefreshableView();
		listView.setScrollingCacheEnabled(false);
		listView.setDividerHeight(10);
	}

	/**
	 * 发送网络请求，获取未支付的订单列表
	 * 
	 * @param page
	 *            页号
	 * @param pageSize
	 *            每页显示数量
	 * @param refresh
	 *            是否下拉刷新
	 */
	@Override
	protected void requestData(int page, int pageSize, boolean refresh) {
		if (NetworkUtils.isNetworkAvailable(activity)) {
			RequstClient.doRequestOrder(3, pageSize, page,new UnpaidOrdersHandler(this, activity,refresh));
		} else {
			ToastUtils.showToast(activity, "网络异常,请检查网络");
		}
		// Runs whether or not a request was sent, right after it is handed off, so the refresh
		// indicator never stays on because the network was down.
		stopRefreshing();
	}

	final boolean parseUnpaidOrders(String response) throws JSONException {
		// A refresh empties the list first; a page load keeps earlier rows and appends.
		if (refreshing) {
			dataList.clear();
		}
		JSONObject json = new JSONObject(response);

		// A missing "error" key reads as "" and falls to the final branch, which returns true.
		String error = json.optString("error");
		if ("0".equals(error)) {
			String msg = json.optString("msg");
			// Success needs this exact message; any other text with error "0" makes the method
			// return false.
			if (msg.equals("获取数据成功")) {
				String data = json.optString("data");
				JSONArray array = new JSONArray(data);
				int length = array.length();
				for (int i = 0; i < length; i++) {
					HashMap<String, Object> map = new HashMap<String, Object>();
					JSONObject obj = array.getJSONObject(i);
					// Each getString throws JSONException on a missing field; the exception leaves
					// the method with the rows added before it still in dataList.
					String orderId = obj.getString("orderId");
					String orderTime = obj.getString("order_Time");
					String orderStatus = obj.getString("order_status");
					String totalValue = obj.getString("order_total_value");
					String childNum = obj.getString("child_num");
					String goods = obj.optString("goods");
					// goods is read with optString, so a missing goods field gives "" and new
					// JSONArray("") throws JSONException.
					JSONArray goodsArr = new JSONArray(goods);
					// Sums order_goods_amount over all goods entries, e.g. "1", "4" and "2" give
					// 7; a non-integer value throws NumberFormatException.
					int amount = 0;
					for (int j = 0; j < goodsArr.length(); j++) {
						JSONObject jsonObject = goodsArr.getJSONObject(j);
						String goodsAmount = jsonObject
								.getString("order_goods_amount");
						amount += Integer.parseInt(goodsAmount);
					}
					map.put("orderId", orderId);
					map.put("order_Time", orderTime);
					map.put("order_status", orderStatus);
					map.put("order_total_value", totalValue);
					map.put("child_num", childNum);
					map.put("amount", amount);
					map.put("goods", goods);
					dataList.add(map);
				}
				// Uses the total row count: with 7 rows the loading footer is hidden and removed;
				// with 10 or more it is shown and added only when no footer is present.
				if (dataList.size() < 10) {
					refreshListView.getFooterLoadingLayout().setVisibility(
							View.INVISIBLE);
					listView.removeFooterView(refreshListView
							.getFooterLoadingLayout());
				} else {
					refreshListView.getFooterLoadingLayout().setVisibility(
							View.VISIBLE);
					if (listView.getFooterViewsCount() <= 0) {
						listView.addFooterView(refreshListView
								.getFooterLoadingLayout());
					}
				}
				LogUtil.getInstance().info("orderList:" + dataList.size());
				return true;
			} else {
				return false;
			}
		} else {
			// Any error code other than "0" also returns true, so false means only "succeeded but
			// with an unexpected message".
			return true;
		}
	}
}
