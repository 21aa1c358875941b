/*
 * Read-only record of four coupon fields, all Strings, including coupon_money and coupon_num, so
 * callers must parse them before any arithmetic.
 */
package com.daltafen.aolaigo.ui.me.order.bean;

public class SendCoupons {
    private String coupon_money;
    private String coupon_type;
    private String coupon_num;
    private String coupon_status;

    public String getCoupon_money() {
        return coupon_money;
    }

    public String getCoupon_type() {
        return coupon_type;
    }

    public String getCoupon_num() {
        return coupon_num;
    }

    public String getCoupon_status() {
        return coupon_status;
    }
}
