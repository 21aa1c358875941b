/*
 * Connects BornNoteActivity's fields to its layout views and routes clicks on the home button to
 * its Onclick handler; unbind later releases those references.
 */
package com.daltafen.aolaigo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltafen.aolaigo.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class BornNoteActivity_ViewBinding implements Unbinder {
  private BornNoteActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  private View viewGoHome;

  /**
   * Binds against the activity's decor view, so the content view must already be set when this
   * runs.
   */
  @UiThread
  public BornNoteActivity_ViewBinding(BornNoteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BornNoteActivity_ViewBinding(final BornNoteActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, with the quoted field
    // name in the message.
    target.mUserLogo = Utils.findRequiredViewAsType(source, R.id.user_logo, "field 'mUserLogo'", SimpleDraweeView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.born_user_name, "field 'mUserName'", TextView.class);
    target.mBornDate = Utils.findRequiredViewAsType(source, R.id.born_date, "field 'mBornDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.go_home_btn, "field 'mGoHome' and method 'Onclick'");
    target.mGoHome = Utils.castView(view, R.id.go_home_btn, "field 'mGoHome'", TextView.class);
    viewGoHome = view;
    // The debouncing listener ignores repeat clicks until its posted re-enable step runs, so a
    // fast double tap reaches Onclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BornNoteActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mUserLogo = null;
    target.mUserName = null;
    target.mBornDate = null;
    target.mGoHome = null;

    // Clearing the listener drops the anonymous listener's reference to the activity.
    viewGoHome.setOnClickListener(null);
    viewGoHome = null;
  }
}
