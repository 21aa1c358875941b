/*
 * Records a named analytics event for the current activity through MobclickAgent, so registration
 * screens can count steps.
 */
package com.daltafen.aolaigo.event.count;

import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 注册统计类
 */
public abstract class RegisgterPassWordEventActivity extends BaseActivity {

	public void countEvent(String event) {
		MobclickAgent.onEvent(this, event);
	}
}
