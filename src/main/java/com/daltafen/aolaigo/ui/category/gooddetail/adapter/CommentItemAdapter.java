/*
 * Binds each comment row in the product detail page's comment list: stars, reformatted time, text,
 * user name, avatar, counts, like state, color and size, and a strip of picture thumbnails. A
 * recycled row's picture strip is tagged when it gets an image and emptied at the next bind. Five
 * child views are registered for the adapter's child-click handling. A thumbnail tap goes to the
 * CommentListHelper's openAllComments, not to one comment.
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
import com.daltafen.aolaigo.ui.category.gooddetail.view.CommentListHelper;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.DensityUtils2;
import com.example.xlhratingbar_lib.XLHRatingBar;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CommentItemAdapter extends BaseQuickAdapter {

    /**
     * Set in the constructor and called on every thumbnail tap, so it must be non-null by then.
     */
    private CommentListHelper listener;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The adapter's data list must hold PCommentVMListEntity items, or this cast throws
        // ClassCastException.
        bindItem(helper, (CommentBean.DataEntity.PCommentVMListEntity) item);
    }

    public CommentItemAdapter(int layoutResId, @Nullable List<CommentBean.DataEntity.PCommentVMListEntity> data, CommentListHelper listener) {
        super(layoutResId, data);
        this.listener = listener;
    }

    protected void bindItem(BaseViewHolder helper, CommentBean.DataEntity.PCommentVMListEntity item) {
        XLHRatingBar xlhRatingBarView = helper.getView(R.id.gooddetail_ratingBar_view);
        // A missing grade shows no stars; any other grade must be an integer string, else parseInt
        // throws NumberFormatException.
        xlhRatingBarView.setCountSelected(TextUtils.isEmpty(item.getGrade()) ? 0 : Integer.parseInt(item.getGrade()));
        helper.setText(R.id.txt_created_time, formatTime(item.getCreated_time()));
        helper.setText(R.id.txt_comment, item.getP_comment());
        helper.setText(R.id.txt_comment_user_name, item.getUser_name());

        //头像
        String url = item.getImg_url();
        // An empty avatar URL shows a fixed drawable as the background; otherwise Glide loads the
        // URL built by getHeadImageUrl.
        if (TextUtils.isEmpty(url)) {
            helper.setBackgroundRes(R.id.simpledraweeView_head_img_url, R.drawable.icon_assessment_center_name);
        } else {
            SimpleDraweeView simpleDraweeView = helper.getView(R.id.simpledraweeView_head_img_url);
            Glide.with(mContext).load(getHeadImageUrl(item)).into(simpleDraweeView);
        }
        helper.setText(R.id.tv_comment_num, item.getComment_num());
        helper.setText(R.id.tv_like_num, item.getP_like_num());

        // Only an is_like of exactly "0" shows the normal icon; null or any other value shows the
        // pressede drawable.
        if (item.getIs_like() != null && item.getIs_like().equals("0")) {
            ((ImageView) helper.getView(R.id.iv_like)).setImageResource(R.drawable.btn_evaluate_collection_normal);
        } else {
            ((ImageView) helper.getView(R.id.iv_like)).setImageResource(R.drawable.btn_evaluate_collection_pressede);
        }
        helper.setText(R.id.txt_color, "颜色:" + item.getColor());
        String sizeStr = item.getSize();
        if (sizeStr != null && !"".equals(sizeStr)) {
            // Semicolon-separated sizes become space-separated, so "S;M" is shown as "尺码:S M".
            sizeStr = sizeStr.replaceAll(";", " ");
            helper.setText(R.id.txt_size, "尺码:" + sizeStr);
        } else {
            helper.setText(R.id.txt_size, "");
        }
        List<CommentBean.DataEntity.PCommentVMListEntity.PictureEntity> picList = item.getPicture(); //图片链接
        LinearLayout lv_you_tu_layout = helper.getView(R.id.lv_you_tu_layout);
        String label = (String) lv_you_tu_layout.getTag();
        // The tag is "1" once a picture has been added to this layout, so a reused view has its
        // earlier pictures cleared before this comment's pictures are built.
        if (label != null) {
            lv_you_tu_layout.removeAllViews();
            lv_you_tu_layout.setTag(null);
        }
        // Runs on every bind, so a comment without pictures hides a strip that a recycled row may
        // have shown.
        showPictures(picList, lv_you_tu_layout);
        helper.addOnClickListener(R.id.ll_comment_num);
        helper.addOnClickListener(R.id.ll_like);
        helper.addOnClickListener(R.id.goodsdetail_comment_content);
        helper.addOnClickListener(R.id.rv_commont_more);
        helper.addOnClickListener(R.id.scroll_comment);
    }

    /**
     * Each entry with a non-null picture_name becomes a 66dp square thumbnail with an 8dp left
     * margin, added in list order; a null or empty list hides the strip with GONE.
     */
    private void showPictures(List<CommentBean.DataEntity.PCommentVMListEntity.PictureEntity> picList, LinearLayout lv_you_tu_layout) {
        if (picList != null) {
            int size = picList.size();
            if (size > 0) {
                lv_you_tu_layout.setVisibility(View.VISIBLE);
                for (int i = 0; i < size; i++) {
                    ImageView mImageView = new ImageView(mContext);
                    mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    mImageView.setAdjustViewBounds(true);
                    mImageView.setLayoutParams(new ViewGroup.LayoutParams(DensityUtils2.dipToPx(mContext, 66.0F), DensityUtils2.dipToPx(mContext, 66.0F)));

                    String url = picList.get(i).getPicture_name();
                    if (url != null) {
                        if (url.contains("http")) {
                            ImageLoaderHelper.getInstance(mContext).displayImage(url, mImageView);
                        } else {
                            // A name without "http" is treated as relative to
                            // AppTools.icon_img_url.
                            ImageLoaderHelper.getInstance(mContext).displayImage(AppTools.icon_img_url + url, mImageView);
                        }
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils2.dipToPx(mContext, 66.0F), DensityUtils2.dipToPx(mContext, 66.0F));
                        params.setMargins(DensityUtils2.dipToPx(mContext, 8.0F), 0, 0, 0);
                        lv_you_tu_layout.addView(mImageView, params);
                        mImageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                listener.openAllComments();
                            }
                        });
                        // If every picture_name is null, the tag stays null and the strip is left
                        // visible but empty.
                        lv_you_tu_layout.setTag("1");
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
     * Rewrites "yyyy/MM/dd HH:mm:ss" as "yyyy.MM.dd HH:mm", dropping the seconds; both formats use
     * the same default time zone, so the clock time is not shifted. A string that fails to parse
     * is returned unchanged.
     */
    private String formatTime(String created_time) {
        SimpleDateFormat srcSdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        SimpleDateFormat destSdf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        Date date = null;
        try {
            date = srcSdf.parse(created_time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date == null) {
            return created_time;
        }
        return destSdf.format(date);
    }

    /**
     * A URL containing "http" is used as is; anything else, including null, is appended to
     * AppTools.icon_img_url.
     */
    private String getHeadImageUrl(CommentBean.DataEntity.PCommentVMListEntity item) {
        String img_url = item.getImg_url();
        if (img_url == null || !img_url.contains("http")) {
            img_url = AppTools.icon_img_url + item.getImg_url();
        }
        return img_url;
    }
}
