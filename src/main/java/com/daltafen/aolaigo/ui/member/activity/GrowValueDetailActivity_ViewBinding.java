/*
 * Binds the activity's back button, list, growth-total text and refresh layout, and wires the back
 * button to Onclick through a debouncing click listener. The one-argument constructor searches the
 * window's decor view. unbind nulls the fields and detaches the click listener from the stored
 * back-button view; it throws IllegalStateException if called a second time.
 */
package com.daltafen.aolaigo.ui.member.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.view.RecyclerRefreshLayout;

public class GrowValueDetailActivity_ViewBinding implements Unbinder {
  private GrowValueDetailActivity target;

  /**
   * The back button is kept here so unbind can still remove its listener after target.mBackBtn has
   * been nulled.
   */
  private View viewGrowValueBack;

  @UiThread
  public GrowValueDetailActivity_ViewBinding(GrowValueDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GrowValueDetailActivity_ViewBinding(final GrowValueDetailActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click method, so the error text names both; the
    // same view is then cast to ImageView.
    view = Utils.findRequiredView(source, R.id.grow_value_back, "field 'mBackBtn' and method 'Onclick'");
    target.mBackBtn = Utils.castView(view, R.id.grow_value_back, "field 'mBackBtn'", ImageView.class);
    viewGrowValueBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
    target.mGrowRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mGrowRecyclerView'", RecyclerView.class);
    target.mGrowValueText = Utils.findRequiredViewAsType(source, R.id.grow_value_total, "field 'mGrowValueText'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RecyclerRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GrowValueDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackBtn = null;
    target.mGrowRecyclerView = null;
    target.mGrowValueText = null;
    target.mRefreshLayout = null;

    // The listener is removed before the reference is dropped, so the view no longer calls back
    // into the activity.
    viewGrowValueBack.setOnClickListener(null);
    viewGrowValueBack = null;
  }
}
