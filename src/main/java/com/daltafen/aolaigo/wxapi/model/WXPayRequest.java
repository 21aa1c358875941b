package com.daltafen.aolaigo.wxapi.model;

/** 微信支付下单参数. */
public class WXPayRequest {
    private String order_id;
    private String goods_name;
    private String goods_desc;
    private String store_id;
    private String pay_time;
    private String total_fee;

    public WXPayRequest(String order_id, String goods_name, String goods_desc, String store_id, String pay_time,
                        String total_fee) {
        this.order_id = order_id;
        this.goods_name = goods_name;
        this.goods_desc = goods_desc;
        this.store_id = store_id;
        this.pay_time = pay_time;
        this.total_fee = total_fee;
    }
}
