/*
 * Wires the twelve annotated view fields of a coupon row holder to views inside one inflated item
 * layout, and later clears them again. The constructor looks up each id under the given source
 * view and casts the view to the field's type, so every id must exist in the layout with a
 * matching widget class. unbind may run only once; after it, the holder keeps no view references.
 */
package com.daltafen.aolaigo.ui.me.coupon.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltafen.aolaigo.R;

public class CouponsAdapter$CouponViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields this binding fills; set to null on unbind, which also marks the bindings
     * as gone.
     */
    private CouponsAdapter.CouponViewHolder target;

    @UiThread
    public CouponsAdapter$CouponViewHolder_ViewBinding(CouponsAdapter.CouponViewHolder target, View source) {
        this.target = target;

        // Each lookup passes a field description for the error ButterKnife throws when the id is
        // absent or the view has another type. A renamed layout id therefore fails here, at row
        // creation, rather than later as a null view.
        target.mCommonLayout = Utils.findRequiredViewAsType(source, R.id.common_get_coupon_layout, "field 'mCommonLayout'", LinearLayout.class);
        target.mCouponRefund = Utils.findRequiredViewAsType(source, R.id.coupon_refund, "field 'mCouponRefund'", TextView.class);
        target.mQuickButton = Utils.findRequiredViewAsType(source, R.id.quick_button, "field 'mQuickButton'", TextView.class);
        target.mQuantityCouponLeft = Utils.findRequiredViewAsType(source, R.id.quantity_coupon_left, "field 'mQuantityCouponLeft'", TextView.class);
        target.mQuantityCouponReceived = Utils.findRequiredViewAsType(source, R.id.quantity_coupon_received, "field 'mQuantityCouponReceived'", TextView.class);
        target.mUseRatePb = Utils.findRequiredViewAsType(source, R.id.use_rate_bar, "field 'mUseRatePb'", ProgressBar.class);
        target.mTimeValidate = Utils.findRequiredViewAsType(source, R.id.textView_validate, "field 'mTimeValidate'", TextView.class);
        target.tv_condition = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tv_condition'", TextView.class);
        target.mCashCouponType = Utils.findRequiredViewAsType(source, R.id.cash_coupon_type, "field 'mCashCouponType'", TextView.class);
        target.tv_info = Utils.findRequiredViewAsType(source, R.id.textView_info, "field 'tv_info'", TextView.class);
        target.mOnlineBrandIcon = Utils.findRequiredViewAsType(source, R.id.online_coupon_brand_icon, "field 'mOnlineBrandIcon'", ImageView.class);
        target.tvExplainContent = Utils.findRequiredViewAsType(source, R.id.tv_explain_content, "field 'tvExplainContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponsAdapter.CouponViewHolder target = this.target;
        // A second unbind finds the target already null and fails loudly instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every field lets the views be released while the holder object itself may still
        // be referenced.
        target.mCommonLayout = null;
        target.mCouponRefund = null;
        target.mQuickButton = null;
        target.mQuantityCouponLeft = null;
        target.mQuantityCouponReceived = null;
        target.mUseRatePb = null;
        target.mTimeValidate = null;
        target.tv_condition = null;
        target.mCashCouponType = null;
        target.tv_info = null;
        target.mOnlineBrandIcon = null;
        target.tvExplainContent = null;
    }
}
