/*
 * Binds the expandable package list and the tip text view of a TrackingInfoFragment by id. unbind
 * sets both fields back to null, so the fragment no longer holds the views.
 */
package com.daltafen.aolaigo.ui.me.order.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltafen.aolaigo.R;

public class TrackingInfoFragment_ViewBinding implements Unbinder {
  private TrackingInfoFragment target;

  @UiThread
  public TrackingInfoFragment_ViewBinding(TrackingInfoFragment target, View source) {
    this.target = target;

    // Each lookup throws at bind time if the id is missing or the view has a different class.
    target.mPackageLists = Utils.findRequiredViewAsType(source, R.id.package_lists, "field 'mPackageLists'", ExpandableListView.class);
    target.mTips = Utils.findRequiredViewAsType(source, R.id.tip_info, "field 'mTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackingInfoFragment target = this.target;
    // A binding can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPackageLists = null;
    target.mTips = null;
  }
}
