/*
 * Binds coupon rows. Each item is cast to GoodsDetailCouponBean, its label is built from the
 * coupon type and amounts, and taps on tv_getcoupon are registered for the adapter's child-click
 * handling.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.GoodsDetailCouponBean;

import java.util.List;

public class CmsGetCouponAdapter extends BaseQuickAdapter {

    /**
     * Overwritten by each couponText call, so it only holds the type of the row bound most
     * recently.
     */
    private String couponType;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindCoupon(helper, (GoodsDetailCouponBean) item);
    }

    public CmsGetCouponAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    protected void bindCoupon(BaseViewHolder helper, GoodsDetailCouponBean item) {
        helper.setText(R.id.tv_cms_getcoupon, couponText(item));
        helper.addOnClickListener(R.id.tv_getcoupon);
    }

    private String couponText(GoodsDetailCouponBean coupon) {
        String condition_str = coupon.getUse_condition();
        Double.parseDouble(condition_str);
        couponType = coupon.getCoupon_type();
        String couponNum = coupon.getDenomination().trim(); //面值
        // "现金券" shows "¥" plus the trimmed denomination; "优惠券" shows the use condition and the
        // denomination rounded to whole numbers, so 199.0 and 20.5 give "满199减21"; "满免券" is shown
        // as "抵用券"; any other type is shown as itself, and a null type returns null.
        if (couponType != null) {
            if (couponType.equals("现金券")) { //显示现金券
                return "¥" + couponNum;
            } else if (couponType.equals("优惠券")) { //显示优惠券金
                return "满" + formatRounded(coupon.getUse_condition()) + "减" + formatRounded(coupon.getDenomination());
            } else if (couponType.equals("折扣券")) { //显示折扣券
                return couponType;
            } else if (couponType.equals("免邮券")) { //显示免邮券
                return couponType;
            } else if (couponType.equals("抵用券")) {
                return couponType;
            } else if (couponType.equals("满免券")) {
                couponType = "抵用券";
                return couponType;
            }
        }
        return couponType;
    }

    /**
     * Math.round rounds half up before the int cast, so "99.5" gives "100"; a non-numeric string
     * throws NumberFormatException.
     */
    private String formatRounded(String couper) {
        double d = Double.parseDouble(couper);
        return String.valueOf((int) (Math.round(d)));
    }

    /**
     * Truncates toward zero instead of rounding, so "12.9" gives "12" and "-1.5" gives "-1".
     */
    public String  toIntString(String number){
        double val=Double.parseDouble(number);
        return String.valueOf((int) val);
    }
}
