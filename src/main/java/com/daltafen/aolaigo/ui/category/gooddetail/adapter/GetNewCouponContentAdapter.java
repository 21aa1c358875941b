/*
 * Lists the coupons that can be claimed on the goods detail page, as a RecyclerView adapter over a
 * list the caller supplies. Each row is inflated from item_content_getcoupon into a Holder whose
 * fields are bound by ButterKnife. bindHolder then fills the row according to its coupon type:
 * amounts lose trailing zeros, values are styled with text spans, and a city icon is picked from
 * company_name. The claim button reports the row position to the OnCouponClickListener set through
 * setOnCouponClickListener. The list is held by reference, so changes to it appear only after the
 * caller notifies the adapter.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.GoodsDetailCouponBean;
import com.daltafen.aolaigo.view.AlwaysMarqueeScrollView;

import java.util.List;

public class GetNewCouponContentAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * This is the list given to the constructor; getItemCount treats a null list as empty.
     */
    private List<GoodsDetailCouponBean> coupons;
    private Holder holder;
    private String statusDefault = "未使用";

    /**
     * Read when a click happens rather than when the row is bound; while it is null, clicks do
     * nothing.
     */
    OnCouponClickListener listener;

    /**
     * Receives the adapter position of the row whose claim button was tapped.
     */
    public interface OnCouponClickListener {
        public void onCouponClick(int position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from inflateHolder, so the cast to Holder always holds.
        bindHolder((Holder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public GetNewCouponContentAdapter(Context context, List<GoodsDetailCouponBean> coupons) {
        this.context = context;
        this.coupons = coupons;
    }

    public Holder inflateHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params without
        // attaching it; RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_content_getcoupon, parent, false);
        return new Holder(view);
    }

    public void bindHolder(final Holder holder, final int position) {
        // position is used directly as an index into coupons, so the list must not shrink without
        // the adapter being notified.
        if (coupons != null && coupons.size() > 0) {
            GoodsDetailCouponBean goodsDetailCouponBean = coupons.get(position);
            if (!TextUtils.isEmpty(goodsDetailCouponBean.getCompany_name())) {
                // company_name is read as an integer city code. It selects the city icon.
                try {
                    applyCityBrand(holder, Integer.valueOf(goodsDetailCouponBean.getCompany_name()));
                } catch (NumberFormatException e) {
                    // A name that is not a number is handled like an unknown code.
                    holder.mOnlineBrandIcon.setVisibility(View.GONE);
                }
            } else {
                holder.mOnlineBrandIcon.setVisibility(View.GONE);
            }
            if (goodsDetailCouponBean != null) {
                String coupon_type = goodsDetailCouponBean.getCoupon_type();
                String range_type_text = goodsDetailCouponBean.getRange_type_text();//类型
                String use_condition = goodsDetailCouponBean.getUse_condition();//满多少可用
                String denomination = goodsDetailCouponBean.getDenomination();//金额
                // Trailing zeros are trimmed only when a dot appears after the first character.
                // "20.50" becomes "20.5", and "20.00" becomes "20." and then "20". "100" has no
                // dot and is left alone, which keeps its zeros from being stripped.
                if (denomination.indexOf(".") > 0) {
                    //正则表达
                    denomination = denomination.replaceAll("0+?$", "");//去掉多余的0
                    denomination = denomination.replaceAll("[.]$", "");//如最后一位是.则去掉
                }
                // use_condition is trimmed the same way. Both values must be non-null here,
                // because indexOf is called on them.
                if (use_condition.indexOf(".") > 0) {
                    //正则表达
                    use_condition = use_condition.replaceAll("0+?$", "");//去掉多余的0
                    use_condition = use_condition.replaceAll("[.]$", "");//如最后一位是.则去掉
                }
                List<String> conditions = goodsDetailCouponBean.getConditions();
                holder.tv_info.setText(range_type_text);
                // equals is called on coupon_type, so it must be non-null. Each type sets its own
                // text size, condition line and value text.
                if (coupon_type.equals("优惠券")) {//优惠券
                    holder.tv_info.setVisibility(View.VISIBLE);
                    holder.tv_info.setTextSize(24);
                    holder.tv_condition.setText("满" + use_condition + "可用");
                    // The spans split the currency sign from the amount. For denomination "20" the
                    // text is "¥20": the small style covers 0 to 1 and the normal style covers 1
                    // to 3, so the sign is drawn smaller than the digits.
                    SpannableString str = new SpannableString("¥" + denomination);
                    str.setSpan(new TextAppearanceSpan(context, R.style.coupon_style_small), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    str.setSpan(new TextAppearanceSpan(context, R.style.coupon_style_normal), 1, 1 + denomination.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    holder.tv_info.setText(str, TextView.BufferType.SPANNABLE);
                } else if (coupon_type.equals("免邮券")) {//免邮券
                    holder.tv_info.setVisibility(View.VISIBLE);
                    holder.tv_info.setText("免邮券");
                    holder.tv_info.setTextSize(18);
                    holder.tv_condition.setText("满" + use_condition + "元可用");
                } else if (coupon_type.equals("满免券")) {//满免券
                    holder.tv_info.setVisibility(View.VISIBLE);
                    holder.tv_info.setText("抵扣券");
                    holder.tv_info.setTextSize(18);
                    holder.tv_condition.setText("满" + use_condition + "元可用");
                } else if (coupon_type.equals("折扣券")) {//折扣券
                    holder.tv_info.setText("折扣券");
                    holder.tv_info.setTextSize(18);
                    StringBuilder scope = new StringBuilder();
                    if (conditions != null) {
                        // Reworks the list's toString output. For a list holding A and B, "[A, B]"
                        // loses its quotes and brackets, each ASCII comma becomes a semicolon plus
                        // three spaces (giving "A;    B"), and each full-width comma becomes ", ".
                        // A null list leaves the condition empty.
                        scope.append(conditions.toString().replaceAll("\"", "")
                                .replace("[", "")
                                .replace("]", "")
                                .replace(",", ";   ")
                                .replace("，", ", ")
                        );
                    }
                    holder.tv_condition.setText(TextUtils.isEmpty(scope.toString()) ? "" : scope.toString());
                } else if (coupon_type.equals("餐饮满减券")) {//餐饮满减券
                    holder.tv_info.setVisibility(View.VISIBLE);
                    holder.tv_info.setTextSize(18);
                    holder.tv_condition.setText("满" + use_condition + "可用");
                    SpannableString str = new SpannableString("¥" + denomination);
                    str.setSpan(new TextAppearanceSpan(context, R.style.coupon_style_small), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    str.setSpan(new TextAppearanceSpan(context, R.style.coupon_style_normal), 1, 1 + denomination.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    holder.tv_info.setText(str, TextView.BufferType.SPANNABLE);
                } else if (coupon_type.equals("餐饮折扣券")) {//餐饮折扣券
                    holder.tv_info.setText("餐饮折扣券");
                    holder.tv_info.setTextSize(18);
                    StringBuilder scope = new StringBuilder();
                    if (conditions != null) {
                        scope.append(conditions.toString().replaceAll("\"", "")
                                .replace("[", "")
                                .replace("]", "")
                                .replace(",", ";   ")
                                .replace("，", ", "));
                    }
                    holder.tv_condition.setText(TextUtils.isEmpty(scope.toString()) ? "" : scope.toString());
                } else {//抵用券及其他
                    holder.tv_info.setVisibility(View.VISIBLE);
                    // This branch covers 抵用券 and every unlisted type. A threshold equal to 0, such
                    // as "0.00" trimmed to "0", shows 无金额门槛; any other value shows 满…可用.
                    // use_condition must parse as a float, otherwise Float.valueOf throws
                    // NumberFormatException.
                    float use_conditions = Float.valueOf(use_condition);
                    if (use_conditions == 0) {
                        holder.tv_condition.setText("无金额门槛");
                    } else {
                        holder.tv_condition.setText("满" + use_condition + "可用");
                    }
                    SpannableString str = new SpannableString("¥" + denomination);
                    str.setSpan(new TextAppearanceSpan(context, R.style.coupon_style_small), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    str.setSpan(new TextAppearanceSpan(context, R.style.coupon_style_normal), 1, 1 + denomination.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    holder.tv_info.setText(str, TextView.BufferType.SPANNABLE);
                }
                holder.mQuickButton.setText("立即\n领取");
                goodsDetailCouponBean.getCoupon_code();
                // A new listener is set on each bind and replaces the one left from the holder's
                // previous item, so the reported position is the one this row was last bound at.
                holder.mQuickButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onCouponClick(position);
                        }
                    }
                });

                // The explanation line falls back to the coupon type when act_show_name is null or
                // empty.
                if (TextUtils.isEmpty(goodsDetailCouponBean.getAct_show_name())) {
                    holder.tvExplainContent.setText(goodsDetailCouponBean.getCoupon_type());
                } else {
                    holder.tvExplainContent.setText(goodsDetailCouponBean.getAct_show_name());
                }
            }
        }
    }

    /**
     * The icon is made visible before the switch so that a row hidden for an earlier item shows
     * again; code 9 and every unlisted code hide it afterwards. Returns the city name for the
     * code, and unlisted codes, including 5, return the same name as code 1.
     */
    private String applyCityBrand(Holder holder, int brandId) {

        String carType;
        holder.mOnlineBrandIcon.setVisibility(View.VISIBLE);

        switch (brandId) {
            case 1:
                carType = "深圳";
                holder.mOnlineBrandIcon.setBackgroundResource(R.drawable.icon_shenzhen);
                break;
            case 2:
                carType = "南宁";
                holder.mOnlineBrandIcon.setBackgroundResource(R.drawable.icon_nanning);
                break;
            case 3:
                carType = "南昌";
                holder.mOnlineBrandIcon.setBackgroundResource(R.drawable.icon_nanchang);
                break;
            case 4:
                carType = "西安";
                holder.mOnlineBrandIcon.setBackgroundResource(R.drawable.icon_xian);
                break;
            case 6:
                carType = "哈尔滨";
                holder.mOnlineBrandIcon.setBackgroundResource(R.drawable.icon_haerbin);
                break;
            case 7:
                carType = "郑州";
                holder.mOnlineBrandIcon.setBackgroundResource(R.drawable.icon_zhengzhou);
                break;
            case 8:
                carType = "合肥";
                holder.mOnlineBrandIcon.setBackgroundResource(R.drawable.icon_hefei);
                break;
            case 9:
                carType = "德州";
                holder.mOnlineBrandIcon.setVisibility(View.GONE);
                break;
            case 10:
                carType = "重庆";
                holder.mOnlineBrandIcon.setBackgroundResource(R.drawable.icon_chongqing);
                break;
            default:
                carType = "深圳";
                holder.mOnlineBrandIcon.setVisibility(View.GONE);
                break;
        }

        return carType;
    }

    @Override
    public long getItemId(int position) {

        // The position doubles as the item id, so the id belongs to the row slot, not to the
        // coupon.
        return position;
    }

    @Override
    public int getItemCount() {

        // A null list gives zero rows, so bindHolder is never called for it.
        return coupons == null ? 0 : coupons.size();
    }

    /**
     * ButterKnife.bind fills each annotated field from the row view inside the constructor, so
     * every listed id must exist in item_content_getcoupon.
     */
    public final class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.cash_coupon_type)
        TextView cashCouponType;
        /**
         * 使用条件
         */
        @BindView(R.id.tv_explain)
        TextView tv_condition;
        @BindView(R.id.rl_content)
        LinearLayout rlContent;
        /**
         * 有效期
         */
        @BindView(R.id.textView_validate)
        TextView textViewValidate;
        /**
         * 券特殊说明
         */
        @BindView(R.id.tv_explain_content)
        TextView tvExplainContent;
        /**
         * 已经领取数
         */
        @BindView(R.id.quantity_coupon_received)
        TextView quantityCouponReceived;
        @BindView(R.id.use_rate_bar)
        ProgressBar useRateBar;
        /**
         * 剩余优惠券数
         */
        @BindView(R.id.quantity_coupon_left)
        TextView quantityCouponLeft;
        /**
         * 立即领取
         */
        @BindView(R.id.quick_button)
        TextView mQuickButton;
        @BindView(R.id.coupon_refund)
        TextView couponRefund;
        @BindView(R.id.common_get_coupon_layout)
        LinearLayout commonGetCouponLayout;
        @BindView(R.id.item_content_getcoupon)
        LinearLayout itemContentGetcoupon;
        @BindView(R.id.textView_info)
        AlwaysMarqueeScrollView tv_info;
        /**
         * 城市品牌
         */
        @BindView(R.id.online_coupon_brand_icon)
        ImageView mOnlineBrandIcon;

        public Holder(final View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Maps a status text to a colour. 已使用 and 已过期 give grey #c2c2c2; every other status, 未使用
     * included, gives #f8274e. status must be non-null.
     */
    public String getStatusColor(String status) {
        if (status.equals("未使用")) {
            return "#f8274e";
        } else if (status.equals("已使用") || status.equals("已过期")) {
            return "#c2c2c2";
        } else {
            return "#f8274e";
        }
    }

    /**
     * Passing null stops click reports without rebinding any row.
     */
    public void setOnCouponClickListener(OnCouponClickListener listener) {
        this.listener = listener;
    }

}
