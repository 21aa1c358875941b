/*
 * Binds the footer holder's progress bar and text view from its item view when constructed, and
 * unbind sets both back to null. unbind reads the stored holder and nulls it first, so a second
 * call throws IllegalStateException instead of clearing the fields again.
 */
package com.daltafen.aolaigo.ui.member.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltafen.aolaigo.R;

public class GrowValueDetailActivity$GrowDetailsAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private GrowValueDetailActivity.GrowDetailsAdapter.FooterViewHolder target;

  @UiThread
  public GrowValueDetailActivity$GrowDetailsAdapter$FooterViewHolder_ViewBinding(GrowValueDetailActivity.GrowDetailsAdapter.FooterViewHolder target,
      View source) {
    this.target = target;

    // Binding throws if the footer layout lacks R.id.pb_footer or R.id.tv_footer, or if either
    // view has another type. The quoted string names the field in that error.
    target.pb_footer = Utils.findRequiredViewAsType(source, R.id.pb_footer, "field 'pb_footer'", ProgressBar.class);
    target.tv_footer = Utils.findRequiredViewAsType(source, R.id.tv_footer, "field 'tv_footer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GrowValueDetailActivity.GrowDetailsAdapter.FooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pb_footer = null;
    target.tv_footer = null;
  }
}
