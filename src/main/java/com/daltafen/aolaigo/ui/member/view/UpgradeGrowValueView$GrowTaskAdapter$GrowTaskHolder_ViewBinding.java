/*
 * Binds a task row holder's four views from its item view and later clears them. The constructor
 * looks up each view by id and expected type and stores it on the holder. unbind drops its own
 * reference first, so it can clear the fields only once.
 */
package com.daltafen.aolaigo.ui.member.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltafen.aolaigo.R;

public class UpgradeGrowValueView$GrowTaskAdapter$GrowTaskHolder_ViewBinding implements Unbinder {
    private UpgradeGrowValueView.GrowTaskAdapter.GrowTaskHolder target;

    @UiThread
    public UpgradeGrowValueView$GrowTaskAdapter$GrowTaskHolder_ViewBinding(UpgradeGrowValueView.GrowTaskAdapter.GrowTaskHolder target, View source) {
        this.target = target;

        // All four ids must exist in the row layout with these types; findRequiredViewAsType
        // throws instead of leaving a field null.
        target.mTaskIcon = Utils.findRequiredViewAsType(source, R.id.tv_task_category_icon, "field 'mTaskIcon'", ImageView.class);
        target.mTaskAttendance = Utils.findRequiredViewAsType(source, R.id.tv_task_attendance, "field 'mTaskAttendance'", TextView.class);
        target.mTaskAttendanceAwards = Utils.findRequiredViewAsType(source, R.id.tv_task_attendance_awards, "field 'mTaskAttendanceAwards'", TextView.class);
        target.mGoComplete = Utils.findRequiredViewAsType(source, R.id.tv_task_complete, "field 'mGoComplete'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpgradeGrowValueView.GrowTaskAdapter.GrowTaskHolder target = this.target;
        // A second unbind finds the target already cleared and throws instead of nulling the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTaskIcon = null;
        target.mTaskAttendance = null;
        target.mTaskAttendanceAwards = null;
        target.mGoComplete = null;
    }
}
