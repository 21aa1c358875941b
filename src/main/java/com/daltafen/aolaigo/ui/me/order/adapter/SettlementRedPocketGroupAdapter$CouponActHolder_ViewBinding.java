/*
 * Binds the five views of a SettlementRedPocketGroupAdapter.CouponActHolder and clears them again,
 * using ButterKnife's Unbinder contract. The constructor looks up each view by id under the given
 * source view and stores it on the holder. unbind nulls those fields and the stored target, and
 * allows only one successful call.
 */
package com.daltafen.aolaigo.ui.me.order.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltafen.aolaigo.R;

public class SettlementRedPocketGroupAdapter$CouponActHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind, which sets it to null; that null is what marks the
   * bindings as cleared.
   */
  private SettlementRedPocketGroupAdapter.CouponActHolder target;

  @UiThread
  public SettlementRedPocketGroupAdapter$CouponActHolder_ViewBinding(
      SettlementRedPocketGroupAdapter.CouponActHolder target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType fails if the id is absent or the view is not the given
    // class, and the quoted field name is used in that error.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.cbRedPocket = Utils.findRequiredViewAsType(source, R.id.cb_red_pocket, "field 'cbRedPocket'", CheckBox.class);
    target.llRedPocketLayout = Utils.findRequiredViewAsType(source, R.id.ll_red_pocket_layout, "field 'llRedPocketLayout'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlRedPocketLayout = Utils.findRequiredViewAsType(source, R.id.rl_red_pocket_layout, "field 'rlRedPocketLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettlementRedPocketGroupAdapter.CouponActHolder target = this.target;
    // A second unbind call ends here with an exception instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the view fields are nulled.
    this.target = null;

    target.tvContent = null;
    target.cbRedPocket = null;
    target.llRedPocketLayout = null;
    target.tvTitle = null;
    target.rlRedPocketLayout = null;
  }
}
