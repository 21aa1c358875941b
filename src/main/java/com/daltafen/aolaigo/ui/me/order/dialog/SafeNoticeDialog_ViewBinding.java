/*
 * Fills SafeNoticeDialog's three view fields from the dialog's content and clears them on unbind.
 * The one-argument constructor searches the window's decor view, which holds whatever
 * setContentView installed.
 */
package com.daltafen.aolaigo.ui.me.order.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltafen.aolaigo.R;

public class SafeNoticeDialog_ViewBinding implements Unbinder {
  private SafeNoticeDialog target;

  @UiThread
  public SafeNoticeDialog_ViewBinding(SafeNoticeDialog target) {
    // Because it searches the decor view, the dialog must have its content view set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SafeNoticeDialog_ViewBinding(SafeNoticeDialog target, View source) {
    this.target = target;

    // Each lookup throws if dialog_safe_notice lacks the id or holds a view of the wrong type.
    target.mIvCloseNotice = Utils.findRequiredViewAsType(source, R.id.iv_close_notice, "field 'mIvCloseNotice'", ImageView.class);
    target.mSafeNoticeTitle = Utils.findRequiredViewAsType(source, R.id.safe_notice_title, "field 'mSafeNoticeTitle'", TextView.class);
    target.mTvSafeContent = Utils.findRequiredViewAsType(source, R.id.tv_safe_content, "field 'mTvSafeContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SafeNoticeDialog target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCloseNotice = null;
    target.mSafeNoticeTitle = null;
    target.mTvSafeContent = null;
  }
}
