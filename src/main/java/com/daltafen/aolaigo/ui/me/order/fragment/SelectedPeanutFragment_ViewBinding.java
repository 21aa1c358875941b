/*
 * Binds the views of a SelectedPeanutFragment into its fields and routes clicks on the btn_know
 * view to the fragment's onClick. unbind later clears those fields and that listener. The
 * constructor must run after the fragment's layout exists, and unbind may run only once per
 * binding.
 */
package com.daltafen.aolaigo.ui.me.order.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltafen.aolaigo.R;

public class SelectedPeanutFragment_ViewBinding implements Unbinder {
  private SelectedPeanutFragment target;

  private View btnKnowView;

  @UiThread
  public SelectedPeanutFragment_ViewBinding(final SelectedPeanutFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the source layout or the view is not
    // of the given class, so a layout mismatch surfaces here at bind time.
    target.mLayoutPeanutRule = Utils.findRequiredViewAsType(source, R.id.layout_peanut_rule, "field 'mLayoutPeanutRule'", RelativeLayout.class);
    target.mSelectedContainer = Utils.findRequiredViewAsType(source, R.id.selected_peanut_container, "field 'mSelectedContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_know, "field 'mBtnKnow' and method 'onClick'");
    target.mBtnKnow = Utils.castView(view, R.id.btn_know, "field 'mBtnKnow'", TextView.class);
    // Kept only so that unbind can detach the click listener from this same view.
    btnKnowView = view;
    // The debouncing listener ignores a further click that arrives in quick succession, so one tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mUseConfidition = Utils.findRequiredViewAsType(source, R.id.use_confidition, "field 'mUseConfidition'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectedPeanutFragment target = this.target;
    // A second unbind call fails here rather than repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutPeanutRule = null;
    target.mSelectedContainer = null;
    target.mBtnKnow = null;
    target.mUseConfidition = null;

    btnKnowView.setOnClickListener(null);
    btnKnowView = null;
  }
}
