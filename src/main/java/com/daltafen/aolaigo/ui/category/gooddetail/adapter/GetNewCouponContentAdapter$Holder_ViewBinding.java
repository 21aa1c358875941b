/*
 * Connects the fields of a GetNewCouponContentAdapter.Holder to the views in its item layout, and
 * releases them again. The constructor looks up each view by id inside source and casts it to the
 * field's type. unbind clears the target reference and then every one of these fields.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.view.AlwaysMarqueeScrollView;

public final class GetNewCouponContentAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; this is how unbind detects a second call.
   */
  private GetNewCouponContentAdapter.Holder target;

  @UiThread
  public GetNewCouponContentAdapter$Holder_ViewBinding(GetNewCouponContentAdapter.Holder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is missing from source or the
    // view has another type, and the quoted field name appears in that message. The layout must
    // therefore contain all fourteen ids.
    target.mOnlineBrandIcon = Utils.findRequiredViewAsType(source, R.id.online_coupon_brand_icon, "field 'mOnlineBrandIcon'", ImageView.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.textView_info, "field 'tv_info'", AlwaysMarqueeScrollView.class);
    target.cashCouponType = Utils.findRequiredViewAsType(source, R.id.cash_coupon_type, "field 'cashCouponType'", TextView.class);
    target.tv_condition = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tv_condition'", TextView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", LinearLayout.class);
    target.textViewValidate = Utils.findRequiredViewAsType(source, R.id.textView_validate, "field 'textViewValidate'", TextView.class);
    target.tvExplainContent = Utils.findRequiredViewAsType(source, R.id.tv_explain_content, "field 'tvExplainContent'", TextView.class);
    target.useRateBar = Utils.findRequiredViewAsType(source, R.id.use_rate_bar, "field 'useRateBar'", ProgressBar.class);
    target.quantityCouponReceived = Utils.findRequiredViewAsType(source, R.id.quantity_coupon_received, "field 'quantityCouponReceived'", TextView.class);
    target.quantityCouponLeft = Utils.findRequiredViewAsType(source, R.id.quantity_coupon_left, "field 'quantityCouponLeft'", TextView.class);
    target.mQuickButton = Utils.findRequiredViewAsType(source, R.id.quick_button, "field 'mQuickButton'", TextView.class);
    target.couponRefund = Utils.findRequiredViewAsType(source, R.id.coupon_refund, "field 'couponRefund'", TextView.class);
    target.commonGetCouponLayout = Utils.findRequiredViewAsType(source, R.id.common_get_coupon_layout, "field 'commonGetCouponLayout'", LinearLayout.class);
    target.itemContentGetcoupon = Utils.findRequiredViewAsType(source, R.id.item_content_getcoupon, "field 'itemContentGetcoupon'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GetNewCouponContentAdapter.Holder target = this.target;
    // A second unbind fails here rather than clearing a holder that is no longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared through the local copy, so the
    // binding keeps no hold on the holder.
    this.target = null;

    target.mOnlineBrandIcon = null;
    target.tv_info = null;
    target.cashCouponType = null;
    target.tv_condition = null;
    target.rlContent = null;
    target.textViewValidate = null;
    target.tvExplainContent = null;
    target.useRateBar = null;
    target.quantityCouponReceived = null;
    target.quantityCouponLeft = null;
    target.mQuickButton = null;
    target.couponRefund = null;
    target.commonGetCouponLayout = null;
    target.itemContentGetcoupon = null;
  }
}
