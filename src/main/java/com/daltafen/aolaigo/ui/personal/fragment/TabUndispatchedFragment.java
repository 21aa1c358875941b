/*
 * Shows a paged, pull-to-refresh list of orders fetched with order-type code 4, using the state it
 * shares with MyBaseFragment (activity, dataList, refreshing, refreshListView, listView,
 * emptyView). createView inflates the layout and initViews looks up the list widgets. requestData
 * sends a paged request whose handler is given this fragment and the refresh flag.
 * parseUndispatchedOrders turns a JSON reply into map rows in dataList and sets the loading footer
 * to match the row count.
 */
package com.daltafen.aolaigo.ui.personal.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.request.RequstClient;
import com.daltafen.aolaigo.utils.NetworkUtils;
import com.daltafen.aolaigo.utils.ToastUtils;
import com.daltafen.aolaigo.view.refresh.PullToRefreshListView;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TabUndispatchedFragment extends MyBaseFragment {
	
	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container) {
		
		View view = inflater.inflate(R.layout.layout_undispatched_orders, container, false);
		return view;
	}
	
	@Override
	protected void initViews() {
		// The views are found through the host activity, not the inflated fragment view, so these
		// ids must already be in the activity's view hierarchy when this runs.
		emptyView = (ImageView) activity.findViewById(R.id.load8);
		refreshListView = (PullToRefreshListView) activity.findViewById(R.id.lv_order_undispatched);
		refreshListView.setPullLoadEnabled(false);
		// Pull-up loading is off; further pages load when the list is scrolled to the bottom.
		refreshListView.setScrollLoadEnabled(true);
		listView = refreshListView.getRefreshableView();
		listView.setScrollingCacheEnabled(false);
		listView.setDividerHeight(10);
	}

	/**
	 * 发送网络请求，获取未完成的订单列表
	 * @param	page		页号
	 * @param	pageSize	每页显示数量
	 * @param	refresh		是否下拉刷新
	 */
	@Override
	protected void requestData(int page, int pageSize, boolean refresh) {
		// With no network only a toast is shown and no request is sent.
		if (NetworkUtils.isNetworkAvailable(activity)) {
			RequstClient.doRequestOrder(4, pageSize, page,new UndispatchedOrdersHandler(this, activity, refresh));
		} else {
			ToastUtils.showToast(activity, "网络异常,请检查网络");
		}
		// This runs in both branches, right after the request is handed off, so the refresh
		// indicator stops whether or not a request went out.
		stopRefreshing();
	}
	
	final boolean parseUndispatchedOrders(String response) throws JSONException {
		// On a refresh, old rows are dropped so the reply replaces the list instead of adding to
		// it.
		if (refreshing) {
			dataList.clear();
		}
		JSONObject json = new JSONObject(response);

		// optString gives "" for a missing key, so a reply without "error" takes the last branch
		// and returns true.
		String error = json.optString("error");
		if ("0".equals(error)) {
			String msg = json.optString("msg");
			// Only this exact message counts as success; any other message with error "0" returns
			// false without adding rows.
			if (msg.equals("获取数据成功")) {
				String data = json.optString("data");
				JSONArray array = new JSONArray(data);
				int length = array.length();
				for (int i = 0; i < length; i++) {
					HashMap<String, Object> map = new HashMap<String, Object>();
					JSONObject obj = array.getJSONObject(i);
					// getString throws JSONException when a field is missing, and that ends the
					// whole parse, leaving the rows added so far in dataList.
					String orderId = obj.getString("orderId");
					String orderTime = obj.getString("order_Time");
					String orderStatus = obj.getString("order_status");
					String totalValue = obj.getString("order_total_value");
					String childNum = obj.getString("child_num");
					String goods = obj.optString("goods");
					JSONArray goodsArr = new JSONArray(goods);
					// amount is the sum of each goods entry's order_goods_amount, e.g. amounts "2"
					// and "3" give 5; a value that is not an integer throws NumberFormatException.
					int amount = 0;
					for (int j = 0; j < goodsArr.length(); j++) {
						JSONObject jsonObject = goodsArr.getJSONObject(j);
						String goodsAmount = jsonObject.getString("order_goods_amount");
						amount += Integer.parseInt(goodsAmount);
					}
					map.put("orderId", orderId);
					map.put("order_Time", orderTime);
					map.put("order_status", orderStatus);
					map.put("order_total_value", totalValue);
					map.put("child_num", childNum);
					map.put("amount", amount);
					// goods is kept as its raw JSON string, while amount is stored as an Integer.
					map.put("goods", goods);
					dataList.add(map);
				}
			// The count is for all rows in dataList, not this page: under 10 rows the loading
			// footer is hidden and removed, otherwise it is shown and added only if the list has
			// no footer, so it is never added twice.
			if (dataList.size() < 10) {
						refreshListView.getFooterLoadingLayout().setVisibility(
								View.INVISIBLE);
						listView.removeFooterView(refreshListView.getFooterLoadingLayout());
					
					} else {
						refreshListView.getFooterLoadingLayout().setVisibility(
								View.VISIBLE);
						if (listView.getFooterViewsCount() <= 0) {
							listView.addFooterView(refreshListView.getFooterLoadingLayout());
						}

					}
				
			return true;
		}else {
			return false;
		}
	
	}else{
		// A non-"0" error code also returns true; only a "0" error with an unexpected message
		// gives false.
		return true;
	}
	}
}
