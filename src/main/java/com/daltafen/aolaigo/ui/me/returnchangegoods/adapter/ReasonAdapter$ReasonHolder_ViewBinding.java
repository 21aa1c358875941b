/*
 * Wires the four views of one reason row into a ReasonAdapter.ReasonHolder and later releases
 * them. The constructor looks up each view by id in the row and casts it, and Butter Knife's
 * helper throws if an id is absent or the view is of another type. unbind nulls the same four
 * fields.
 */
package com.daltafen.aolaigo.ui.me.returnchangegoods.adapter;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltafen.aolaigo.R;

public class ReasonAdapter$ReasonHolder_ViewBinding implements Unbinder {
    private ReasonAdapter.ReasonHolder target;

    @UiThread
    public ReasonAdapter$ReasonHolder_ViewBinding(ReasonAdapter.ReasonHolder target, View source) {
        this.target = target;

        target.checkBox = Utils.findRequiredViewAsType(source, R.id.reason_checkbox, "field 'checkBox'", CheckBox.class);
        target.reasonContent = Utils.findRequiredViewAsType(source, R.id.reason_content, "field 'reasonContent'", TextView.class);
        target.stub = Utils.findRequiredViewAsType(source, R.id.stub, "field 'stub'", ViewStub.class);
        target.mItemLayout = Utils.findRequiredViewAsType(source, R.id.item_root, "field 'mItemLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReasonAdapter.ReasonHolder target = this.target;
        // A second unbind finds target already cleared and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.checkBox = null;
        target.reasonContent = null;
        target.stub = null;
        target.mItemLayout = null;
    }
}
