/*
 * Shows one coupon banner image per row, loaded with Glide from the item's content_pic. The type
 * passed to the constructor is fixed for the adapter's life, and bindCoupon applies it on every
 * bind through applyLayoutMode before the image is loaded.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.GoodsDetailCmsBean;
import com.daltafen.aolaigo.utils.AppTools;

import java.util.List;

public class CouponRvAdapter extends BaseQuickAdapter<GoodsDetailCmsBean.ParticularsBean> {

    private ImageView imageView;
    private int couponType;

    public CouponRvAdapter(@LayoutRes int layoutResId, @Nullable List<GoodsDetailCmsBean.ParticularsBean> data, int type) {
        super(layoutResId, data);
        couponType = type;

    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDetailCmsBean.ParticularsBean item) {
        bindCoupon(helper, item);
    }

    protected void bindCoupon(BaseViewHolder holder, GoodsDetailCmsBean.ParticularsBean entity) {
        String url = buildImageUrl(entity);
        imageView = (ImageView) holder.getView(R.id.iv_coupon);
        applyLayoutMode(imageView, couponType);
        Glide.with(mContext).load(url).into(imageView);
    }

    /**
     * Only type 1 changes the size: the image gets the full screen width and a height of -1, which
     * is MATCH_PARENT. Other types keep the layout's own params.
     */
    private void applyLayoutMode(ImageView view, int type) {
        if (type == 1) {
            ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(com.blankj.utilcode.util.ScreenUtils.getScreenWidth(), -1);
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * A content_pic containing "http" is used as it is; otherwise it is appended to
     * AppTools.icon_img_url.
     */
    private String buildImageUrl(GoodsDetailCmsBean.ParticularsBean entity) {
        String content_pic = entity.getContent_pic();
        if (content_pic != null && content_pic.contains("http")) {
            return entity.getContent_pic();
        } else {
            return AppTools.icon_img_url + entity.getContent_pic();
        }
    }
}
