/*
 * Holds a single message string, exposed read-only through getMsg.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.bean;

public class GetCouponBean {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
