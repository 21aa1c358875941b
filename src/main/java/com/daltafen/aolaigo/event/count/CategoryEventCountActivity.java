/*
 * Abstract fragment-activity base for category screens: it offers trackEvent for MobclickAgent
 * counting and a public nested list for category rows, and subclasses must supply findViewById and
 * initView.
 */
package com.daltafen.aolaigo.event.count;

import com.daltafen.aolaigo.common.activity.BaseFragmentActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public abstract class CategoryEventCountActivity extends BaseFragmentActivity {
	public ArrayList<ArrayList<String>> categories = new ArrayList<ArrayList<String>>();
	private static ArrayList<ArrayList<ArrayList<String>>> categoryCache = new ArrayList<ArrayList<ArrayList<String>>>();

	public void trackEvent(String event) {
		MobclickAgent.onEvent(this, event);
	}

	@Override
	protected abstract void findViewById();

	@Override
	protected abstract void initView();
}
