/*
 * Wires the views of WelfareGroupActivity's layout into the activity's fields, sends clicks on
 * five of them to the activity's OnClick method, and undoes that wiring on unbind. The constructor
 * looks up each required view by id under a source view, casts it to the field's type and stores
 * it on the target. It also keeps the five clickable views in its own fields so that unbind can
 * detach their listeners. unbind may run once; a second call throws, and after the first the
 * activity's view fields are null.
 */
package com.daltafen.aolaigo.ui.member.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltafen.aolaigo.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class WelfareGroupActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bindings; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private WelfareGroupActivity target;

  /**
   * Clickable views are kept here only so unbind can clear their listeners; the bound views
   * without listeners need no such reference.
   */
  private View backBtnView;

  private View messageIconView;

  private View levelLayoutView;

  private View growValueView;

  private View privilegeView;

  /**
   * Binds against the window's decor view, so the whole activity layout is searched; the content
   * must already be set, or the required lookups throw.
   */
  @UiThread
  public WelfareGroupActivity_ViewBinding(WelfareGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelfareGroupActivity_ViewBinding(final WelfareGroupActivity target, View source) {
    this.target = target;

    // Reused scratch variable: each clickable view is fetched once, cast into its field, saved for
    // unbind and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mBackBtn' and method 'OnClick'");
    target.mBackBtn = Utils.castView(view, R.id.img_back, "field 'mBackBtn'", TextView.class);
    backBtnView = view;
    // The debounced listener ignores a click that arrives before the previous click's re-enable
    // post has run on the main thread; every handler passes the clicked view so OnClick can branch
    // on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.messageCenter_img, "field 'mMessageIcon' and method 'OnClick'");
    target.mMessageIcon = Utils.castView(view, R.id.messageCenter_img, "field 'mMessageIcon'", ImageView.class);
    messageIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // The unread badge is bound without a listener, so no reference to it is kept for unbind.
    target.mMessageUnreadIcon = Utils.findRequiredViewAsType(source, R.id.img_unread_messageCenter, "field 'mMessageUnreadIcon'", ImageView.class);
    target.mMemberLogo = Utils.findRequiredViewAsType(source, R.id.member_logo, "field 'mMemberLogo'", SimpleDraweeView.class);
    target.mMemberName = Utils.findRequiredViewAsType(source, R.id.member_name, "field 'mMemberName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.member_level_layout, "field 'mMlevelLayout' and method 'OnClick'");
    target.mMlevelLayout = Utils.castView(view, R.id.member_level_layout, "field 'mMlevelLayout'", LinearLayout.class);
    levelLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mMlevelName = Utils.findRequiredViewAsType(source, R.id.member_level_name, "field 'mMlevelName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.member_value, "field 'mMgrowValue' and method 'OnClick'");
    target.mMgrowValue = Utils.castView(view, R.id.member_value, "field 'mMgrowValue'", TextView.class);
    growValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mMvalueRate = Utils.findRequiredViewAsType(source, R.id.pb_member_grow_rate, "field 'mMvalueRate'", ProgressBar.class);
    target.mMpeanutValue = Utils.findRequiredViewAsType(source, R.id.tv_member_peanut_value, "field 'mMpeanutValue'", TextView.class);
    // The RecyclerView itself gets the same click handler as the buttons; the listener is on the
    // list view, not on its items.
    view = Utils.findRequiredView(source, R.id.member_privilege_recyclerview, "field 'mMprivilegeView' and method 'OnClick'");
    target.mMprivilegeView = Utils.castView(view, R.id.member_privilege_recyclerview, "field 'mMprivilegeView'", RecyclerView.class);
    privilegeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // The root layout and scroll view are bound for direct use by the activity, without listeners.
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.member_welfare_root_layout, "field 'mRootLayout'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.welfare_club_layout, "field 'mScrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelfareGroupActivity target = this.target;
    // A repeated unbind fails here. target is cleared before the later steps, so the check still
    // holds if one of them throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference on the activity so the old layout's views are no longer reachable
    // through it.
    target.mBackBtn = null;
    target.mMessageIcon = null;
    target.mMessageUnreadIcon = null;
    target.mMemberLogo = null;
    target.mMemberName = null;
    target.mMlevelLayout = null;
    target.mMlevelName = null;
    target.mMgrowValue = null;
    target.mMvalueRate = null;
    target.mMpeanutValue = null;
    target.mMprivilegeView = null;
    target.mRootLayout = null;
    target.mScrollView = null;

    // Detaching also releases the anonymous listeners, each of which holds the target captured in
    // the constructor.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    messageIconView.setOnClickListener(null);
    messageIconView = null;
    levelLayoutView.setOnClickListener(null);
    levelLayoutView = null;
    growValueView.setOnClickListener(null);
    growValueView = null;
    privilegeView.setOnClickListener(null);
    privilegeView = null;
  }
}
