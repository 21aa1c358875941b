/*
 * When run, starts SearchActivity from the given activity with a plain intent carrying no extras.
 */
package com.daltafen.aolaigo.ui.home;

import android.app.Activity;
import android.content.Intent;

import com.daltafen.aolaigo.ui.category.search.SearchActivity;

/**
 * 打开搜索页
 */
class SearchRunnable implements Runnable {
	private final Activity activity;

	SearchRunnable(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.startActivity(new Intent(activity, SearchActivity.class));
	}
}
