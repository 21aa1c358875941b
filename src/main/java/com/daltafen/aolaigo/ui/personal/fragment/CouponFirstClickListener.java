/*
 * Reads the login flag from PreferenceUtil afresh on every click. It starts CouponActivity when
 * the flag is set and LoginsActivity otherwise.
 */
package com.daltafen.aolaigo.ui.personal.fragment;

import android.content.Intent;
import android.view.View;

import com.daltafen.aolaigo.ui.me.coupon.CouponActivity;
import com.daltafen.aolaigo.ui.personal.LoginsActivity;
import com.daltafen.aolaigo.utils.PreferenceUtil;

/**
 * 可用优惠券：已登录时打开，未登录时先去登录
 */
class CouponFirstClickListener implements View.OnClickListener {
	private final PersonalCouponFragment fragment;

	CouponFirstClickListener(PersonalCouponFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		boolean login = PreferenceUtil.getInstance(fragment.getActivity()).getLogin();
		// The Intent carries no extras, so CouponActivity opens the same way as it does from
		// CouponSecondClickListener.
		fragment.startActivity(new Intent(fragment.getActivity(), login ? CouponActivity.class : LoginsActivity.class));
	}
}
