/*
 * Chooses a target screen from path: product-detail opens goods detail with a skuid, search-list
 * opens search results, and any other value opens a channel page; the last two receive param
 * unchanged.
 */
package com.daltafen.aolaigo.ui.home;

import android.app.Activity;
import android.content.Intent;

import com.daltafen.aolaigo.ui.category.gooddetail.activity.GoodsDetailActivity;
import com.daltafen.aolaigo.ui.category.search.SearchResultActivity2;

import org.json.JSONObject;

/**
 * 按页面名打开商品详情、搜索结果或活动频道
 */
class OpenWebPageRunnable implements Runnable {
	private final Activity activity;
	private final String path;
	private final String param;

	OpenWebPageRunnable(Activity activity, String path, String param) {
		this.activity = activity;
		this.path = path;
		this.param = param;
	}

	@Override
	public void run() {
		Intent intent;
		if ("product-detail".equals(path)) {
			intent = new Intent(activity, GoodsDetailActivity.class);
			intent.putExtra("type", 2);
			// The url extra carries the path name itself, product-detail.
			intent.putExtra("url", path);
			try {
				// param must be a JSON object; if it is not, nothing is opened.
				intent.putExtra("skuid", new JSONObject(param).optString("skuid"));
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
		} else if ("search-list".equals(path)) {
			intent = new Intent(activity, SearchResultActivity2.class);
			intent.putExtra("params", param);
		} else {
			intent = new Intent(activity, ChannelActivity.class);
			intent.putExtra("params", param);
		}
		activity.startActivity(intent);
	}
}
