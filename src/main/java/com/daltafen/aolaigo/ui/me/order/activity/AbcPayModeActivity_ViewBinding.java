/*
 * Connects AbcPayModeActivity's annotated fields and its back click handler to views found under a
 * root view, and undoes this in unbind. The single-argument constructor uses the activity window's
 * decor view as that root, and each required lookup fails if its id is absent.
 */
package com.daltafen.aolaigo.ui.me.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltafen.aolaigo.R;

public class AbcPayModeActivity_ViewBinding implements Unbinder {
  private AbcPayModeActivity target;

  private View sBackView;

  @UiThread
  public AbcPayModeActivity_ViewBinding(AbcPayModeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AbcPayModeActivity_ViewBinding(final AbcPayModeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.s_back, "field 'mSBack' and method 'onViewClicked'");
    target.mSBack = Utils.castView(view, R.id.s_back, "field 'mSBack'", TextView.class);
    // The clicked view is kept so unbind can remove its listener later.
    sBackView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTextViewContent = Utils.findRequiredViewAsType(source, R.id.textView_content, "field 'mTextViewContent'", TextView.class);
    target.mDivide = Utils.findRequiredView(source, R.id.divide, "field 'mDivide'");
    target.mWebAbc = Utils.findRequiredViewAsType(source, R.id.web_abc, "field 'mWebAbc'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AbcPayModeActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSBack = null;
    target.mTextViewContent = null;
    target.mDivide = null;
    target.mWebAbc = null;

    // Removing the listener stops the view from holding a reference back to the activity.
    sBackView.setOnClickListener(null);
    sBackView = null;
  }
}
