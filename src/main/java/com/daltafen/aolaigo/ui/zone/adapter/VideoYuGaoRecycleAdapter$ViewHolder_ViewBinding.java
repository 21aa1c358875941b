/*
 * Finds iv_live_main_img in a row's root view and stores it, cast to SimpleDraweeView, in the
 * holder's ivLiveMainImg field. unbind clears that field and the held target, and throws if it is
 * called a second time.
 */
package com.daltafen.aolaigo.ui.zone.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltafen.aolaigo.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class VideoYuGaoRecycleAdapter$ViewHolder_ViewBinding implements Unbinder {
    private VideoYuGaoRecycleAdapter.ViewHolder target;

    @UiThread
    public VideoYuGaoRecycleAdapter$ViewHolder_ViewBinding(VideoYuGaoRecycleAdapter.ViewHolder target, View source) {
        this.target = target;
        target.ivLiveMainImg = Utils.findRequiredViewAsType(source, R.id.iv_live_main_img, "field 'ivLiveMainImg'", SimpleDraweeView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the field can be nulled first while the holder's view field is
        // still reachable for clearing.
        VideoYuGaoRecycleAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.ivLiveMainImg = null;
    }
}
