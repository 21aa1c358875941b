/*
 * Butter Knife binding for SubReasonAdapter's SubViewHolder. The constructor finds
 * R.id.tab_category_text in source and stores it as a TextView in reasonBtn, failing if the view
 * is absent or of another type. unbind nulls the field and drops the target, so a second unbind
 * throws IllegalStateException.
 */
package com.daltafen.aolaigo.ui.me.returnchangegoods.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltafen.aolaigo.R;

/**
 * ViewBinding for SubViewHolder in SubReasonAdapter.
 */
public class SubReasonAdapter$SubViewHolder_ViewBinding implements Unbinder {
    private SubReasonAdapter.SubViewHolder target;

    @UiThread
    public SubReasonAdapter$SubViewHolder_ViewBinding(SubReasonAdapter.SubViewHolder target, View source) {
        this.target = target;

        target.reasonBtn = Utils.findRequiredViewAsType(source, R.id.tab_category_text, "field 'reasonBtn'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubReasonAdapter.SubViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.reasonBtn = null;
    }
}
