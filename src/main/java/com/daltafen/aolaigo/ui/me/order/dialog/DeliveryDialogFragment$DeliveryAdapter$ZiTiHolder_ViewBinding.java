/*
 * Looks up the four views of a ZiTiHolder row by id in the row view and assigns them to the
 * holder's fields, then nulls them all in unbind. Each lookup fails at once if the id is absent or
 * the view has a different type.
 */
package com.daltafen.aolaigo.ui.me.order.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltafen.aolaigo.R;

public class DeliveryDialogFragment$DeliveryAdapter$ZiTiHolder_ViewBinding implements Unbinder {
  private DeliveryDialogFragment.DeliveryAdapter.ZiTiHolder target;

  @UiThread
  public DeliveryDialogFragment$DeliveryAdapter$ZiTiHolder_ViewBinding(DeliveryDialogFragment.DeliveryAdapter.ZiTiHolder target,
      View source) {
    this.target = target;

    // The three TextViews and the CheckBox come from the row layout that the adapter inflates for
    // every row after the first (receipt_way_list_item).
    target.mSinceName = Utils.findRequiredViewAsType(source, R.id.since_name, "field 'mSinceName'", TextView.class);
    target.mSinceAddress = Utils.findRequiredViewAsType(source, R.id.since_address, "field 'mSinceAddress'", TextView.class);
    target.mSincePhone = Utils.findRequiredViewAsType(source, R.id.since_phone, "field 'mSincePhone'", TextView.class);
    target.mSinceSelect = Utils.findRequiredViewAsType(source, R.id.since_select, "field 'mSinceSelect'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryDialogFragment.DeliveryAdapter.ZiTiHolder target = this.target;
    // Unbind works only once: target is cleared before the fields, so a repeated call throws
    // instead of touching them again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSinceName = null;
    target.mSinceAddress = null;
    target.mSincePhone = null;
    target.mSinceSelect = null;
  }
}
