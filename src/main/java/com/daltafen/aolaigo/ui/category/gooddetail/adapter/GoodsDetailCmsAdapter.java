/*
 * Binds CMS recommendation beans into a BaseQuickAdapter row: the title and subtitle become two
 * texts, and Glide loads the picture. A relative picture path is turned into a full URL with
 * AppTools.icon_img_url.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.GoodsDetailCmsBean;
import com.daltafen.aolaigo.utils.AppTools;

import java.util.List;

public class GoodsDetailCmsAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item in the data list must be a ParticularsBean, or this cast throws
        // ClassCastException.
        bindParticulars(helper, (GoodsDetailCmsBean.ParticularsBean) item);

    }

    public GoodsDetailCmsAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    protected void bindParticulars(BaseViewHolder holder, GoodsDetailCmsBean.ParticularsBean recommend) {
        holder.setText(R.id.tv_item_cms_main_name, recommend.getTitle());
        holder.setText(R.id.tv_item_cms_subname, recommend.getSubtitle());

        String imageUrl = getImageUrl(recommend);
        Glide.with(mContext).load(imageUrl).into((ImageView) holder.getView(R.id.iv_item_cms_picture));


    }

    /**
     * A path containing "http" is used unchanged; otherwise, including when it is null,
     * AppTools.icon_img_url is prepended, so a null path becomes the prefix plus "null".
     */
    private String getImageUrl(GoodsDetailCmsBean.ParticularsBean recommend) {
        String iconImgUrl;
        if (recommend.getContent_pic() != null) {
            if (recommend.getContent_pic().contains("http")) {
                iconImgUrl = recommend.getContent_pic();
            } else {
                iconImgUrl = AppTools.icon_img_url + recommend.getContent_pic();
            }
        } else {
            iconImgUrl = AppTools.icon_img_url + recommend.getContent_pic();
        }
        return iconImgUrl;
    }
}
