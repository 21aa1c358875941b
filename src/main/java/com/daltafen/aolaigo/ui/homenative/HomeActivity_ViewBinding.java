/*
 * Binds HomeActivity's float window icon. The constructor looks up the view, casts it into
 * target.mFloatWindow and routes debounced clicks to target.onFloatClick. unbind clears the field
 * and the listener, and it can run only once per binding.
 */
package com.daltafen.aolaigo.ui.homenative;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltafen.aolaigo.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  private View floatWindowView;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the activity's decor view as the root for the id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is absent; the view is kept
    // so unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.float_window_icon, "field 'mFloatWindow' and method 'onFloatClick'");
    target.mFloatWindow = Utils.castView(view, R.id.float_window_icon, "field 'mFloatWindow'", SimpleDraweeView.class);
    floatWindowView = view;
    // The debouncing listener suppresses rapid repeat clicks before they reach onFloatClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFloatClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFloatWindow = null;

    floatWindowView.setOnClickListener(null);
    floatWindowView = null;
  }
}
