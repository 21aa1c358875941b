package com.daltafen.aolaigo.ui.me.coupon.bean;

public class CouponBean {
    private String error;

    public String getError() {
        return error;
    }
}
