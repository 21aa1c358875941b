/*
 * Binds the five views of an overdue-coupon card into the holder's fields when it is built, and
 * nulls them again on unbind. The constructor looks each id up under the given source view, and
 * unbind may run only once per binding.
 */
package com.daltafen.aolaigo.ui.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltafen.aolaigo.R;

public class OverdueCouponAdapter$OverdueCouponView_ViewBinding implements Unbinder {
    private OverdueCouponAdapter.OverdueCouponView target;

    @UiThread
    public OverdueCouponAdapter$OverdueCouponView_ViewBinding(OverdueCouponAdapter.OverdueCouponView target, View source) {
        this.target = target;

        target.mCouponAmount = Utils.findRequiredViewAsType(source, R.id.coupon_amount, "field 'mCouponAmount'", TextView.class);
        target.mCouponCondition = Utils.findRequiredViewAsType(source, R.id.coupon_use_condition, "field 'mCouponCondition'", TextView.class);
        target.mCouponScope = Utils.findRequiredViewAsType(source, R.id.coupon_use_scope, "field 'mCouponScope'", TextView.class);
        target.mCouponOverdueDate = Utils.findRequiredViewAsType(source, R.id.coupon_use_date, "field 'mCouponOverdueDate'", TextView.class);
        // A plain View is enough here, because the adapter only sets a background and a click
        // listener on it.
        target.mSettingBd = Utils.findRequiredView(source, R.id.coupon_back_ground, "field 'mSettingBd'");
    }

    @CallSuper
    @Override
    public void unbind() {
        OverdueCouponAdapter.OverdueCouponView target = this.target;
        // target is cleared before the fields, so a second unbind throws here instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCouponAmount = null;
        target.mCouponCondition = null;
        target.mCouponScope = null;
        target.mCouponOverdueDate = null;
        target.mSettingBd = null;
    }
}
