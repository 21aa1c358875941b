/*
 * Binds an AllMallActivity's back arrow, country list, search box and city name label to its
 * fields, and routes back-arrow clicks to onViewClicked. The constructor looks up each view under
 * a root view, casts it and stores it in the activity. It also keeps the back arrow so unbind can
 * detach its listener later. unbind must be called exactly once after construction; a second call
 * finds the activity reference cleared and throws.
 */
package com.daltafen.aolaigo.ui.findmall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltafen.aolaigo.R;

public class AllMallActivity_ViewBinding implements Unbinder {
    private AllMallActivity activity;
    private View backArrowView;

    @UiThread
    public AllMallActivity_ViewBinding(AllMallActivity activity) {
        // Uses the window's decor view as the root, so every lookup searches the whole window;
        // setContentView must already have run or the required views are missing.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public AllMallActivity_ViewBinding(final AllMallActivity activity, View source) {
        this.activity = activity;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back_arrow, "field 'mBack' and method 'onViewClicked'");
        activity.mBack = Utils.castView(view, R.id.iv_back_arrow, "field 'mBack'", ImageView.class);
        // Kept so unbind can remove the listener after the activity's own mBack reference is
        // nulled.
        backArrowView = view;
        // The debouncing listener ignores clicks that arrive right after another one, so a fast
        // double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked();
            }
        });
        activity.mRvAllTheCountry = Utils.findRequiredViewAsType(source, R.id.rv_all_the_country, "field 'mRvAllTheCountry'", RecyclerView.class);
        activity.mEditSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'mEditSearch'", EditText.class);
        activity.tb_city_name = Utils.findRequiredViewAsType(source, R.id.tb_city_name, "field 'tb_city_name'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllMallActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference first makes any later unbind call fail the null check above.
        this.activity = null;
        activity.mBack = null;
        activity.mRvAllTheCountry = null;
        activity.mEditSearch = null;
        activity.tb_city_name = null;

        // Detaching the listener drops the anonymous class's hold on the activity.
        backArrowView.setOnClickListener(null);
        backArrowView = null;
    }
}
