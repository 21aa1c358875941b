/*
 * Connects a TipRelativeLayout's fields to views found by id in a source view and routes clicks on
 * tv_tip_no_notice to onViewClicked. unbind undoes both and may run only once.
 */
package com.daltafen.aolaigo.view;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltafen.aolaigo.R;

public class TipRelativeLayout_ViewBinding implements Unbinder {
  private TipRelativeLayout target;

  private View clickView;

  @UiThread
  public TipRelativeLayout_ViewBinding(TipRelativeLayout target) {
    this(target, target);
  }

  @UiThread
  public TipRelativeLayout_ViewBinding(final TipRelativeLayout target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has the wrong type, so the
    // layout must hold all three views.
    target.ivTipImg = Utils.findRequiredViewAsType(source, R.id.iv_tip_img, "field 'ivTipImg'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_tip_no_notice, "field 'tvTipNoNotice' and method 'onViewClicked'");
    target.tvTipNoNotice = Utils.castView(view, R.id.tv_tip_no_notice, "field 'tvTipNoNotice'", TextView.class);
    clickView = view;
    // The debouncing listener ignores repeat clicks that come before it re-enables itself on the
    // main thread, so a burst of taps calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTipTitle = Utils.findRequiredViewAsType(source, R.id.tv_tip_title, "field 'tvTipTitle'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    TipRelativeLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw above. The kept clickView lets its
    // listener be removed.
    this.target = null;

    target.ivTipImg = null;
    target.tvTipNoNotice = null;
    target.tvTipTitle = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
