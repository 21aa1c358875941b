/*
 * Fills the two view fields of a privilege row holder from its item view and clears them again.
 * The constructor finds the icon and name views by id in the source view and stores them into the
 * holder. The holder is kept in target, which lets unbind run once and then refuse any later call.
 */
package com.daltafen.aolaigo.ui.member.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltafen.aolaigo.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class WelfareGroupActivity$PrivilegeListAdapter$PrivilegeViewHolder_ViewBinding implements Unbinder {
  private WelfareGroupActivity.PrivilegeListAdapter.PrivilegeViewHolder target;

  @UiThread
  public WelfareGroupActivity$PrivilegeListAdapter$PrivilegeViewHolder_ViewBinding(WelfareGroupActivity.PrivilegeListAdapter.PrivilegeViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // and the quoted field name appears in the error message.
    target.mPrivilegeIcon = Utils.findRequiredViewAsType(source, R.id.item_privilege_icon, "field 'mPrivilegeIcon'", SimpleDraweeView.class);
    target.mPrivilegeName = Utils.findRequiredViewAsType(source, R.id.item_privilege_name, "field 'mPrivilegeName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelfareGroupActivity.PrivilegeListAdapter.PrivilegeViewHolder target = this.target;
    // A null target means unbind has already run, so a second call fails with this exception
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPrivilegeIcon = null;
    target.mPrivilegeName = null;
  }
}
