/*
 * Binds the one logo view of a RecommendAdapter row holder and clears it again. The constructor
 * fills the holder's field from the row view, and unbind may run at most once after that.
 */
package com.daltafen.aolaigo.ui.me.coupon.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltafen.aolaigo.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class RecommendAdapter$RecommendViewHolder_ViewBinding implements Unbinder {
  private RecommendAdapter.RecommendViewHolder target;

  @UiThread
  public RecommendAdapter$RecommendViewHolder_ViewBinding(RecommendAdapter.RecommendViewHolder target, View source) {
    this.target = target;

    target.mCouponLogo = Utils.findRequiredViewAsType(source, R.id.recommend_coupon_logo, "field 'mCouponLogo'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendAdapter.RecommendViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding must be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCouponLogo = null;
  }
}
