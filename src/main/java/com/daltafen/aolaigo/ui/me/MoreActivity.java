/*
 * Activity whose view lookup and setup hooks are both left empty.
 */
package com.daltafen.aolaigo.ui.me;

import com.daltafen.aolaigo.common.activity.BaseActivity;

public class MoreActivity extends BaseActivity{

	@Override
	protected void findViewById() {
	}

	@Override
	protected void initView() {
	}

}
