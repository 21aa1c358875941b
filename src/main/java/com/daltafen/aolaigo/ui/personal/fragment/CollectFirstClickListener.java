/*
 * Reads the login flag from PreferenceUtil afresh on every click. It starts CollectActivity when
 * the flag is set and LoginsActivity otherwise, with no extras in either Intent.
 */
package com.daltafen.aolaigo.ui.personal.fragment;

import android.content.Intent;
import android.view.View;

import com.daltafen.aolaigo.ui.me.CollectActivity;
import com.daltafen.aolaigo.ui.personal.LoginsActivity;
import com.daltafen.aolaigo.utils.PreferenceUtil;

/**
 * 我的收藏：已登录时打开，未登录时先去登录
 */
class CollectFirstClickListener implements View.OnClickListener {
	private final PersonalCollectFragment fragment;

	CollectFirstClickListener(PersonalCollectFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// getActivity() serves both the preference lookup and the Intent, so the fragment must be
		// attached when the click happens.
		boolean login = PreferenceUtil.getInstance(fragment.getActivity()).getLogin();
		fragment.startActivity(new Intent(fragment.getActivity(), login ? CollectActivity.class : LoginsActivity.class));
	}
}
