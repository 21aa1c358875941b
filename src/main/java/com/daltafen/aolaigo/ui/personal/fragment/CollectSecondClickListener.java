/*
 * Click listener that shows only a short toast. It opens no screen and checks no login state.
 */
package com.daltafen.aolaigo.ui.personal.fragment;

import android.view.View;
import android.widget.Toast;

/**
 * 收藏的活动：本版本没有此页面，只提示
 */
class CollectSecondClickListener implements View.OnClickListener {
	private final PersonalCollectFragment fragment;

	CollectSecondClickListener(PersonalCollectFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Toast.makeText(fragment.getActivity(), "当前版本暂不支持收藏活动，请转到PC端操作", Toast.LENGTH_SHORT).show();
	}
}
