/*
 * Connects the fragment's RecyclerView field to the address_list view when ButterKnife.bind(this,
 * view) runs in onCreateDialog, and clears it when onDestroy releases the returned Unbinder.
 */
package com.daltafen.aolaigo.ui.me.order.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltafen.aolaigo.R;

public class DeliveryDialogFragment_ViewBinding implements Unbinder {
  private DeliveryDialogFragment target;

  @UiThread
  public DeliveryDialogFragment_ViewBinding(DeliveryDialogFragment target, View source) {
    this.target = target;

    // Throws if the dialog layout has no address_list or that view is not a RecyclerView.
    target.mDeliveryAddressList = Utils.findRequiredViewAsType(source, R.id.address_list, "field 'mDeliveryAddressList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryDialogFragment target = this.target;
    // Stops a second unbind from clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDeliveryAddressList = null;
  }
}
