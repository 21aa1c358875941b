/*
 * Handles the home banner response on the activity: it ends the pull-down refresh, then stores and
 * shows the banner list when the reply succeeded.
 */
package com.daltafen.aolaigo.ui.home;

import android.os.Handler;
import android.os.Message;

import com.daltafen.aolaigo.ui.home.model.HomeBannerData;

/**
 * 首页banner数据返回：显示banner并结束下拉刷新
 */
class BannerDataHandler extends Handler {
	private final HomesActivity activity;

	BannerDataHandler(HomesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Runs before the what check, so a failed request still stops the refresh spinner.
		activity.refreshLayout.onPullDownRefreshComplete();
		if (msg.what != 1) {
			return;
		}
		HomeBannerData data = (HomeBannerData) msg.obj;
		if ("0".equals(data.getError()) && data.getData() != null) {
			activity.homeData = data;
			activity.bannerItems = data.getData();
			activity.showBanners(activity.toImageUrls(data.getData()));
		}
	}
}
