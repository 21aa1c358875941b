/*
 * Binds the tab CheckBox of a TabListsAdapter row holder by resource id and clears it on unbind.
 * unbind may run only once per binding and throws if called again.
 */
package com.daltafen.aolaigo.ui.me.coupon.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltafen.aolaigo.R;

public class TabListsAdapter$TabViewHolder_ViewBinding implements Unbinder {
  private TabListsAdapter.TabViewHolder target;

  @UiThread
  public TabListsAdapter$TabViewHolder_ViewBinding(TabListsAdapter.TabViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view that is not a CheckBox, makes the lookup throw.
    target.mTabName = Utils.findRequiredViewAsType(source, R.id.tab_category_text, "field 'mTabName'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabListsAdapter.TabViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabName = null;
  }
}
