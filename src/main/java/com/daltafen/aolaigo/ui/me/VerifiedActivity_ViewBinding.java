/*
 * Connects VerifiedActivity's fields and click handling to the views in its layout. The
 * constructor looks up each required view by id, casts it to the field's type and assigns it on
 * the activity. It also attaches a DebouncingOnClickListener to the back and submit views that
 * calls target.OnClick. unbind reverses all of this and may run only once.
 */
package com.daltafen.aolaigo.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltafen.aolaigo.R;

public class VerifiedActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind clears it; null afterwards marks the bindings as cleared.
   */
  private VerifiedActivity target;

  /**
   * Kept so unbind can detach this view's click listener.
   */
  private View viewVerifiedBack;

  private View viewBtnVerified;

  @UiThread
  public VerifiedActivity_ViewBinding(VerifiedActivity target) {
    // With no root given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifiedActivity_ViewBinding(final VerifiedActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the description names the field and
    // method for the error message.
    view = Utils.findRequiredView(source, R.id.verified_back, "field 'mVerifiedBack' and method 'OnClick'");
    target.mVerifiedBack = Utils.castView(view, R.id.verified_back, "field 'mVerifiedBack'", TextView.class);
    viewVerifiedBack = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_verified, "field 'mVerifiedBtn' and method 'OnClick'");
    target.mVerifiedBtn = Utils.castView(view, R.id.btn_verified, "field 'mVerifiedBtn'", Button.class);
    viewBtnVerified = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // findRequiredViewAsType combines the lookup and the cast for views without click handlers.
    target.mVerifiedName = Utils.findRequiredViewAsType(source, R.id.et_verified_name, "field 'mVerifiedName'", EditText.class);
    target.mVerifiedICardNum = Utils.findRequiredViewAsType(source, R.id.et_idcard_num, "field 'mVerifiedICardNum'", EditText.class);
    target.mVerifiedSUserName = Utils.findRequiredViewAsType(source, R.id.verified_user_name, "field 'mVerifiedSUserName'", TextView.class);
    target.mVerifiedSUserIcard = Utils.findRequiredViewAsType(source, R.id.verified_user_icard, "field 'mVerifiedSUserIcard'", TextView.class);
    target.mVerifiedInput = Utils.findRequiredViewAsType(source, R.id.root_verified_input, "field 'mVerifiedInput'", LinearLayout.class);
    target.mVerifiedSuccess = Utils.findRequiredViewAsType(source, R.id.root_verified_success, "field 'mVerifiedSuccess'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifiedActivity target = this.target;
    // A second unbind throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVerifiedBack = null;
    target.mVerifiedBtn = null;
    target.mVerifiedName = null;
    target.mVerifiedICardNum = null;
    target.mVerifiedSUserName = null;
    target.mVerifiedSUserIcard = null;
    target.mVerifiedInput = null;
    target.mVerifiedSuccess = null;

    // Listeners are removed so the views no longer call back into the activity after unbinding.
    viewVerifiedBack.setOnClickListener(null);
    viewVerifiedBack = null;
    viewBtnVerified.setOnClickListener(null);
    viewBtnVerified = null;
  }
}
