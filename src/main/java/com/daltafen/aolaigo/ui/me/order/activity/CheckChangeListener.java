/*
 * Passes isChecked to the activity unchanged on every toggle, so unchecking hides the input again;
 * the listener keeps no state of its own.
 */
package com.daltafen.aolaigo.ui.me.order.activity;

import android.widget.CompoundButton;

/**
 * 需要发票: 勾选时显示发票抬头输入框
 */
class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final SubmitOrdersActivity activity;

    CheckChangeListener(SubmitOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.setInvoiceInputVisible(isChecked);
    }
}
