/*
 * Fills the red-pocket row holder's nine view fields from an inflated row by id, requiring each
 * one to exist and to match its declared type. Unlike the activity binding, no click listeners are
 * attached, so unbind only has to null the holder's fields. unbind works once; a second call
 * throws IllegalStateException.
 */
package com.daltafen.aolaigo.ui.me.redpocket.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.view.AlwaysMarqueeScrollView;

public class RedPocketAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RedPocketAdapter.ViewHolder target;

    @UiThread
    public RedPocketAdapter$ViewHolder_ViewBinding(RedPocketAdapter.ViewHolder target, View source) {
        this.target = target;

        target.ivRedPocketPic = Utils.findRequiredViewAsType(source, R.id.iv_red_pocket_pic, "field 'ivRedPocketPic'", ImageView.class);
        target.tvMoneyValue = Utils.findRequiredViewAsType(source, R.id.tv_money_value, "field 'tvMoneyValue'", TextView.class);
        target.tvMoneyValue2 = Utils.findRequiredViewAsType(source, R.id.tv_money_value2, "field 'tvMoneyValue2'", TextView.class);
        target.tvCondition = Utils.findRequiredViewAsType(source, R.id.tv_condition, "field 'tvCondition'", TextView.class);
        // Name and time are bound as AlwaysMarqueeScrollView, so the row layout must declare that
        // exact class for these ids or the cast fails.
        target.tvInfoName = Utils.findRequiredViewAsType(source, R.id.tv_info_name, "field 'tvInfoName'", AlwaysMarqueeScrollView.class);
        target.tvInfoTime = Utils.findRequiredViewAsType(source, R.id.tv_info_time, "field 'tvInfoTime'", AlwaysMarqueeScrollView.class);
        target.ivFlagPic = Utils.findRequiredViewAsType(source, R.id.iv_flag_pic, "field 'ivFlagPic'", ImageView.class);
        target.couponItemLayout = Utils.findRequiredViewAsType(source, R.id.coupon_item_layout, "field 'couponItemLayout'", LinearLayout.class);
        target.tvMoneyIcon = Utils.findRequiredViewAsType(source, R.id.tv_money_icon, "field 'tvMoneyIcon'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RedPocketAdapter.ViewHolder target = this.target;
        // Guards against double unbinding, since target is set to null right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivRedPocketPic = null;
        target.tvMoneyValue = null;
        target.tvMoneyValue2 = null;
        target.tvCondition = null;
        target.tvInfoName = null;
        target.tvInfoTime = null;
        target.ivFlagPic = null;
        target.couponItemLayout = null;
        target.tvMoneyIcon = null;
    }
}
