/*
 * Binds CMS group-buy beans into the same row layout as the plain CMS adapter. The title and
 * subtitle slots show the sale price and the market price, each with "¥" in front, recoloured red
 * and grey, and Glide loads the picture from a full or prefixed URL.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.GoodsDetailCmsBean;
import com.daltafen.aolaigo.utils.AppTools;

import java.util.List;

public class GoodsDetailCmsGroupAdapter extends BaseQuickAdapter {

    /**
     * These only hold the views of the most recently bound row; they are reassigned on every bind.
     */
    private TextView mainPriceText;
    private TextView marketPriceText;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindParticulars(helper, (GoodsDetailCmsBean.ParticularsBean) item);
    }

    public GoodsDetailCmsGroupAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    protected void bindParticulars(BaseViewHolder holder, GoodsDetailCmsBean.ParticularsBean recommend) {

        // The name slot carries the sale price and the subtitle slot carries the market price; a
        // null value prints as "¥null".
        holder.setText(R.id.tv_item_cms_main_name, "¥" + recommend.getPRO_SALE_PRICE());
        holder.setText(R.id.tv_item_cms_subname, "¥" + recommend.getMARKET_PRICE());
        mainPriceText = ((TextView) holder.getView(R.id.tv_item_cms_main_name));
        marketPriceText = ((TextView) holder.getView(R.id.tv_item_cms_subname));
        // Colours are set on each bind, so a recycled view always gets these colours.
        mainPriceText.setTextColor(mContext.getResources().getColor(R.color.oldred));
        marketPriceText.setTextColor(mContext.getResources().getColor(R.color.darkorchid_gray));
        String imageUrl = getImageUrl(recommend);
        Glide.with(mContext).load(imageUrl).into((ImageView) holder.getView(R.id.iv_item_cms_picture));

    }

    /**
     * Same rule as the plain CMS adapter: URLs containing "http" are kept, and anything else, null
     * included, gets the AppTools.icon_img_url prefix.
     */
    private String getImageUrl(GoodsDetailCmsBean.ParticularsBean recommend) {
        String imageUrl;
        if (recommend.getContent_pic() != null) {
            if (recommend.getContent_pic().contains("http")) {
                imageUrl = recommend.getContent_pic();
            } else {
                imageUrl = AppTools.icon_img_url + recommend.getContent_pic();
            }
        } else {
            imageUrl = AppTools.icon_img_url + recommend.getContent_pic();
        }
        return imageUrl;
    }
}
