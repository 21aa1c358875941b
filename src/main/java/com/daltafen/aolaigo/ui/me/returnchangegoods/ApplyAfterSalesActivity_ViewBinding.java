/*
 * Binds the views and click handlers of the after-sales application screen to the fields of an
 * ApplyAfterSalesActivity, and clears them again in unbind. The constructor looks up every view by
 * id, sets it on the activity and attaches a debouncing click listener to the two reason-selection
 * views. It keeps those two views in its own fields so that unbind can later detach their
 * listeners. Construction must come first, and unbind may run only once, because a second call
 * finds the target already cleared.
 */
package com.daltafen.aolaigo.ui.me.returnchangegoods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltafen.aolaigo.R;

/**
 * 申请售后页面
 */

public class ApplyAfterSalesActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind runs; unbind uses null here to spot a second call.
     */
    private ApplyAfterSalesActivity target;

    /**
     * Kept only so unbind can remove the click listener that the constructor attached to each
     * view.
     */
    private View viewSelectReasonBtn;
    private View viewSelectReasonRl;

    @UiThread
    public ApplyAfterSalesActivity_ViewBinding(ApplyAfterSalesActivity target) {
        // With no root view given, the search starts at the window's decor view, so the activity's
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApplyAfterSalesActivity_ViewBinding(final ApplyAfterSalesActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing from the layout or the view is not of
        // the given class; the quoted text names the field in that error.
        target.mAfterSaleTypeLayout = Utils.findRequiredViewAsType(source, R.id.ll_after_sales_type, "field 'mAfterSaleTypeLayout'", LinearLayout.class);
        target.mOldReturnTypeLayout = Utils.findRequiredViewAsType(source, R.id.old_return_sale_container, "field 'mOldReturnTypeLayout'", LinearLayout.class);
        target.mReturnGoodRb = Utils.findRequiredViewAsType(source, R.id.rb_return, "field 'mReturnGoodRb'", RadioButton.class);
        target.mReplaceGoodRb = Utils.findRequiredViewAsType(source, R.id.rb_replacement, "field 'mReplaceGoodRb'", RadioButton.class);
        target.mTypeSelectLayout = Utils.findRequiredViewAsType(source, R.id.rg_root, "field 'mTypeSelectLayout'", RadioGroup.class);
        target.mReturnReasonLayout = Utils.findRequiredViewAsType(source, R.id.rl_return_reason, "field 'mReturnReasonLayout'", RelativeLayout.class);
        target.mReturnReasonEd = Utils.findRequiredViewAsType(source, R.id.ed_return_reason, "field 'mReturnReasonEd'", TextView.class);
        // The view is found and cast in two steps because the raw View is also needed to attach
        // the listener and to keep for unbind.
        View view = Utils.findRequiredView(source, R.id.tv_select_btn, "field 'mSelectReasonBtn' and method 'OnClick'");
        target.mSelectReasonBtn = Utils.castView(view, R.id.tv_select_btn, "field 'mSelectReasonBtn'", TextView.class);
        viewSelectReasonBtn = view;
        // Clicks that follow each other too quickly are dropped; both reason views call the same
        // target.OnClick, which must tell them apart by the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });

        target.mAmountReasonLayout = Utils.findRequiredViewAsType(source, R.id.rl_amount_reason, "field 'mAmountReasonLayout'", RelativeLayout.class);
        target.mReturnAmountTv = Utils.findRequiredViewAsType(source, R.id.tv_return_amount, "field 'mReturnAmountTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_return_select_reason, "field 'mSelectReasonRl' and method 'OnClick'");
        target.mSelectReasonRl = Utils.castView(view, R.id.rl_return_select_reason, "field 'mSelectReasonRl'", RelativeLayout.class);
        viewSelectReasonRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });

        target.mNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'mNote'", TextView.class);
        // These two are bound as plain View with no cast, so any view type in the layout fits.
        target.rline = Utils.findRequiredView(source, R.id.line_return, "field 'rline'");
        target.aline = Utils.findRequiredView(source, R.id.line_amount, "field 'aline'");
        target.mIntroAster = Utils.findRequiredViewAsType(source, R.id.intro_asterisk, "field 'mIntroAster'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ApplyAfterSalesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAfterSaleTypeLayout = null;
        target.mOldReturnTypeLayout = null;
        target.mReturnGoodRb = null;
        target.mReplaceGoodRb = null;
        target.mTypeSelectLayout = null;
        target.mReturnReasonLayout = null;
        target.mReturnReasonEd = null;
        target.mSelectReasonBtn = null;
        target.mAmountReasonLayout = null;
        target.mReturnAmountTv = null;
        target.mSelectReasonRl = null;
        target.mNote = null;
        target.rline = null;
        target.aline = null;
        target.mIntroAster = null;

        // Removing the listeners stops the views from keeping the anonymous listeners, which
        // reference the activity through the captured target.
        viewSelectReasonBtn.setOnClickListener(null);
        viewSelectReasonBtn = null;
        viewSelectReasonRl.setOnClickListener(null);
        viewSelectReasonRl = null;
    }
}
