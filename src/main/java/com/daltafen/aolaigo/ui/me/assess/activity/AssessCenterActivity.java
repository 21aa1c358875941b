/*
 * Overrides only initView and does not call the parent's version, so this screen just builds its
 * own titled title bar with back handling.
 */
package com.daltafen.aolaigo.ui.me.assess.activity;

import com.daltafen.aolaigo.utils.TitleBarHelper;

/**
 * 评价中心：与评价成功页同一请求（personal_path cmd9/opt5），列出待评价订单的商品，点击进入评价编辑。
 */
public class AssessCenterActivity extends AssessSuccessActivity {

	@Override
	protected void initView() {
		new TitleBarHelper(this, "评价中心", 2).setBackClickListener(this);
	}
}
