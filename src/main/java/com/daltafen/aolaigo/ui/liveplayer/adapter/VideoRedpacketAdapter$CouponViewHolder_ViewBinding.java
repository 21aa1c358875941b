/*
 * Fills each view field of a red-packet row holder by looking up its id in the row's view, and
 * clears those fields on unbind. Every lookup must find a view of the stated class, or it fails
 * with the quoted field name. The name field is looked up as an AlwaysMarqueeScrollView. The first
 * unbind nulls the stored holder and its fields, and any later call throws because that reference
 * is gone.
 */
package com.daltafen.aolaigo.ui.liveplayer.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.view.AlwaysMarqueeScrollView;

public class VideoRedpacketAdapter$CouponViewHolder_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind; the null check there depends on it.
     */
    private VideoRedpacketAdapter.CouponViewHolder target;

    @UiThread
    public VideoRedpacketAdapter$CouponViewHolder_ViewBinding(VideoRedpacketAdapter.CouponViewHolder target, View source) {
        this.target = target;

        target.ivRedPocketPic = Utils.findRequiredViewAsType(source, R.id.iv_red_pocket_pic, "field 'ivRedPocketPic'", ImageView.class);
        target.tvMoneyValue = Utils.findRequiredViewAsType(source, R.id.tv_money_value, "field 'tvMoneyValue'", TextView.class);
        target.tvCondition = Utils.findRequiredViewAsType(source, R.id.tv_condition, "field 'tvCondition'", TextView.class);
        target.tvInfoName = Utils.findRequiredViewAsType(source, R.id.tv_info_name, "field 'tvInfoName'", AlwaysMarqueeScrollView.class);
        target.couponItemLayout = Utils.findRequiredViewAsType(source, R.id.coupon_item_layout, "field 'couponItemLayout'", LinearLayout.class);
        target.tvMoneyIcon = Utils.findRequiredViewAsType(source, R.id.tv_money_icon, "field 'tvMoneyIcon'", TextView.class);
        target.quickButton = Utils.findRequiredViewAsType(source, R.id.quick_button, "field 'quickButton'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoRedpacketAdapter.CouponViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so a second unbind reaches the exception above.
        this.target = null;

        target.ivRedPocketPic = null;
        target.tvMoneyValue = null;
        target.tvCondition = null;
        target.tvInfoName = null;
        target.couponItemLayout = null;
        target.tvMoneyIcon = null;
        target.quickButton = null;
    }
}
