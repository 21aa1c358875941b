/*
 * Attaches a navigation-tab holder to its icon, name text and clickable tab layout found by id in
 * the row. unbind() clears them and throws if it is called a second time.
 */
package com.daltafen.aolaigo.ui.category.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltafen.aolaigo.R;

public class NavBarAdapter$NavBarHolder_ViewBinding implements Unbinder {
  private NavBarAdapter.NavBarHolder target;

  @UiThread
  public NavBarAdapter$NavBarHolder_ViewBinding(NavBarAdapter.NavBarHolder target,
      View source) {
    this.target = target;

    // Each required lookup fails at construction if its id is missing from the row or has the
    // wrong type, naming the field in the error.
    target.mTabIcon = Utils.findRequiredViewAsType(source, R.id.tab_category_icon, "field 'mTabIcon'", ImageView.class);
    target.mTabName = Utils.findRequiredViewAsType(source, R.id.tab_category_name, "field 'mTabName'", TextView.class);
    target.mTabLayout = Utils.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NavBarAdapter.NavBarHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means the holder no longer keeps its views alive and any
    // repeated unbind() call fails fast.
    this.target = null;

    target.mTabIcon = null;
    target.mTabName = null;
    target.mTabLayout = null;
  }
}
