/*
 * Connects a VideoRecycleAdapter.ViewHolder to the views of its row. The constructor looks up each
 * of ten ids in the source view and stores that view, cast to the given type, in the matching
 * holder field; unbind clears those fields again.
 */
package com.daltafen.aolaigo.ui.zone.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltafen.aolaigo.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class VideoRecycleAdapter$ViewHolder_ViewBinding implements Unbinder {
    private VideoRecycleAdapter.ViewHolder target;

    /**
     * Utils.findRequiredViewAsType throws when an id is missing or its view has another type,
     * naming the field in the message, so the row layout must contain all ten views.
     */
    @UiThread
    public VideoRecycleAdapter$ViewHolder_ViewBinding(VideoRecycleAdapter.ViewHolder target, View source) {
        this.target = target;

        // The live and video groups each have their own watch-count text and icon; the adapter
        // shows one group per row.
        target.tvLiveWatchCount = Utils.findRequiredViewAsType(source, R.id.tv_live_watch_count, "field 'tvLiveWatchCount'", TextView.class);
        target.ivLiveWatchImg = Utils.findRequiredViewAsType(source, R.id.iv_live_watch_img, "field 'ivLiveWatchImg'", SimpleDraweeView.class);
        target.tvVideoWatchCount = Utils.findRequiredViewAsType(source, R.id.tv_video_watch_count, "field 'tvVideoWatchCount'", TextView.class);
        target.ivVideoWatchImg = Utils.findRequiredViewAsType(source, R.id.iv_video_watch_img, "field 'ivVideoWatchImg'", SimpleDraweeView.class);
        target.ivLiveMainImg = Utils.findRequiredViewAsType(source, R.id.iv_live_main_img, "field 'ivLiveMainImg'", SimpleDraweeView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivLogoPic = Utils.findRequiredViewAsType(source, R.id.iv_logo_pic, "field 'ivLogoPic'", SimpleDraweeView.class);
        target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
        target.llLiveLayout = Utils.findRequiredViewAsType(source, R.id.ll_live_layout, "field 'llLiveLayout'", LinearLayout.class);
        target.llVideoLayout = Utils.findRequiredViewAsType(source, R.id.ll_video_layout, "field 'llVideoLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoRecycleAdapter.ViewHolder target = this.target;
        // A second unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the holder's references to the row's views.
        target.tvLiveWatchCount = null;
        target.ivLiveWatchImg = null;
        target.tvVideoWatchCount = null;
        target.ivVideoWatchImg = null;
        target.ivLiveMainImg = null;
        target.tvTitle = null;
        target.ivLogoPic = null;
        target.tvProjectName = null;
        target.llLiveLayout = null;
        target.llVideoLayout = null;
    }
}
