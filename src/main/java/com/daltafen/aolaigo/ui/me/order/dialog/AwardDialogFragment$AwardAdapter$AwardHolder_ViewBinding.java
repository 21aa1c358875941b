/*
 * Binds the five views of one award row into an AwardHolder and clears them again. The constructor
 * looks up each id in the given row view, checks its type and stores it in the matching holder
 * field. unbind then nulls those fields and the stored target, so each binding can be unbound
 * once.
 */
package com.daltafen.aolaigo.ui.me.order.dialog;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.view.AlwaysMarqueeScrollView;

public class AwardDialogFragment$AwardAdapter$AwardHolder_ViewBinding implements Unbinder {
  private AwardDialogFragment.AwardAdapter.AwardHolder target;

  @UiThread
  public AwardDialogFragment$AwardAdapter$AwardHolder_ViewBinding(
      AwardDialogFragment.AwardAdapter.AwardHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view has another type, so
    // item_award must contain all five views.
    target.mAwardImage = Utils.findRequiredViewAsType(source, R.id.award_logo, "field 'mAwardImage'", ImageView.class);
    target.mAwardName = Utils.findRequiredViewAsType(source, R.id.award_name, "field 'mAwardName'", TextView.class);
    target.mAwardUseCondition = Utils.findRequiredViewAsType(source, R.id.award_use_confidition, "field 'mAwardUseCondition'", AlwaysMarqueeScrollView.class);
    target.mAwardAmount = Utils.findRequiredViewAsType(source, R.id.award_amount, "field 'mAwardAmount'", TextView.class);
    target.awardCoupon = Utils.findRequiredViewAsType(source, R.id.award_coupon, "field 'awardCoupon'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AwardDialogFragment.AwardAdapter.AwardHolder target = this.target;
    // A second unbind finds the target already null and throws, so callers must unbind each
    // binding exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAwardImage = null;
    target.mAwardName = null;
    target.mAwardUseCondition = null;
    target.mAwardAmount = null;
    target.awardCoupon = null;
  }
}
