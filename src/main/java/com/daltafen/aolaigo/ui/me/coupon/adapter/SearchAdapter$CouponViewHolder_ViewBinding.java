/*
 * Connects the fifteen view fields of a SearchAdapter coupon row holder to the views of its
 * inflated row, and releases them again. The constructor looks up each field by its resource id in
 * the given row view. unbind nulls the same fields so the holder keeps no view references, and it
 * may be called only once per binding.
 */
package com.daltafen.aolaigo.ui.me.coupon.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltafen.aolaigo.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class SearchAdapter$CouponViewHolder_ViewBinding implements Unbinder {
  private SearchAdapter.CouponViewHolder target;

  @UiThread
  public SearchAdapter$CouponViewHolder_ViewBinding(SearchAdapter.CouponViewHolder target, View source) {
    // The holder is kept only so that unbind can reach it later.
    this.target = target;

    // Each lookup is required: a missing id, or a view of another class, makes ButterKnife throw
    // with the quoted field description in its message. So the row layout must contain all fifteen
    // views, even though a given kind of coupon uses only some of them.
    target.mCommonLayout = Utils.findRequiredViewAsType(source, R.id.common_get_coupon_layout, "field 'mCommonLayout'", LinearLayout.class);
    target.mCouponRefund = Utils.findRequiredViewAsType(source, R.id.coupon_refund, "field 'mCouponRefund'", TextView.class);
    target.mQuickButton = Utils.findRequiredViewAsType(source, R.id.quick_button, "field 'mQuickButton'", TextView.class);
    target.mQuantityCouponLeft = Utils.findRequiredViewAsType(source, R.id.quantity_coupon_left, "field 'mQuantityCouponLeft'", TextView.class);
    target.mQuantityCouponReceived = Utils.findRequiredViewAsType(source, R.id.quantity_coupon_received, "field 'mQuantityCouponReceived'", TextView.class);
    target.mUseRatePb = Utils.findRequiredViewAsType(source, R.id.use_rate_bar, "field 'mUseRatePb'", ProgressBar.class);
    target.mTimeValidate = Utils.findRequiredViewAsType(source, R.id.textView_validate, "field 'mTimeValidate'", TextView.class);
    target.mExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'mExplain'", TextView.class);
    target.mCashCouponType = Utils.findRequiredViewAsType(source, R.id.cash_coupon_type, "field 'mCashCouponType'", TextView.class);
    target.mCouponDescrible = Utils.findRequiredViewAsType(source, R.id.coupon_info_describle, "field 'mCouponDescrible'", TextView.class);
    target.mCouponBrandIcon = Utils.findRequiredViewAsType(source, R.id.coupon_brand_icon, "field 'mCouponBrandIcon'", SimpleDraweeView.class);
    target.mCouponAmount = Utils.findRequiredViewAsType(source, R.id.textView_info, "field 'mCouponAmount'", TextView.class);
    target.mOnlineBrandIcon = Utils.findRequiredViewAsType(source, R.id.online_coupon_brand_icon, "field 'mOnlineBrandIcon'", SimpleDraweeView.class);
    target.mOnlineCouponAmount = Utils.findRequiredViewAsType(source, R.id.online_textView_info, "field 'mOnlineCouponAmount'", TextView.class);
    target.mDiscountName = Utils.findRequiredViewAsType(source, R.id.discount_name, "field 'mDiscountName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAdapter.CouponViewHolder target = this.target;
    // A null target means unbind already ran; throwing keeps a double release from passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared here, so any field added there must also
    // be nulled here.
    target.mCommonLayout = null;
    target.mCouponRefund = null;
    target.mQuickButton = null;
    target.mQuantityCouponLeft = null;
    target.mQuantityCouponReceived = null;
    target.mUseRatePb = null;
    target.mTimeValidate = null;
    target.mExplain = null;
    target.mCashCouponType = null;
    target.mCouponDescrible = null;
    target.mCouponBrandIcon = null;
    target.mCouponAmount = null;
      target.mOnlineBrandIcon = null;
      target.mOnlineCouponAmount = null;
      target.mDiscountName = null;
  }
}
