/*
 * Binds the checkbox of a DeliveryHolder row to its view by id and clears it again on unbind;
 * ButterKnife.bind in the holder's constructor creates this binding.
 */
package com.daltafen.aolaigo.ui.me.order.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltafen.aolaigo.R;

public class DeliveryDialogFragment$DeliveryAdapter$DeliveryHolder_ViewBinding implements Unbinder {
  private DeliveryDialogFragment.DeliveryAdapter.DeliveryHolder target;

  @UiThread
  public DeliveryDialogFragment$DeliveryAdapter$DeliveryHolder_ViewBinding(DeliveryDialogFragment.DeliveryAdapter.DeliveryHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row layout has no select_ziti_btn or that view is not a
    // CheckBox, so the layout must keep that id.
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.select_ziti_btn, "field 'mCheckBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryDialogFragment.DeliveryAdapter.DeliveryHolder target = this.target;
    // A second unbind fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheckBox = null;
  }
}
