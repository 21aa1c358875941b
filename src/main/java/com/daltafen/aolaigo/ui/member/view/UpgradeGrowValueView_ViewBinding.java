/*
 * Binds the growth-value view's list and its two fixed row layouts from the root view, and clears
 * them on unbind. Each lookup is required, so a missing id or wrong type fails at bind time.
 * unbind nulls its own target first and throws if called again.
 */
package com.daltafen.aolaigo.ui.member.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltafen.aolaigo.R;

public class UpgradeGrowValueView_ViewBinding implements Unbinder {
    private UpgradeGrowValueView target;

    @UiThread
    public UpgradeGrowValueView_ViewBinding(UpgradeGrowValueView target, View source) {
        this.target = target;

        target.mMoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.task_more_recyclerview, "field 'mMoreRecyclerView'", RecyclerView.class);
        target.msLayout = Utils.findRequiredViewAsType(source, R.id.shopping_layout, "field 'msLayout'", RelativeLayout.class);
        target.mbLayout = Utils.findRequiredViewAsType(source, R.id.buy_ziti_layout, "field 'mbLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpgradeGrowValueView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields means the view object no longer holds the bound views.
        target.mMoreRecyclerView = null;
        target.msLayout = null;
        target.mbLayout = null;
    }
}
