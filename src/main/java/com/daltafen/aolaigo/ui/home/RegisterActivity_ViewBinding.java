/*
 * Connects RegisterActivity's annotated fields to views found under a root view and forwards
 * clicks on the back, login, verify-code and next views to its onclick method. The constructor
 * must run after the layout is set, since each lookup throws if its id is missing. unbind reverses
 * the work: it nulls every field, detaches the four click listeners and refuses a second call.
 */
package com.daltafen.aolaigo.ui.home;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.view.AutoClearEditText;

import me.grantland.widget.AutofitTextView;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the binding as already released.
   */
  private RegisterActivity target;

  /**
   * The four views given click listeners, kept only so unbind can remove those listeners.
   */
  private View viewBack;
  private View viewLogin;
  private View viewVerifyCode;
  private View viewNext;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the search root, covering the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception thrown if the id is absent; castView then
    // checks the view's type.
    view = Utils.findRequiredView(source, R.id.s_back, "field 'mBackBtn' and method 'onclick'");
    target.mBackBtn = Utils.castView(view, R.id.s_back, "field 'mBackBtn'", TextView.class);
    viewBack = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled.
    // It then calls onclick with the clicked view, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'mAccessLoginBtn' and method 'onclick'");
    target.mAccessLoginBtn = Utils.castView(view, R.id.login_btn, "field 'mAccessLoginBtn'", TextView.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // Views without click handlers are looked up and cast in one call and need no stored
    // reference.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.textView_content, "field 'mTitle'", TextView.class);
    target.mRegistPhone = Utils.findRequiredViewAsType(source, R.id.edt_regist_phone, "field 'mRegistPhone'", AutoClearEditText.class);
    target.mRegistVCode = Utils.findRequiredViewAsType(source, R.id.edt_regist_vwd, "field 'mRegistVCode'", AutoClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_verify_code, "field 'mSendVCode' and method 'onclick'");
    target.mSendVCode = Utils.castView(view, R.id.tv_verify_code, "field 'mSendVCode'", AutofitTextView.class);
    viewVerifyCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'mNextBtn' and method 'onclick'");
    target.mNextBtn = Utils.castView(view, R.id.next_btn, "field 'mNextBtn'", Button.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.mAgreementBtn = Utils.findRequiredViewAsType(source, R.id.register_agreement_btn, "field 'mAgreementBtn'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackBtn = null;
    target.mAccessLoginBtn = null;
    target.mTitle = null;
    target.mRegistPhone = null;
    target.mRegistVCode = null;
    target.mSendVCode = null;
    target.mNextBtn = null;
    target.mAgreementBtn = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewVerifyCode.setOnClickListener(null);
    viewVerifyCode = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
