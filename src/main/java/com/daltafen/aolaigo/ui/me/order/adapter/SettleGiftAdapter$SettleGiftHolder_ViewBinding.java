/*
 * Attaches the tag, amount and name text views of a gift row to a SettleGiftHolder and nulls them
 * on unbind, which fails if repeated.
 */
package com.daltafen.aolaigo.ui.me.order.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltafen.aolaigo.R;

public class SettleGiftAdapter$SettleGiftHolder_ViewBinding implements Unbinder {
  private SettleGiftAdapter.SettleGiftHolder target;

  @UiThread
  public SettleGiftAdapter$SettleGiftHolder_ViewBinding(SettleGiftAdapter.SettleGiftHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view is not a TextView, naming the field.
    target.mGiftTag = Utils.findRequiredViewAsType(source, R.id.gift_tag, "field 'mGiftTag'", TextView.class);
    target.mGiftAmount = Utils.findRequiredViewAsType(source, R.id.gift_amount, "field 'mGiftAmount'", TextView.class);
    target.mGiftName = Utils.findRequiredViewAsType(source, R.id.gift_name, "field 'mGiftName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettleGiftAdapter.SettleGiftHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks the binding as released for any later call.
    this.target = null;

    target.mGiftTag = null;
    target.mGiftAmount = null;
    target.mGiftName = null;
  }
}
