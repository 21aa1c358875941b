/*
 * Holds four strings for a coupon: its code, an image URL, and start and end times. The times stay
 * as raw text, and every field is exposed only through a getter.
 */
package com.daltafen.aolaigo.ui.homenative.bean;

public class CouponQRCodeBean {
    private String act_code;
    private String img_url;
    private String end_time;
    private String start_time;

    public String getAct_code() {
        return act_code;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getStart_time() {
        return start_time;
    }
}
