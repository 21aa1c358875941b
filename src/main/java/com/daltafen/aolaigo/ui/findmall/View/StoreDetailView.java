/*
 * Store introduction header. initView inflates the layout and binds its widgets. initData then
 * fills them from a StoreDetailEntity and caches the collect and praise flags and counts as
 * strings. Clicks on the four sort columns switch between ascending and descending and report an
 * order string to the OnOrderListener. Clicks on collect or like call ZoneApi when the user is
 * logged in, and the handler flips the cached flag and count when the reply succeeds. setStoreid
 * must be called before those clicks, because the store id sent to the server comes only from it.
 */
package com.daltafen.aolaigo.ui.findmall.View;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.daltafen.aolaigo.ui.me.LoginActivity;
import com.daltafen.aolaigo.ui.zone.ZoneApi;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 商城介绍头布局
 */
public class StoreDetailView extends BaseDetailView<StoreDetailBean.StoreDetailEntity> implements View.OnClickListener {

    private ImageView iv_like;
    private TextView num_like;
    private ImageView iv_collect;
    private TextView num_collect;
    private SimpleDraweeView iv_single_mall_pic;
    private SimpleDraweeView iv_single_mall_brand;
    private TextView tv_single_mall_brand_name;
    private TextView tv_singlemall_address;
    private TextView tv_singlemall_time;
    private TextView tv_singlemall_phone;
    private TextView tv_discount;
    /**
     * Public, so callers can reach the sort column containers directly.
     */
    public LinearLayout layout_discount;
    private TextView tv_sales;
    public LinearLayout layout_sales;
    private TextView tv_price;
    public LinearLayout layout_price;
    private TextView tv_shelf_time;
    public LinearLayout layout_shelf_time;
    public LinearLayout layout_slect;
    private LinearLayout ll_like_layout;
    private LinearLayout ll_collect_layout;
    private LinearLayout layout_order_bar;

    /**
     * Store id sent with collect and praise requests; only setStoreid sets it, and initData does
     * not.
     */
    private String storeid;
    /**
     * Flags and counts are kept as the strings the entity returns. "0" means not collected or not
     * praised, and any other value, including null, is treated as set.
     */
    private String is_collect;
    private String is_praise;
    private String collectCount;
    private String praiseCount;
    /**
     * Sort click counters start at 1. An odd count means the next click sorts ascending and an
     * even count means descending. Each click increments its own counter and resets the other
     * three to 1.
     */
    private int discount_ClickCount = 1;
    private int sales_ClickCount = 1;
    private int price_ClickCount = 1;
    private int shelf_time_ClickCount = 1;
    private OnOrderListener onSetOrderListener;
    private OnDrawerListener onDrawerListener;

    public StoreDetailView(Context context) {
        super(context);
    }

    /**
     * 初始化view
     */
    @Override
    public void initView() {
        // Inflated without a parent, so the root's own layout params are not applied until a
        // caller adds mRootView to a container.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.find_shop_banner_single_mall, null);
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
        layout_discount = (LinearLayout) mRootView.findViewById(R.id.layout_discount);
        layout_sales = (LinearLayout) mRootView.findViewById(R.id.layout_sales);
        layout_price = (LinearLayout) mRootView.findViewById(R.id.layout_price);
        layout_shelf_time = (LinearLayout) mRootView.findViewById(R.id.layout_shelf_time);
        layout_slect = (LinearLayout) mRootView.findViewById(R.id.layout_slect);
        // All seven clickable containers route to this class's onClick, which dispatches on the
        // view id.
        layout_discount.setOnClickListener(this);
        layout_sales.setOnClickListener(this);
        layout_price.setOnClickListener(this);
        layout_shelf_time.setOnClickListener(this);
        layout_slect.setOnClickListener(this);
        ll_collect_layout.setOnClickListener(this);
        ll_like_layout.setOnClickListener(this);
        tv_discount = (TextView) mRootView.findViewById(R.id.tv_discount);
        tv_sales = (TextView) mRootView.findViewById(R.id.tv_sales);
        tv_price = (TextView) mRootView.findViewById(R.id.tv_price);
        tv_shelf_time = (TextView) mRootView.findViewById(R.id.tv_shelf_time);
        layout_order_bar = (LinearLayout) mRootView.findViewById(R.id.layout_order_bar);
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData(final StoreDetailBean.StoreDetailEntity data) {
        // A null entity leaves the widgets and the cached flags and counts unchanged.
        if (data != null) {
            String url = data.getHead_img();
            String logo = data.getLogo_img();
            is_collect = data.getIs_collect();//是否收藏
            is_praise = data.getIs_praise();//是否点赞
            praiseCount = data.getPraise_count();//点赞总数
            collectCount = data.getCollect_count();//收藏总数
            String store_type = data.getStore_type();
            if (!TextUtils.isEmpty(logo)) {
                // Any path without the substring "http" is treated as relative and prefixed with
                // AppTools.icon_img_url; for example, "a/logo.png" becomes icon_img_url +
                // "a/logo.png". Absolute URLs are used as they are.
                if (!logo.contains("http")) {//相对路径
                    logo = AppTools.icon_img_url + logo;
                }
                Uri uri = Uri.parse(logo);
                iv_single_mall_brand.setImageURI(uri);
            } else {
                // With no logo, the placeholder is set as the background rather than as the image.
                iv_single_mall_brand.setBackgroundResource(R.drawable.detail_empt);
            }

            if (!TextUtils.isEmpty(url)) {
                if (!url.contains("http")) {//相对路径
                    url = AppTools.icon_img_url + url;
                }
                Uri uri = Uri.parse(url);
                iv_single_mall_pic.setImageURI(uri);
                iv_single_mall_pic.setVisibility(View.VISIBLE);
            } else {
                // The banner image is hidden entirely when no head image is given.
                iv_single_mall_pic.setVisibility(View.GONE);
            }

            tv_single_mall_brand_name.setText(data.getStore_name());
            num_like.setText(praiseCount);
            num_collect.setText(collectCount);
            tv_singlemall_address.setText(data.getAddress());
            tv_singlemall_time.setText(data.getBusiness_time());
            tv_singlemall_phone.setText(data.getStore_phone());

            // Only "0" shows the unselected icon; null or any other value shows the selected one.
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

            // The click listener captures this entity, and a later initData call replaces it with
            // one for the new number. ACTION_DIAL opens the dialer with the number filled in but
            // does not place the call.
            tv_singlemall_phone.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    Uri uri = Uri.parse("tel:" + data.getStore_phone());
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    mContext.startActivity(intent);
                }
            });
            // The sort bar is shown for an empty or "0" store type and hidden for any other type.
            if (TextUtils.isEmpty(store_type) || "0".equals(store_type)) {
                layout_order_bar.setVisibility(View.VISIBLE);
            } else {
                layout_order_bar.setVisibility(View.GONE);
            }
        }
    }

    public void setStoreid(String id) {
        this.storeid = id;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_discount:
                // First click: count 1 is odd, so ascending "order=6_1" is sent and the count
                // becomes 2. The next click sends "order=6_2" and the count becomes 3, so repeated
                // clicks alternate. The button state changes even when no order listener is set.
                if (discount_ClickCount % 2 == 0) {
                    //0是按照排序2是按照折扣降序
                    setOrderBtnState(2, 0, 0, 0);
                    if (onSetOrderListener != null) {
                        onSetOrderListener.onOrderChanged("order=6_2");
                    }

                } else {
                    //0是按照排序1是按照折扣升序2是按照折扣降序
                    setOrderBtnState(1, 0, 0, 0);
                    if (onSetOrderListener != null) {
                        onSetOrderListener.onOrderChanged("order=6_1");
                    }
                }
                discount_ClickCount++;
                // The TextView is passed because reSetClickCount matches TextView ids. Resetting
                // the other columns means switching to one of them starts at ascending again.
                reSetClickCount(tv_discount);

                break;
            // Same toggle as discount, using sort key 1.
            case R.id.layout_sales:
                //按销量
                if (sales_ClickCount % 2 == 0) {
                    //0是按照排序2是按照销量降序
                    setOrderBtnState(0, 2, 0, 0);
                    if (onSetOrderListener != null) {
                        onSetOrderListener.onOrderChanged("order=1_2");
                    }
                } else {
                    //0是按照排序1是按照销量升序2是按照销量降序
                    setOrderBtnState(0, 1, 0, 0);
                    if (onSetOrderListener != null) {
                        onSetOrderListener.onOrderChanged("order=1_1");
                    }
                }
                sales_ClickCount++;
                reSetClickCount(tv_sales);

                break;

            // Same toggle as discount, using sort key 2.
            case R.id.layout_price:
                if (price_ClickCount % 2 == 0) {
                    //0是按照排序2是按照价格降序
                    setOrderBtnState(0, 0, 2, 0);
                    if (onSetOrderListener != null) {
                        onSetOrderListener.onOrderChanged("order=2_2");
                    }

                } else {
                    //0是按照排序1是按照价格升序2是按照价格降序
                    setOrderBtnState(0, 0, 1, 0);
                    if (onSetOrderListener != null) {
                        onSetOrderListener.onOrderChanged("order=2_1");
                    }

                }
                price_ClickCount++;
                reSetClickCount(tv_price);
                break;
            // Same toggle as discount, using sort key 4.
            case R.id.layout_shelf_time:
                if (shelf_time_ClickCount % 2 == 0) {
                    //0是按照排序2是按照上架时间降序
                    setOrderBtnState(0, 0, 0, 2);
                    if (onSetOrderListener != null) {
                        onSetOrderListener.onOrderChanged("order=4_2");
                    }
                } else {
                    //0是按照排序1是按照上架时间升序2是按照时间降序
                    setOrderBtnState(0, 0, 0, 1);
                    if (onSetOrderListener != null) {
                        onSetOrderListener.onOrderChanged("order=4_1");
                    }
                }
                shelf_time_ClickCount++;
                reSetClickCount(tv_shelf_time);

                break;

            case R.id.layout_slect:
                // The filter column does nothing unless a drawer listener has been set.
                if (onDrawerListener != null) {
                    onDrawerListener.onDrawerOpen();
                }

                break;
            case R.id.ll_collect_layout:

                // Without a login, the login screen opens and nothing is sent. The type sent is
                // "0" when the store is not yet collected and "1" otherwise, and the reply comes
                // back to the handler under what code 110.
                if (PreferenceUtil.getInstance(mContext).getLogin()) {
                    //收藏，/1点赞/2收藏
                    String type = "0".equals(is_collect) ? "0" : "1";
                    ZoneApi.collectPraise(mContext, storeid, "2", type, handler, 110, false);
                } else {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.ll_like_layout:
                // Same flow as collect, using the praise flag and "1" as the kind, with the reply
                // under what code 111.
                if (PreferenceUtil.getInstance(mContext).getLogin()) {
                    String type = "0".equals(is_praise) ? "0" : "1";
                    //收藏，/1点赞/2收藏
                    ZoneApi.collectPraise(mContext, storeid, "1", type, handler, 111, false);
                } else {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;

        }

    }

    /**
     * Each argument is 0 for plain, 1 for the up arrow or 2 for the down arrow. onClick passes a
     * nonzero value only for the clicked column, so the other three are cleared.
     */
    public void setOrderBtnState(int isDiscount, int isSales, int ispricing, int isShelftime) {
        clickSelectTitle(isDiscount, tv_discount);
        clickSelectTitle(isSales, tv_sales);
        clickSelectTitle(ispricing, tv_price);
        clickSelectTitle(isShelftime, tv_shelf_time);
    }

    public void clickSelectTitle(int orderType, TextView textView) {
        // Bounds must be set because setCompoundDrawables draws with the drawable's existing
        // bounds. Both arrows are loaded on every call even though at most one is used.
        Drawable s = mContext.getResources().getDrawable(R.drawable.search_goodlist_order_up);
        s.setBounds(0, 0, s.getMinimumWidth(), s.getMinimumHeight());

        Drawable _s = mContext.getResources().getDrawable(R.drawable.search_goodlist_order_down);
        _s.setBounds(0, 0, _s.getMinimumWidth(), _s.getMinimumHeight());
        // Any orderType other than 0, 1 or 2 leaves the TextView as it was.
        switch (orderType) {
            case 1:
                textView.setCompoundDrawables(null, null, s, null); // 设置右图标SetCompound
                textView.setTextColor(mContext.getResources().getColor(R.color.main_color_red));
                break;
            case 2:
                textView.setCompoundDrawables(null, null, _s, null); // 设置右图标SetCompound
                textView.setTextColor(mContext.getResources().getColor(R.color.main_color_red));
                break;
            case 0:
                textView.setCompoundDrawables(null, null, null, null);
                textView.setTextColor(mContext.getResources().getColor(R.color.result_text));
                break;
        }

    }

    /**
     * Keyed on the TextView ids, not the container ids that onClick handles; an unknown id changes
     * nothing.
     */
    private void reSetClickCount(View view) {
        switch (view.getId()) {
            case R.id.tv_discount:
                //折扣
                sales_ClickCount = 1;
                price_ClickCount = 1;
                shelf_time_ClickCount = 1;
                break;
            case R.id.tv_sales:
                //销量
                discount_ClickCount = 1;
                price_ClickCount = 1;
                shelf_time_ClickCount = 1;
                break;
            case R.id.tv_price:
                //价格
                discount_ClickCount = 1;
                sales_ClickCount = 1;
                shelf_time_ClickCount = 1;
                break;
            case R.id.tv_shelf_time:
                discount_ClickCount = 1;
                sales_ClickCount = 1;
                price_ClickCount = 1;
                break;
        }

    }

    /**
     * Receives strings of the form "order=<key>_<1 or 2>", such as "order=2_1" when price
     * ascending is chosen.
     */
    public interface OnOrderListener {
        void onOrderChanged(String order);
    }

    public void setOrderListener(OnOrderListener listener) {
        this.onSetOrderListener = listener;
    }

    /**
     * Called when the filter column is clicked.
     */
    public interface OnDrawerListener {
        void onDrawerOpen();
    }

    public void setOnDrawerListener(OnDrawerListener listener) {
        this.onDrawerListener = listener;
    }

    /**
     * Created with the no-argument constructor on the thread that constructs this view, so ZoneApi
     * replies are handled on that thread's Looper.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 110://收藏
                    CollectPraiseBean bean = (CollectPraiseBean) msg.obj;
                    // Only a reply with code "0" changes anything. The flag flips and the count
                    // moves by one; for example, "12" with is_collect "0" becomes "13" with
                    // is_collect "1".
                    if (bean != null && "0".equals(bean.getCode())) {
                        is_collect = "0".equals(is_collect) ? "1" : "0";
                        if ("1".equals(is_collect)) {
                            iv_collect.setImageResource(R.drawable.icon_find_shop_collect_pressed);
                            collectCount = Integer.valueOf(collectCount) + 1 + "";
                            num_collect.setText(collectCount);
                        } else {
                            iv_collect.setImageResource(R.drawable.icon_find_shop_collect_normal);
                            collectCount = Integer.valueOf(collectCount) - 1 + "";
                            num_collect.setText(collectCount);
                        }

                    }
                    break;
                case 111://点赞
                    CollectPraiseBean bean_like = (CollectPraiseBean) msg.obj;
                    // Same flip as for collect, applied to the praise flag and count.
                    if (bean_like != null && "0".equals(bean_like.getCode())) {
                        is_praise = "0".equals(is_praise) ? "1" : "0";
                        if ("1".equals(is_praise)) {
                            iv_like.setImageResource(R.drawable.icon_find_shop_like_pressed);
                            praiseCount = Integer.valueOf(praiseCount) + 1 + "";
                            num_like.setText(praiseCount);
                        } else {
                            iv_like.setImageResource(R.drawable.icon_find_shop_like_normal);
                            praiseCount = Integer.valueOf(praiseCount) - 1 + "";
                            num_like.setText(praiseCount);
                        }
                    }
                    break;

            }
        }
    };


}
