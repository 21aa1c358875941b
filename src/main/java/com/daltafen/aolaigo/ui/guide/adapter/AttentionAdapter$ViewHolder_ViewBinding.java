/*
 * Binds the icon, name label and checkbox of one attention grid cell onto its ViewHolder, and
 * clears those fields again on unbind. The constructor finds each view by id in the inflated cell
 * and casts it to the field's type. Unbind nulls the holder's fields and can only succeed once.
 */
package com.daltafen.aolaigo.ui.guide.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltafen.aolaigo.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class AttentionAdapter$ViewHolder_ViewBinding implements Unbinder {
    private AttentionAdapter.ViewHolder target;

    @UiThread
    public AttentionAdapter$ViewHolder_ViewBinding(AttentionAdapter.ViewHolder target, View source) {
        this.target = target;

        // The quoted description is only used in the exception ButterKnife throws when the id is
        // missing from the cell layout or the view has a different type.
        target.mGoodIcon = Utils.findRequiredViewAsType(source, R.id.guide_good_icon, "field 'mGoodIcon'", SimpleDraweeView.class);
        target.mCatergyName = Utils.findRequiredViewAsType(source, R.id.guide_catergy_name, "field 'mCatergyName'", TextView.class);
        target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.guide_checkbox, "field 'mCheckBox'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AttentionAdapter.ViewHolder target = this.target;
        // Clearing target first makes any second unbind call fail here instead of touching a
        // holder that is already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGoodIcon = null;
        target.mCatergyName = null;
        target.mCheckBox = null;
    }
}
