/*
 * Assigns FreeCouponFragment's title, close icon and list fields from the dialog view, and routes
 * taps on the close icon to the fragment's onClick. The close view is kept in its own field so
 * that unbind can remove that listener after clearing the fragment's fields.
 */
package com.daltafen.aolaigo.ui.me.order.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltafen.aolaigo.R;

public class FreeCouponFragment_ViewBinding implements Unbinder {
  private FreeCouponFragment target;

  private View closeView;

  @UiThread
  public FreeCouponFragment_ViewBinding(final FreeCouponFragment target, View source) {
    this.target = target;

    target.chooseTitle = Utils.findRequiredViewAsType(source, R.id.dia_title, "field 'chooseTitle'", TextView.class);
    View view;
    // One lookup serves both the close field and the click handler, so its error message names
    // both.
    view = Utils.findRequiredView(source, R.id.icon_cancel_btn, "field 'close' and method 'onClick'");
    target.close = Utils.castView(view, R.id.icon_cancel_btn, "field 'close'", ImageView.class);
    closeView = view;
    // DebouncingOnClickListener suppresses rapid repeat taps, so a quick double tap does not call
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.chooseListView = Utils.findRequiredViewAsType(source, R.id.listView_kuaidi, "field 'chooseListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeCouponFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chooseTitle = null;
    target.close = null;
    target.chooseListView = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
