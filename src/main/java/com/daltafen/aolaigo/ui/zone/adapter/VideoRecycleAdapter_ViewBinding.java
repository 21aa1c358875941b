/*
 * Attaches click handling for a VideoRecycleAdapter to two child views of a given root view. The
 * image view and the title view each forward clicks to the target's onViewClicked through a
 * debouncing listener. The constructor must run before unbind. unbind detaches both listeners and
 * drops every reference, and a second call throws.
 */
package com.daltafen.aolaigo.ui.zone.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltafen.aolaigo.R;

public class VideoRecycleAdapter_ViewBinding implements Unbinder {
    private VideoRecycleAdapter target;
    private View viewIvLiveMainImg;
    private View viewTvTitle;

    @UiThread
    public VideoRecycleAdapter_ViewBinding(final VideoRecycleAdapter target, View source) {
        this.target = target;
        // findRequiredView throws if source has no view with this id; the string only names the
        // bound method in that error message.
        viewIvLiveMainImg = Utils.findRequiredView(source, R.id.iv_live_main_img, "method 'onViewClicked'");
        viewIvLiveMainImg.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        viewTvTitle = Utils.findRequiredView(source, R.id.tv_title, "method 'onViewClicked'");
        viewTvTitle.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes any later unbind call fail at the check above instead of
        // touching views that are already cleared.
        target = null;
        viewIvLiveMainImg.setOnClickListener(null);
        viewIvLiveMainImg = null;
        viewTvTitle.setOnClickListener(null);
        viewTvTitle = null;
    }
}
