/*
 * Pull-to-refresh callbacks for the home scroll view: pulling down reloads the home data, while
 * pulling up completes immediately without loading anything.
 */
package com.daltafen.aolaigo.ui.home;

import android.widget.ScrollView;

import com.daltafen.aolaigo.view.refresh.PullToRefreshBase;

/**
 * 下拉重新加载首页banner，上拉没有更多内容
 */
class HomeRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
	private final HomesActivity activity;

	HomeRefreshListener(HomesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		activity.loadHomesData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		refreshView.onPullUpRefreshComplete();
	}
}
