/*
 * Shows a store's header card: its images, name, address, hours and phone, its like and collect
 * toggles with their counts, and a link to more coupons. initData copies the like/collect flags
 * and counts from the entity into fields. A tap on either toggle sends a request through
 * ZoneApi.collectPraise with a message code. The Handler receives the result under that code and,
 * only on success, flips the stored flag, swaps the icon and moves the count by one. setStoreid
 * must be called before any toggle is tapped, because storeid is the id sent with each request.
 */
package com.daltafen.aolaigo.ui.findmall.View;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.findmall.Beam.CollectPraiseBean;
import com.daltafen.aolaigo.ui.findmall.Beam.StoreDetailBean;
import com.daltafen.aolaigo.ui.findmall.adapter.CouponAdapter2;
import com.daltafen.aolaigo.ui.me.LoginActivity;
import com.daltafen.aolaigo.ui.me.coupon.GetCouponsActivity;
import com.daltafen.aolaigo.ui.zone.ZoneApi;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 描述:店铺详情优惠劵
 */

public class StoreDetailCouponView extends BaseDetailView<StoreDetailBean.StoreDetailEntity> implements View.OnClickListener {
    private SimpleDraweeView iv_single_mall_pic;
    private SimpleDraweeView iv_single_mall_brand;
    private TextView tv_single_mall_brand_name;
    private ImageView iv_like;
    private TextView num_like;
    private ImageView iv_collect;
    private TextView num_collect;
    private TextView tv_singlemall_address;
    private TextView tv_singlemall_time;
    private TextView tv_singlemall_phone;

    private LinearLayout ll_like_layout;
    private LinearLayout ll_collect_layout;
    private LinearLayout view_coupon_line;

    private TextView tv_more_arrow;

    private CouponAdapter2 adapter;
    /**
     * The flags hold "0" for not set; any other value is shown as set. The counts hold decimal
     * strings that the Handler parses and rewrites.
     */
    private String is_collect;
    private String is_praise;
    private String praiseCount;
    private String collectCount;
    private String storeid;
    private LinearLayout layout_order_bar;

    /**
     * A Handler built with no arguments is bound to the looper of the thread that creates this
     * view. Message code 110 carries the collect result and 111 the like result, matching the
     * codes passed to collectPraise in onClick.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 110://收藏

                    if (msg.obj != null) {
                        CollectPraiseBean bean = (CollectPraiseBean) msg.obj;
                        // Only a response code of "0" counts as success. Any other code, or a null
                        // result, leaves the flag, icon and count unchanged.
                        if (bean != null && "0".equals(bean.getCode())) {

                            // The local state is flipped instead of being fetched again. For
                            // example, with is_collect "0" and collectCount "5", a success gives
                            // "1", the pressed icon and "6". A second success gives "0", the
                            // normal icon and "5".
                            is_collect = "0".equals(is_collect) ? "1" : "0";
                            if ("1".equals(is_collect)) {
                                iv_collect.setImageResource(R.drawable.icon_find_shop_collect_pressed);
                                // Integer.valueOf throws NumberFormatException if the count from
                                // the entity is null or not a number.
                                collectCount = String.valueOf(Integer.valueOf(collectCount) + 1);
                                num_collect.setText(collectCount);
                            } else {
                                iv_collect.setImageResource(R.drawable.icon_find_shop_collect_normal);
                                collectCount = String.valueOf(Integer.valueOf(collectCount) - 1);
                                num_collect.setText(collectCount);
                            }
                        }
                    }
                    break;
                case 111://点赞
                    if (msg.obj != null) {
                        CollectPraiseBean bean = (CollectPraiseBean) msg.obj;
                        if (bean != null && "0".equals(bean.getCode())) {
                            // Same toggle as for collect: "0" becomes "1", and any other value
                            // becomes "0".
                            is_praise = "0".equals(is_praise) ? "1" : "0";
                            if ("1".equals(is_praise)) {
                                iv_like.setImageResource(R.drawable.icon_find_shop_like_pressed);
                                praiseCount = String.valueOf(Integer.valueOf(praiseCount) + 1);
                                num_like.setText(praiseCount);
                            } else {
                                iv_like.setImageResource(R.drawable.icon_find_shop_like_normal);
                                praiseCount = String.valueOf(Integer.valueOf(praiseCount) - 1);
                                num_like.setText(praiseCount);
                            }
                        }
                    }
                    break;
            }
        }
    };

    public StoreDetailCouponView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.find_shop_banner_coupon_single_mall, null);
        iv_single_mall_pic = (SimpleDraweeView) mRootView.findViewById(R.id.iv_single_mall_pic);
        iv_single_mall_brand = (SimpleDraweeView) mRootView.findViewById(R.id.iv_single_mall_brand);
        tv_single_mall_brand_name = (TextView) mRootView.findViewById(R.id.tv_single_mall_brand_name);
        ll_like_layout = (LinearLayout) mRootView.findViewById(R.id.ll_like_layout);
        iv_like = (ImageView) mRootView.findViewById(R.id.iv_like);
        num_like = (TextView) mRootView.findViewById(R.id.num_like);
        ll_collect_layout = (LinearLayout) mRootView.findViewById(R.id.ll_collect_layout);
        iv_collect = (ImageView) mRootView.findViewById(R.id.iv_collect);
        num_collect = (TextView) mRootView.findViewById(R.id.num_collect);
        tv_singlemall_address = (TextView) mRootView.findViewById(R.id.tv_singlemall_address);
        tv_singlemall_time = (TextView) mRootView.findViewById(R.id.tv_singlemall_time);
        tv_singlemall_phone = (TextView) mRootView.findViewById(R.id.tv_singlemall_phone);
        ll_collect_layout.setOnClickListener(this);
        ll_like_layout.setOnClickListener(this);
        tv_more_arrow = (TextView) mRootView.findViewById(R.id.tv_more_arrow);
        tv_more_arrow.setOnClickListener(this);
        view_coupon_line = (LinearLayout) mRootView.findViewById(R.id.view_coupon_line);
    }

    @Override
    public void initData(final StoreDetailBean.StoreDetailEntity storeDetail) {

        // A null entity leaves every widget as it was.
        if (storeDetail != null) {
            String head_img = storeDetail.getHead_img();
            String logo_img = storeDetail.getLogo_img();
            is_collect = storeDetail.getIs_collect();
            is_praise = storeDetail.getIs_praise();
            praiseCount = storeDetail.getPraise_count();
            collectCount = storeDetail.getCollect_count();
            storeDetail.getStore_type();

            // A logo containing "http" is used as it is, a relative logo is prefixed with
            // AppTools.icon_img_url, and an empty logo gets the placeholder background instead.
            String logoUrl = logo_img;
            if (!TextUtils.isEmpty(logo_img)) {
                if (logo_img.contains("http")) {
                } else {
                    logoUrl = AppTools.icon_img_url + logo_img;
                }
                iv_single_mall_brand.setImageURI(Uri.parse(logoUrl));
            } else {
                iv_single_mall_brand.setBackgroundResource(R.drawable.detail_empt);
            }

            // With no head image the picture is set to GONE, so it takes no space in the layout.
            if (!TextUtils.isEmpty(head_img)) {
                String headImg = head_img;
                if (head_img.contains("http")) {
                } else {
                    headImg = AppTools.icon_img_url + head_img;
                }
                iv_single_mall_pic.setImageURI(Uri.parse(headImg));
                iv_single_mall_pic.setVisibility(View.VISIBLE);
            } else {
                iv_single_mall_pic.setVisibility(View.GONE);
            }
            tv_single_mall_brand_name.setText(storeDetail.getStore_name());
            num_like.setText(praiseCount);
            num_collect.setText(collectCount);
            tv_singlemall_address.setText(storeDetail.getAddress());
            tv_singlemall_time.setText(storeDetail.getBusiness_time());
            tv_singlemall_phone.setText(storeDetail.getStore_phone());

            // Any value other than "0", including null, shows the pressed icon, matching the
            // "0"-or-not test used in the Handler.
            if ("0".equals(is_collect)) {
                iv_collect.setImageResource(R.drawable.icon_find_shop_collect_normal);
            } else {
                iv_collect.setImageResource(R.drawable.icon_find_shop_collect_pressed);
            }

            if ("0".equals(is_praise)) {
                iv_like.setImageResource(R.drawable.icon_find_shop_like_normal);
            } else {
                iv_like.setImageResource(R.drawable.icon_find_shop_like_pressed);
            }

            // The phone number is read from the captured entity at tap time, and ACTION_DIAL only
            // opens the dialer.
            tv_singlemall_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri uri = Uri.parse("tel:" + storeDetail.getStore_phone());
                    Intent it = new Intent(Intent.ACTION_DIAL, uri);
                    mContext.startActivity(it);
                }
            });


        }

    }

    public void setStoreid(String storeid) {
        this.storeid = storeid;
    }

    /**
     * Shows or hides the coupon divider row. It dereferences view_coupon_line, so it needs
     * initView to have run first.
     */
    public void setVisiable(Boolean isVisiable) {
        view_coupon_line.setVisibility(isVisiable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ll_collect_layout:
                //收藏
                if (PreferenceUtil.getInstance(mContext).getLogin()) {

                    // The current state ("0", or "1" for anything else) is sent, not the target
                    // state. The local flip waits for the Handler to see a successful response.
                    String collect = "0".equals(is_collect) ? "0" : "1";
                    // "2" marks a collect request and "1" a like request. 110 is the message code
                    // the Handler reads for this result.
                    ZoneApi.collectPraise(mContext, storeid, "2", collect, handler, 110, false);
                } else {
                    // A user who is not logged in is sent to the login screen; no request is made
                    // and the state stays as it is.
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.ll_like_layout:
                //点赞
                if (PreferenceUtil.getInstance(mContext).getLogin()) {
                    String praise = "0".equals(is_praise) ? "0" : "1";
                    ZoneApi.collectPraise(mContext, storeid, "1", praise, handler, 111, false);
                } else {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.tv_more_arrow:
                //更多优惠券
                mContext.startActivity(new Intent(mContext, GetCouponsActivity.class));
                break;
        }
    }





}
