/*
 * Binds the dialog fragment's two buttons and its award list, wires both buttons to the fragment's
 * OnClick handler, and undoes all of this in unbind. The button views are kept in their own
 * fields, so unbind can still remove their listeners after the target's fields have been nulled.
 */
package com.daltafen.aolaigo.ui.me.order.dialog;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltafen.aolaigo.R;

public class AwardDialogFragment_ViewBinding implements Unbinder {
  private AwardDialogFragment target;

  private View mBtnCloseView;

  private View mAgainBuyView;

  @UiThread
  public AwardDialogFragment_ViewBinding(final AwardDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'mBtnClose' and method 'OnClick'");
    target.mBtnClose = Utils.castView(view, R.id.btn_close, "field 'mBtnClose'", ImageView.class);
    mBtnCloseView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the main thread, so a quick double tap calls OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_again, "field 'mAgainBuy' and method 'OnClick'");
    target.mAgainBuy = Utils.castView(view, R.id.btn_again, "field 'mAgainBuy'", TextView.class);
    mAgainBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mAwardList = Utils.findRequiredViewAsType(source, R.id.award_coupon_list, "field 'mAwardList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AwardDialogFragment target = this.target;
    // Unbinding twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnClose = null;
    target.mAgainBuy = null;
    target.mAwardList = null;

    // Removing the listeners drops their references to the fragment.
    mBtnCloseView.setOnClickListener(null);
    mBtnCloseView = null;
    mAgainBuyView.setOnClickListener(null);
    mAgainBuyView = null;
  }
}
