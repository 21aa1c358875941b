/*
 * Binds the record activity's views and clicks by looking up each required view by id in a root
 * view and casting it to the field's type. Lookups run in the constructor and store the results
 * straight into the activity's fields. The back image and the three red-pocket radio buttons also
 * get a click listener that forwards to the activity's single onViewClicked method. Those four
 * views are kept in this object so unbind can detach their listeners. unbind then nulls every
 * bound field and can run only once per binding.
 */
package com.daltafen.aolaigo.ui.me.redpocket.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.category.NoScrollViewPager;

public class RedPocketRecordActivity_ViewBinding implements Unbinder {
    private RedPocketRecordActivity target;

    /**
     * Held here, apart from the activity's own fields, so unbind can still reach the view to
     * remove its listener even if the activity reassigns or clears imgBack first.
     */
    private View imgBackView;
    private View rdOnlineRedPocketView;
    private View rdCurrencyRedPocketView;
    private View rdOfflineRedPocketView;
    @UiThread
    public RedPocketRecordActivity_ViewBinding(RedPocketRecordActivity target) {
        // Uses the window's decor view as the search root so every id in the activity's layout can
        // be found; the content view must already be set, or the first required lookup fails with
        // an exception.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RedPocketRecordActivity_ViewBinding(final RedPocketRecordActivity target, View source) {
        this.target = target;

        View view;
        // The description string is only used in the exception message when the id is absent from
        // the layout, naming both the field and the click method that needed it.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        // castView throws if the found view is not an ImageView, so a layout change of widget type
        // fails here at bind time rather than later with a ClassCastException.
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        imgBackView = view;
        // ButterKnife's debouncing listener ignores further clicks until the main thread
        // re-enables them, so a fast double tap reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The back image and all three radio buttons call the same method, so the activity
                // has to tell them apart by the id of the clicked view p0.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rd_online_red_pocket, "field 'rdOnlineRedPocket' and method 'onViewClicked'");
        target.rdOnlineRedPocket = Utils.castView(view, R.id.rd_online_red_pocket, "field 'rdOnlineRedPocket'", RadioButton.class);
        rdOnlineRedPocketView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rd_currency_red_pocket, "field 'rdCurrencyRedPocket' and method 'onViewClicked'");
        target.rdCurrencyRedPocket = Utils.castView(view, R.id.rd_currency_red_pocket, "field 'rdCurrencyRedPocket'", RadioButton.class);
        rdCurrencyRedPocketView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rd_offline_red_pocket, "field 'rdOfflineRedPocket' and method 'onViewClicked'");
        target.rdOfflineRedPocket = Utils.castView(view, R.id.rd_offline_red_pocket, "field 'rdOfflineRedPocket'", RadioButton.class);
        rdOfflineRedPocketView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining views get no listener, so unbind only needs to null their fields and keeps
        // no extra reference to them.
        target.rgRedPocketGroup = Utils.findRequiredViewAsType(source, R.id.rg_red_pocket_group, "field 'rgRedPocketGroup'", RadioGroup.class);
        target.titleSecond = Utils.findRequiredViewAsType(source, R.id.title_second, "field 'titleSecond'", RelativeLayout.class);
        target.rlRedPocketContent = Utils.findRequiredViewAsType(source, R.id.rl_red_pocket_content, "field 'rlRedPocketContent'", RelativeLayout.class);
        target.vpCouponContent = Utils.findRequiredViewAsType(source, R.id.vp_coupon_content, "field 'vpCouponContent'", NoScrollViewPager.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRedPocketRecordClickLink = Utils.findRequiredViewAsType(source, R.id.tv_red_pocket_record_click_link, "field 'tvRedPocketRecordClickLink'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RedPocketRecordActivity target = this.target;
        // A second unbind, or one after a failed clear, throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so any re-entrant unbind during clearing hits the
        // check above.
        this.target = null;

        target.imgBack = null;
        target.rdOnlineRedPocket = null;
        target.rdCurrencyRedPocket = null;
        target.rdOfflineRedPocket = null;
        target.rgRedPocketGroup = null;
        target.titleSecond = null;
        target.rlRedPocketContent = null;
        target.vpCouponContent = null;
        target.tvTitle = null;
        target.tvRedPocketRecordClickLink = null;

        // The anonymous listeners capture the activity, so removing them stops the views from
        // keeping it reachable after unbinding.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        rdOnlineRedPocketView.setOnClickListener(null);
        rdOnlineRedPocketView = null;
        rdCurrencyRedPocketView.setOnClickListener(null);
        rdCurrencyRedPocketView = null;
        rdOfflineRedPocketView.setOnClickListener(null);
        rdOfflineRedPocketView = null;
    }
}
