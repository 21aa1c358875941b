/*
 * Wires the change-phone-number screen's views into the activity's fields with Butter Knife and
 * routes their events back to it. The constructor looks up each required view by id, casts it into
 * the matching activity field and attaches listeners. Taps on the back, image-code, fetch-code and
 * submit views all go to the activity's single onClick, and focus changes on the three text inputs
 * go to its onFocusChange. Each view that has a listener is also kept in a private field, so that
 * unbind, which may run only once, can detach the listeners and null every injected field.
 */
package com.daltafen.aolaigo.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltafen.aolaigo.R;

import me.grantland.widget.AutofitTextView;

public class ChangePhoneNumberActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here is how a second unbind call is detected.
   */
  private ChangePhoneNumberActivity target;

  /**
   * These view fields exist only so unbind can remove the listeners set on them; the label bound
   * to mCurrentBindPhone gets no listener and so has no such field.
   */
  private View viewTitleBack;

  private View viewInputPhone;

  private View viewInputImageCode;

  private View viewImageCode;

  private View viewSubmit;

  private View viewFetchCode;

  private View viewInputVerifyCode;

  @UiThread
  public ChangePhoneNumberActivity_ViewBinding(ChangePhoneNumberActivity target) {
    // Searches from the window's decor view, so any id in the activity's content can be found; the
    // layout must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneNumberActivity_ViewBinding(final ChangePhoneNumberActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, using the quoted description, if the id is absent, and castView
    // throws if the view is not a TextView, so a layout mismatch fails here at bind time instead
    // of later as a null field.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.title_back, "field 'mBack'", TextView.class);
    viewTitleBack = view;
    // The debouncing listener ignores clicks that arrive before the current one has finished being
    // handled, so a fast double tap reaches onClick once; the activity tells the senders apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCurrentBindPhone = Utils.findRequiredViewAsType(source, R.id.current_bind_phone, "field 'mCurrentBindPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.input_phone_et, "field 'mInputNewPhoneEt' and method 'onFocusChange'");
    target.mInputNewPhoneEt = Utils.castView(view, R.id.input_phone_et, "field 'mInputNewPhoneEt'", EditText.class);
    viewInputPhone = view;
    // All three input fields share one focus callback, so the activity's onFocusChange must branch
    // on the view it receives.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.code_img_ib, "field 'mImageCodeBtn' and method 'onClick'");
    target.mImageCodeBtn = Utils.castView(view, R.id.code_img_ib, "field 'mImageCodeBtn'", ImageButton.class);
    viewImageCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.input_img_code_et, "field 'mInputImageCodeEt' and method 'onFocusChange'");
    target.mInputImageCodeEt = Utils.castView(view, R.id.input_img_code_et, "field 'mInputImageCodeEt'", EditText.class);
    viewInputImageCode = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.code_msg_ib, "field 'mFetchCodeBtn' and method 'onClick'");
    target.mFetchCodeBtn = Utils.castView(view, R.id.code_msg_ib, "field 'mFetchCodeBtn'", AutofitTextView.class);
    viewFetchCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.input_verify_code_et, "field 'mInputVerifyCodeEt' and method 'onFocusChange'");
    target.mInputVerifyCodeEt = Utils.castView(view, R.id.input_verify_code_et, "field 'mInputVerifyCodeEt'", EditText.class);
    viewInputVerifyCode = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_tv, "field 'mSubmitBtn' and method 'onClick'");
    target.mSubmitBtn = Utils.castView(view, R.id.submit_tv, "field 'mSubmitBtn'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePhoneNumberActivity target = this.target;
    // A second unbind fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mCurrentBindPhone = null;
    target.mInputNewPhoneEt = null;
    target.mImageCodeBtn = null;
    target.mInputImageCodeEt = null;
    target.mFetchCodeBtn = null;
    target.mInputVerifyCodeEt = null;
    target.mSubmitBtn = null;

    // Removing each listener drops the view's reference to the anonymous listener, which holds the
    // activity.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewInputPhone.setOnFocusChangeListener(null);
    viewInputPhone = null;
    viewImageCode.setOnClickListener(null);
    viewImageCode = null;
    viewInputImageCode.setOnFocusChangeListener(null);
    viewInputImageCode = null;
    viewFetchCode.setOnClickListener(null);
    viewFetchCode = null;
    viewInputVerifyCode.setOnFocusChangeListener(null);
    viewInputVerifyCode = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
