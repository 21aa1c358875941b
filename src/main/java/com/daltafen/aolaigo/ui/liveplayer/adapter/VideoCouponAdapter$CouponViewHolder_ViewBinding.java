/*
 * Wires the coupon row's view holder to its layout with Butter Knife. The constructor looks up
 * twelve child views in the row by resource id and stores each in the matching holder field.
 * unbind later sets those fields back to null. Binding has to happen first, and unbind can run
 * only once, after which this object holds no reference to the holder.
 */
package com.daltafen.aolaigo.ui.liveplayer.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltafen.aolaigo.R;

public class VideoCouponAdapter$CouponViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, which is how a second unbind is detected.
   */
  private VideoCouponAdapter.CouponViewHolder target;

  @UiThread
  public VideoCouponAdapter$CouponViewHolder_ViewBinding(VideoCouponAdapter.CouponViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required: if the row lacks the id or the view has another class, the call
    // fails, and the quoted field name appears in that error.
    target.mCommonLayout = Utils.findRequiredViewAsType(source, R.id.common_get_coupon_layout, "field 'mCommonLayout'", LinearLayout.class);
    target.mCouponRefund = Utils.findRequiredViewAsType(source, R.id.coupon_refund, "field 'mCouponRefund'", TextView.class);
    target.mQuickButton = Utils.findRequiredViewAsType(source, R.id.quick_button, "field 'mQuickButton'", Button.class);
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
    VideoCouponAdapter.CouponViewHolder target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the guard above trips on any later call.
    this.target = null;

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
