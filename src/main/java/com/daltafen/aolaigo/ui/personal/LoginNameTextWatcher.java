/*
 * Copies the watched field's text into LoginsActivity.userName after every edit. The activity
 * therefore holds the current input, which LoginCallback later saves, without reading the view.
 * The other two watcher callbacks do nothing.
 */
package com.daltafen.aolaigo.ui.personal;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 记下输入中的用户名
 */
class LoginNameTextWatcher implements TextWatcher {
	private final LoginsActivity activity;

	LoginNameTextWatcher(LoginsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.userName = s.toString();
	}
}
