package com.daltafen.aolaigo.ui.me.coupon.bean;

/** 我的优惠券列表: CouponFragment 再把它转回 JSON 读 data (列表) 和 data1 (服务器时间) */
public class CouponBean {
    private String error;
    private String msg;
    private com.google.gson.JsonElement data;
    private String data1;

    public String getError() {
        return error;
    }
}
