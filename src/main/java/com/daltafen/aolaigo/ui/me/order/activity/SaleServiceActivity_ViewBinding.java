/*
 * Wires SaleServiceActivity's annotated fields to their views by id. Clicks on the back, reason
 * row, select button and submit views are routed to the activity's OnClick through debouncing
 * listeners. Each clickable view is also kept in its own field, so unbind can detach its listener
 * after nulling the activity's fields. unbind clears target first, so it can run only once and a
 * second call throws.
 */
package com.daltafen.aolaigo.ui.me.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.me.order.view.SubListView;

public class SaleServiceActivity_ViewBinding implements Unbinder {
  private SaleServiceActivity target;

  /**
   * These fields hold the clickable views only so that unbind can remove their listeners.
   */
  private View backView;

  private View submitApplyView;

  private View selectReasonView;

  private View selectBtnView;

  @UiThread
  public SaleServiceActivity_ViewBinding(SaleServiceActivity target) {
    // Uses the window decor view as the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaleServiceActivity_ViewBinding(final SaleServiceActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.textView_content, "field 'mTitleName'", TextView.class);
    // findRequiredView and castView are separate steps, so the raw view can be kept for unbind and
    // given a listener before the cast result is stored.
    view = Utils.findRequiredView(source, R.id.s_back, "field 'mBackTop' and method 'OnClick'");
    target.mBackTop = Utils.castView(view, R.id.s_back, "field 'mBackTop'", TextView.class);
    backView = view;
    // DebouncingOnClickListener drops rapid repeat taps before calling the activity's single
    // OnClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mReturnMore = Utils.findRequiredViewAsType(source, R.id.s_return_home, "field 'mReturnMore'", ImageView.class);
    target.mReturnReason = Utils.findRequiredViewAsType(source, R.id.ed_return_reason, "field 'mReturnReason'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_btn, "field 'mSelectBtn' and method 'OnClick'");
    target.mSelectBtn = Utils.castView(view, R.id.tv_select_btn, "field 'mSelectBtn'", TextView.class);
    selectBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mReturnAmount = Utils.findRequiredViewAsType(source, R.id.tv_return_amount, "field 'mReturnAmount'", TextView.class);
    target.mGoodNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'mGoodNote'", TextView.class);
    target.mReturnIntroContent = Utils.findRequiredViewAsType(source, R.id.back_goods_instruction_input, "field 'mReturnIntroContent'", EditText.class);
    target.mReturnIntroTitle = Utils.findRequiredViewAsType(source, R.id.back_goods_instruction, "field 'mReturnIntroTitle'", TextView.class);
    target.mIntroAster = Utils.findRequiredViewAsType(source, R.id.intro_asterisk, "field 'mIntroAster'", TextView.class);
    target.mUploadList = Utils.findRequiredViewAsType(source, R.id.upload_certificate_list, "field 'mUploadList'", RecyclerView.class);
    target.mReturnGoodsList = Utils.findRequiredViewAsType(source, R.id.back_goods_list, "field 'mReturnGoodsList'", SubListView.class);
    view = Utils.findRequiredView(source, R.id.submit_apply, "field 'mSubmitApply' and method 'OnClick'");
    target.mSubmitApply = Utils.castView(view, R.id.submit_apply, "field 'mSubmitApply'", Button.class);
    submitApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_return_select_reason, "field 'mSelectReasonRl' and method 'OnClick'");
    target.mSelectReasonRl = Utils.castView(view, R.id.rl_return_select_reason, "field 'mSelectReasonRl'", RelativeLayout.class);
    selectReasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleServiceActivity target = this.target;
    // Checked before clearing, so a repeat call fails loudly instead of touching a released
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleName = null;
    target.mBackTop = null;
    target.mReturnMore = null;
    target.mReturnReason = null;
    target.mSelectBtn = null;
    target.mReturnAmount = null;
    target.mGoodNote = null;
    target.mReturnIntroContent = null;
    target.mReturnIntroTitle = null;
    target.mIntroAster = null;
    target.mUploadList = null;
    target.mReturnGoodsList = null;
    target.mSubmitApply = null;
    target.mSelectReasonRl = null;

    // The anonymous listeners capture target, so removing them stops the views from holding on to
    // the activity.
    backView.setOnClickListener(null);
    backView = null;
    selectBtnView.setOnClickListener(null);
    selectBtnView = null;
    submitApplyView.setOnClickListener(null);
    submitApplyView = null;
    selectReasonView.setOnClickListener(null);
    selectReasonView = null;
  }
}
