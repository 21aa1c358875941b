/*
 * Fills the three text views of a growth-detail row holder from its item view when constructed,
 * and unbind sets them back to null. unbind may run only once, because it nulls the stored target
 * and throws IllegalStateException when that target is already null.
 */
package com.daltafen.aolaigo.ui.member.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltafen.aolaigo.R;

public class GrowValueDetailActivity$GrowDetailsAdapter$GrowDetailHolder_ViewBinding implements Unbinder {
  private GrowValueDetailActivity.GrowDetailsAdapter.GrowDetailHolder target;

  @UiThread
  public GrowValueDetailActivity$GrowDetailsAdapter$GrowDetailHolder_ViewBinding(GrowValueDetailActivity.GrowDetailsAdapter.GrowDetailHolder target,
      View source) {
    this.target = target;

    // The row layout must hold R.id.task_aciton_name, R.id.task_time and R.id.task_value as
    // TextViews; otherwise this constructor throws, naming the missing field.
    target.mActionName = Utils.findRequiredViewAsType(source, R.id.task_aciton_name, "field 'mActionName'", TextView.class);
    target.mTaskTime = Utils.findRequiredViewAsType(source, R.id.task_time, "field 'mTaskTime'", TextView.class);
    target.mTaskValue = Utils.findRequiredViewAsType(source, R.id.task_value, "field 'mTaskValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GrowValueDetailActivity.GrowDetailsAdapter.GrowDetailHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionName = null;
    target.mTaskTime = null;
    target.mTaskValue = null;
  }
}
