/*
 * Binds one product comment per list row: the star rating, the reformatted time, the text, the
 * user name and avatar, the like and reply counts, the colour and size bought, and a strip of
 * comment photos. convert hands each item to fillItem, which calls formatTime, buildImageUrl and
 * showPictures for the parts that need converting. It also registers the comment area, the like
 * view and the reply-count view as child-click targets of the adapter. Avatar and photo paths that
 * contain "http" are used as they are; other paths get AppTools.icon_img_url put in front of them.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.CommentBean;
import com.daltafen.aolaigo.ui.category.gooddetail.utils.ImageLoaderHelper;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.DensityUtils2;
import com.example.xlhratingbar_lib.XLHRatingBar;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CommentItemDetailAdapter extends BaseQuickAdapter<CommentBean.DataEntity.PCommentVMListEntity> {

    public CommentItemDetailAdapter(int layoutResId, @Nullable List<CommentBean.DataEntity.PCommentVMListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean.DataEntity.PCommentVMListEntity item) {
        fillItem(helper, item);
    }


    /**
     * The grade must be an integer string, because Integer.parseInt throws NumberFormatException
     * otherwise: "4" selects four stars, while "4.5" fails.
     */
    protected void fillItem(BaseViewHolder holder, CommentBean.DataEntity.PCommentVMListEntity entity) {
        int pinlunLV = Integer.parseInt(entity.getGrade());
        XLHRatingBar mRatingBarView = (XLHRatingBar)holder.getView(R.id.gooddetail_ratingBar_view);
        mRatingBarView.setCountSelected(pinlunLV);
        holder.setText(R.id.txt_created_time, formatTime(entity.getCreated_time()));
        holder.setText(R.id.txt_comment, entity.getP_comment());
        holder.setText(R.id.txt_comment_user_name, entity.getUser_name());
        // A null or empty avatar path shows the default drawable as the background and loads
        // nothing, so buildImageUrl is only reached with a non-empty path.
        if (TextUtils.isEmpty(entity.getImg_url())) {
            holder.setBackgroundRes(R.id.simpledraweeView_head_img_url, R.drawable.icon_assessment_center_name);
        } else {
            Glide.with(mContext)
                    .load(buildImageUrl(entity))
                    .into((SimpleDraweeView) holder.getView(R.id.simpledraweeView_head_img_url));
        }

        holder.setText(R.id.tv_comment_num, entity.getComment_num());
        holder.setText(R.id.tv_like_num, entity.getP_like_num());
        holder.setText(R.id.txt_color, entity.getColor());
        String size = entity.getSize();
        // Sizes come ';'-separated and are shown space-separated, e.g. "M;XL" becomes "M XL". A
        // null or empty size clears txt_size.
        if (size != null && !"".equals(size)) {
            holder.setText(R.id.txt_size, size.replaceAll(";", " "));
        } else {
            holder.setText(R.id.txt_size, "");
        }
        LinearLayout you_tu_layout = (LinearLayout) holder.getView(R.id.lv_you_tu_layout);
        showPictures(entity.getPicture(), you_tu_layout);

        //增加监听
        holder.addOnClickListener(R.id.rl_comment);
        holder.addOnClickListener(R.id.ll_like);
        holder.addOnClickListener(R.id.ll_comment_num);

    }

    /**
     * 显示评论图片
     *
     * @param list
     */
    private void showPictures(List<CommentBean.DataEntity.PCommentVMListEntity.PictureEntity> list, LinearLayout lv_you_tu_layout) {
        // Rows are reused, so the previous comment's photos are removed first; without this the
        // strip would grow on every bind.
        lv_you_tu_layout.removeAllViews();
        if (list != null) {
            final int size = list.size();
            if (size > 0) {
                // Visibility is set in both directions because a reused row may have been hidden
                // while it showed a comment without photos.
                lv_you_tu_layout.setVisibility(View.VISIBLE);
                for (int i = 0; i < size; i++) {
                    ImageView imageView = new ImageView(mContext);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageView.setAdjustViewBounds(true);
                    imageView.setLayoutParams(new ViewGroup.LayoutParams(DensityUtils2.dip2px(mContext, 66.0F), DensityUtils2.dip2px(mContext, 66.0F)));
                    String url = list.get(i).getPicture_name();
                    // An entry whose picture_name is null adds no view and is skipped.
                    if (url != null) {
                        if (url.contains("http")) {
                            ImageLoaderHelper.getInstance(mContext).displayImage(url, imageView);
                        } else {
                            ImageLoaderHelper.getInstance(mContext).displayImage(AppTools.icon_img_url + url, imageView);
                        }

                        // Each thumbnail is 66dp square with an 8dp left margin. The params passed
                        // to addView replace the ones set on the view above.
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtils2.dip2px(mContext, 66.0F), DensityUtils2.dip2px(mContext, 66.0F));
                        lp.setMargins(DensityUtils2.dip2px(mContext, 8.0F), 0, 0, 0);
                        lv_you_tu_layout.addView(imageView, lp);

                    }
                }
            } else {
                lv_you_tu_layout.setVisibility(View.GONE);
            }
        } else {
            lv_you_tu_layout.setVisibility(View.GONE);
        }
    }

    /**
     * 时间格式转换
     */
    private String formatTime(String oldtime) {

        // Input in the pattern yyyy/MM/dd HH:mm:ss is rewritten as yyyy.MM.dd HH:mm, which drops
        // the seconds. Text that does not parse is returned unchanged, because date stays null
        // after the ParseException is caught.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        SimpleDateFormat outsdf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        Date date = null;
        try {
            date = sdf.parse(oldtime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date == null) {
            return oldtime;
        }
        return outsdf.format(date);
    }

    /**
     * 拼接图片地址
     */
    private String buildImageUrl(CommentBean.DataEntity.PCommentVMListEntity entity) {
        // A path containing "http" anywhere is treated as a full URL; anything else, for example
        // "head/a.jpg", becomes AppTools.icon_img_url followed by that path.
        String img_url = entity.getImg_url();
        if (img_url != null && img_url.contains("http")) {
            return entity.getImg_url();
        } else {
            return AppTools.icon_img_url + entity.getImg_url();
        }
    }
}
