/*
 * Looks up the three views of a coupon activity row by id inside the row view and stores them in
 * the holder's fields. The lookup fails if a view is missing or has the wrong type. unbind() sets
 * those fields back to null and may run only once per binding.
 */
package com.daltafen.aolaigo.ui.me.order.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltafen.aolaigo.R;

public class CouponActListAdapter$CouponActHolder_ViewBinding implements Unbinder {
    private CouponActListAdapter.CouponActHolder target;

    @UiThread
    public CouponActListAdapter$CouponActHolder_ViewBinding(CouponActListAdapter.CouponActHolder target, View source) {
        this.target = target;

        target.mActContent = Utils.findRequiredViewAsType(source, R.id.act_content, "field 'mActContent'", TextView.class);
        target.mActCouponContent = Utils.findRequiredViewAsType(source, R.id.act_coupon_content, "field 'mActCouponContent'", TextView.class);
        target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.act_checkbox, "field 'mCheckBox'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponActListAdapter.CouponActHolder target = this.target;
        // A second unbind finds target already null and throws, so a binding can be released once
        // only.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mActContent = null;
        target.mActCouponContent = null;
        target.mCheckBox = null;
    }
}
