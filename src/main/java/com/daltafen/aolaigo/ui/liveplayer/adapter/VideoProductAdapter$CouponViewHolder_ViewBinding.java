/*
 * Fills each view field of a product-list row holder by looking up its id in the row's view, and
 * clears those fields again on unbind. The constructor requires each view to exist and to have the
 * expected type, and puts the field name in the failure message. Unbind must run at most once per
 * binding: the first call clears the stored holder reference, and a second call throws.
 */
package com.daltafen.aolaigo.ui.liveplayer.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltafen.aolaigo.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class VideoProductAdapter$CouponViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the holder whose fields get filled; it becomes null after unbind, which is how a
     * repeated unbind is detected.
     */
    private VideoProductAdapter.CouponViewHolder target;

    @UiThread
    public VideoProductAdapter$CouponViewHolder_ViewBinding(VideoProductAdapter.CouponViewHolder target, View source) {
        this.target = target;

        // Each lookup is required: if the id is missing from source, or the view is not of the
        // given class, the lookup fails with the quoted field name instead of leaving the field
        // null.
        target.sdvProductGoodsImg = Utils.findRequiredViewAsType(source, R.id.sdv_product_goods_img, "field 'sdvProductGoodsImg'", SimpleDraweeView.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
        target.btAddCart = Utils.findRequiredViewAsType(source, R.id.bt_add_cart, "field 'btAddCart'", Button.class);
        target.tvAolaiTitle = Utils.findRequiredViewAsType(source, R.id.tv_aolai_title, "field 'tvAolaiTitle'", TextView.class);
        target.tvAolaiPrice = Utils.findRequiredViewAsType(source, R.id.tv_aolai_price, "field 'tvAolaiPrice'", TextView.class);
        target.tvMarketTitle = Utils.findRequiredViewAsType(source, R.id.tv_market_title, "field 'tvMarketTitle'", TextView.class);
        target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'tvMarketPrice'", TextView.class);
        target.llProductContentLayout = Utils.findRequiredViewAsType(source, R.id.ll_product_content_layout, "field 'llProductContentLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoProductAdapter.CouponViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so the check above rejects any later call.
        this.target = null;

        target.sdvProductGoodsImg = null;
        target.tvGoodsName = null;
        target.btAddCart = null;
        target.tvAolaiTitle = null;
        target.tvAolaiPrice = null;
        target.tvMarketTitle = null;
        target.tvMarketPrice = null;
        target.llProductContentLayout = null;
    }
}
