/*
 * Feeds a RecyclerView with a list of overdue coupons, one card per item. setCoupons swaps the
 * list and redraws. onCreateViewHolder inflates a card, and its holder binds the views through
 * Butter Knife. onBindViewHolder picks the card's background and texts from the item's coupon_erp
 * and coupon_type, then wires the card click to the listener. The click handler calls the listener
 * directly, so setOnCouponClickListener has to run before a card can be tapped.
 */
package com.daltafen.aolaigo.ui.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.home.bean.OverdueCouponBean;

import java.util.List;

public class OverdueCouponAdapter extends RecyclerView.Adapter {

    /**
     * Null until setCoupons runs; while it is null, getItemCount reports zero, so no bind happens.
     */
    private List<OverdueCouponBean.OverdueData> coupons;
    private LayoutInflater inflater;
    private Context context;


    /**
     * Every card's click calls this with that card's coupon_erp.
     */
    private OnCouponClickListener couponListener;


    public void setCoupons(List<OverdueCouponBean.OverdueData> coupons) {
        this.coupons = coupons;
        // Redraws every row, because the whole list reference is replaced rather than edited.
        notifyDataSetChanged();
    }

    public OverdueCouponAdapter(Context context) {
        this.context = context;
        // The inflater is made once here and reused for every card.
        inflater = LayoutInflater.from(context);
    }

    public void setOnCouponClickListener(OnCouponClickListener listener) {
        this.couponListener = listener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing parent gives the card its layout params; false leaves attaching to the
        // RecyclerView.
        View inflate = inflater.inflate(R.layout.item_popup_window_overdue_coupon, parent, false);
        return new OverdueCouponView(inflate);
    }

    /**
     * 作用：正确刷新item数据，设置item点击等
     */

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {


        // A null item skips all binding, so the recycled views keep what they last showed.
        final OverdueCouponBean.OverdueData overdueData = coupons.get(position);

        if (holder instanceof OverdueCouponView) {

            if (overdueData != null) {

                String denomination = overdueData.getDenomination();
                String coupon_type = overdueData.getCoupon_type();
                String end_time = overdueData.getEnd_time();
                String range_type_text = overdueData.getRange_type_text();
                final String couponErp = overdueData.getCoupon_erp();
                String use_condition = overdueData.getUse_condition();

                // coupon_erp picks the style: "0" uses bg_coupon_02 with texts chosen by coupon
                // type, and "1" uses bg_coupon_01 with the amount and threshold. Any other value
                // matches no case, so background, amount and condition keep what the recycled
                // holder last showed.
                switch (couponErp) {


                    case "0":
                        ((OverdueCouponView) holder).mSettingBd.setBackgroundResource(R.drawable.bg_coupon_02);

                        // "优惠券" has no break and falls through to the "现金券" branch, so both show
                        // the amount. For example, denomination "50.00" with use_condition
                        // "100.00" gives "￥50" and "满100元使用"; use_condition null or "0.00" gives
                        // the no-threshold text.
                        switch (coupon_type) {
                            case "优惠券": // 优惠金额

                            case "现金券": // 优惠金额
                                ((OverdueCouponView) holder).mCouponAmount.setText(denomination != null ? "￥" + formatAmount(denomination) : "");
                                ((OverdueCouponView) holder).mCouponCondition.setText(use_condition == null || use_condition.equals("0.00") ? "无门槛使用" : "满" + formatAmount(use_condition) + "元使用");
                                break;
                            case "折扣券":
                                ((OverdueCouponView) holder).mCouponAmount.setText("折扣券");
                                ((OverdueCouponView) holder).mCouponCondition.setText("");
                                break;
                            case "免邮券":
                                ((OverdueCouponView) holder).mCouponAmount.setText("免邮券");
                                ((OverdueCouponView) holder).mCouponCondition.setText("无门槛使用");
                                break;
                            // Shows a fixed label in place of the amount, but still builds the
                            // threshold from use_condition.
                            case "满免券": // 优惠金额
                                ((OverdueCouponView) holder).mCouponAmount.setText("抵用券");
                                ((OverdueCouponView) holder).mCouponCondition.setText(use_condition == null || use_condition.equals("0.00") ? "无门槛使用" : "满" + formatAmount(use_condition) + "元使用");
                                break;
                            case "餐饮满减券":
                                ((OverdueCouponView) holder).mCouponAmount.setText("餐饮满减券");
                                ((OverdueCouponView) holder).mCouponCondition.setText("");
                                break;
                            case "餐饮折扣券":
                                ((OverdueCouponView) holder).mCouponAmount.setText("餐饮折扣券");
                                ((OverdueCouponView) holder).mCouponCondition.setText("");
                                break;
                            // 未知券类型
                            default: // 优惠金额
                                ((OverdueCouponView) holder).mCouponAmount.setText(denomination != null ? "￥" + formatAmount(denomination) : "");
                                ((OverdueCouponView) holder).mCouponCondition.setText(use_condition == null || use_condition.equals("0.00") ? "无门槛使用" : "满" + formatAmount(use_condition) + "元使用");
                                break;
                        }
                        break;
                    case "1":
                        ((OverdueCouponView) holder).mSettingBd.setBackgroundResource(R.drawable.bg_coupon_01);

                        ((OverdueCouponView) holder).mCouponAmount.setText(denomination != null ? "￥" + formatAmount(denomination) : "");
                        ((OverdueCouponView) holder).mCouponCondition.setText(use_condition == null || use_condition.equals("0.00") ? "无门槛使用" : "满" + formatAmount(use_condition) + "元使用");
                        break;
                }
                ((OverdueCouponView) holder).mCouponOverdueDate.setText(end_time != null ? formatDate(end_time) + "过期" : "");
                ((OverdueCouponView) holder).mCouponScope.setText(range_type_text != null ? range_type_text : "");

                // 条目点击事件
                ((OverdueCouponView) holder).mSettingBd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // couponErp is final so the anonymous class can capture it.
                        couponListener.onCouponClick(couponErp);
                    }
                });

            }

        }


    }

    /**
     * 作用：转换数字格式
     *
     * @param number
     */
    @NonNull
    private String formatAmount(String number) {
        // Expects two-decimal text. Above 10 a ".00" ending goes: "50.00" → "50". Otherwise a
        // trailing "0" goes: "12.50" → "12.5", "5.50" → "5.5". "5.00" → "5.0" → "5". "5.05" stays.
        // Non-numeric text throws NumberFormatException.
        if (Double.parseDouble(number) > 10 && number.endsWith(".00")) {
            number = number.substring(0, number.length() - 3);
        } else if (number.endsWith("0")) {
            number = number.substring(0, number.length() - 1);
            // Exactly "10.00" is not above 10, so it takes this branch: "10.0", then the ".0"
            // check leaves "10".
            if (number.contains(".0")) {
                number = number.substring(0, number.length() - 2);
            }
        }
        return number;
    }


    /**
     * 作用：去掉末尾3个字符，并把 "/" 换成 "."
     *
     * @param date 日期文本
     */
    private String formatDate(String date) {
        if (date != null && date.length() > 0) {
            // The caller only calls this for a non-null end_time and appends the expiry suffix to
            // the result.
            date = date.substring(0, date.length() - 3).replace("/", ".");
        } else {
            date = null;
        }
        return date;
    }

    /**
     * 作用：返回item数量
     */
    @Override
    public int getItemCount() {

        // The null check lets the list be shown before setCoupons.
        return coupons != null ? coupons.size() : 0;
    }

    /**
     * A non-static inner class, so each holder keeps a reference to the adapter.
     */
    public class OverdueCouponView extends RecyclerView.ViewHolder {

        @BindView(R.id.coupon_amount)
        TextView mCouponAmount;
        @BindView(R.id.coupon_use_condition)
        TextView mCouponCondition;
        @BindView(R.id.coupon_use_scope)
        TextView mCouponScope;
        @BindView(R.id.coupon_use_date)
        TextView mCouponOverdueDate;
        @BindView(R.id.coupon_back_ground)
        View mSettingBd;

        public OverdueCouponView(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView; onBindViewHolder relies on them being set.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The host of the list implements this to react to a coupon tap.
     */
    public interface OnCouponClickListener {

        /**
         * 条目点击接口，传券的 coupon_erp
         */
        void onCouponClick(String category_erp);

    }

}
