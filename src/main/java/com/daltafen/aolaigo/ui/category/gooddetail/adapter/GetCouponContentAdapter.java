/*
 * Fills one coupon row from a GoodsDetailCouponBean: a title made of the coupon type and a fixed
 * suffix, the range text, a value line chosen by coupon type, and the start-end validity. Amounts
 * in the 优惠券 line are rounded to whole numbers by formatAmount.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.GoodsDetailCouponBean;

import java.util.List;

public class GetCouponContentAdapter extends BaseQuickAdapter<GoodsDetailCouponBean> {


    public GetCouponContentAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDetailCouponBean item) {
        bindCoupon(helper, item);
    }

    protected void bindCoupon(BaseViewHolder holder, GoodsDetailCouponBean entity) {
        holder.setText(R.id.textView_money,entity.getCoupon_type()+"-"+"网购");
        holder.setText(R.id.tv_explain,entity.getRange_type_text());
        // getDenomination must not return null, because trim is called on it before the type is
        // checked.
        String duomin = entity.getDenomination().trim();
        String coupon_type=entity.getCoupon_type();
        if(coupon_type!=null){
            if(coupon_type.equals("现金券")){
                holder.setText(R.id.textView_info,"¥" + duomin);
            }else if(coupon_type.equals("优惠券")){
                // For 优惠券 the line reads 满, threshold, 减, amount. For example, use_condition
                // "100.00" and denomination "20.5" give 满100减21.
                String user_condition=formatAmount(entity.getUse_condition());
                String jianmin=formatAmount(entity.getDenomination());
                holder.setText(R.id.textView_info,"满"+ user_condition  + "减" + jianmin);
            }else if(coupon_type.equals("折扣券")){
                holder.setText(R.id.textView_info,coupon_type);
            }else if(coupon_type.equals("抵用券")){
                holder.setText(R.id.textView_info,coupon_type);
            }else if(coupon_type.equals("满免券")){
                holder.setText(R.id.textView_info,"抵用券");
            }
        }

        holder.setText(R.id.textView_validate,entity.getStart_time()+"-"+entity.getEnd_time());

    }

    //格式化金额
    private String formatAmount(String amount) {
        // Rounds half up through Math.round, so "99.6" gives "100". A null or non-numeric amount
        // makes Double.parseDouble throw.
        return String.valueOf((int)Math.round(Double.parseDouble(amount)));
    }

}
