package com.daltafen.aolaigo.ui.me.returnchangegoods.adapter;

import android.support.annotation.ar;
import android.support.annotation.i;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.e_2;

import com.daltafen.aolaigo.R;

/**
 * Binds the four ReasonHolder fields to the row views by id. The string names the field for error
 * reporting.
 */
public class ReasonAdapter$ReasonHolder_ViewBinding implements Unbinder {
    private ReasonAdapter.ReasonHolder target;

    @ar
    public ReasonAdapter$ReasonHolder_ViewBinding(ReasonAdapter.ReasonHolder target, View source) {
        this.target = target;

        target.checkBox = e_2.b(source, R.id.reason_checkbox, "field 'checkBox'", CheckBox.class);
        target.reasonContent = e_2.b(source, R.id.reason_content, "field 'reasonContent'", TextView.class);
        target.stub = e_2.b(source, R.id.stub, "field 'stub'", ViewStub.class);
        target.mItemLayout = e_2.b(source, R.id.item_root, "field 'mItemLayout'", LinearLayout.class);
    }

    @Override
    @i
    public void unbind() {
        ReasonAdapter.ReasonHolder target = this.target;
        // A second unbind throws. The target is cleared before its fields so the holder is
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.checkBox = null;
        target.reasonContent = null;
        target.stub = null;
        target.mItemLayout = null;
    }
}
