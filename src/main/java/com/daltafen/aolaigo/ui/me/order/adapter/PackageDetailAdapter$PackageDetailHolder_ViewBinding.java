/*
 * Binds the five views of a package detail row to PackageDetailAdapter.PackageDetailHolder's
 * fields by id, and clears them again on unbind. Each lookup is required: a missing view, or one
 * of the wrong type, throws, and the quoted field name goes into the error message.
 * ButterKnife.bind in the holder's constructor reaches this class.
 */
package com.daltafen.aolaigo.ui.me.order.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltafen.aolaigo.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class PackageDetailAdapter$PackageDetailHolder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor; nulled by unbind to mark the bindings as cleared.
     */
    private PackageDetailAdapter.PackageDetailHolder target;

    @UiThread
    public PackageDetailAdapter$PackageDetailHolder_ViewBinding(PackageDetailAdapter.PackageDetailHolder target, View source) {
        this.target = target;

        target.goodImage = Utils.findRequiredViewAsType(source, R.id.good_image, "field 'goodImage'", SimpleDraweeView.class);
        target.goodContent = Utils.findRequiredViewAsType(source, R.id.good_info_content, "field 'goodContent'", TextView.class);
        target.goodFormat = Utils.findRequiredViewAsType(source, R.id.good_info_format, "field 'goodFormat'", TextView.class);
        target.goodSinglePrice = Utils.findRequiredViewAsType(source, R.id.good_info_single_price, "field 'goodSinglePrice'", TextView.class);
        target.goodTotalPrice = Utils.findRequiredViewAsType(source, R.id.good_info_total_price, "field 'goodTotalPrice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PackageDetailAdapter.PackageDetailHolder target = this.target;
        // Unbinding is allowed only once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.goodImage = null;
        target.goodContent = null;
        target.goodFormat = null;
        target.goodSinglePrice = null;
        target.goodTotalPrice = null;
    }
}
