/*
 * An activity whose findViewById and initView hooks both do nothing, so it adds no views.
 */
package com.daltafen.aolaigo.ui.personal;

import com.daltafen.aolaigo.common.activity.BaseActivity;

/**
 * 更多设置
 * 
 */
public class MoreActivity extends BaseActivity {
	@Override
	protected void findViewById() {
		
	}

	@Override
	protected void initView() {
		
	}
}
