/*
 * Keeps LoginActivity.pendingValue in step with an edited text field, updating it only after each
 * change.
 */
package com.daltafen.aolaigo.ui.home;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 记下输入中的账号
 */
class AccountTextWatcher implements TextWatcher {
	private final LoginActivity activity;

	AccountTextWatcher(LoginActivity activity) {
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
		// Stored trimmed, so "  abc " becomes "abc".
		activity.pendingValue = s.toString().trim();
	}
}
