/*
 * Binds GrowValueActivity's annotated fields to views found under a root view. Clicks on the back,
 * cycle and detail views go to target.onClick through debouncing listeners. The single-argument
 * constructor uses the window's decor view as the root, so it needs setContentView to have run
 * first. unbind clears the fields and detaches the three listeners, and can succeed only once.
 */
package com.daltafen.aolaigo.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.view.GrowValueView;

public class GrowValueActivity_ViewBinding implements Unbinder {
    private GrowValueActivity target;

    @UiThread
    public GrowValueActivity_ViewBinding(GrowValueActivity target) {
        // Uses the decor view so lookups search the whole window content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GrowValueActivity_ViewBinding(final GrowValueActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description if the id is missing, so a layout without
        // the view fails at bind time.
        view = Utils.findRequiredView(source, R.id.grow_value_back, "field 'mGrowBack' and method 'onClick'");
        target.mGrowBack = Utils.castView(view, R.id.grow_value_back, "field 'mGrowBack'", ImageView.class);
        // Kept so unbind can detach the listener from this view.
        backView = view;
        // DebouncingOnClickListener drops a click that arrives while a previous click is still
        // pending, so rapid taps reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mGrowValueView = Utils.findRequiredViewAsType(source, R.id.grow_value_custom, "field 'mGrowValueView'", GrowValueView.class);
        view = Utils.findRequiredView(source, R.id.grow_value_cycle, "field 'mGrowCycle' and method 'onClick'");
        target.mGrowCycle = Utils.castView(view, R.id.grow_value_cycle, "field 'mGrowCycle'", TextView.class);
        cycleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mGrowScrollView = Utils.findRequiredViewAsType(source, R.id.grow_value_scroll_view, "field 'mGrowScrollView'", ScrollView.class);
        view = Utils.findRequiredView(source, R.id.grow_value_detail, "field 'mGrowValueDetail' and method 'onClick'");
        target.mGrowValueDetail = Utils.castView(view, R.id.grow_value_detail, "field 'mGrowValueDetail'", TextView.class);
        detailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mAboutGrowLayout = Utils.findRequiredViewAsType(source, R.id.about_grow_root_layout, "field 'mAboutGrowLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GrowValueActivity target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGrowBack = null;
        target.mGrowValueView = null;
        target.mGrowCycle = null;
        target.mGrowScrollView = null;
        target.mGrowValueDetail = null;
        target.mAboutGrowLayout = null;

        // Detaching the listeners releases their references to the activity.
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.cycleView.setOnClickListener(null);
        this.cycleView = null;
        this.detailView.setOnClickListener(null);
        this.detailView = null;
    }

    /**
     * Set only by the two-argument constructor; unbind expects all three to be non-null.
     */
    private View backView;
    private View detailView;
    private View cycleView;
}
