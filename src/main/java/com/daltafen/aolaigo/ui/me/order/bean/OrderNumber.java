/*
 * Read-only holder for an OrderCount payload plus error and msg strings; nothing in the class
 * assigns them, so a new instance holds nulls.
 */
package com.daltafen.aolaigo.ui.me.order.bean;

/**
 * 各状态订单数量
 */
public class OrderNumber {
    private OrderCount data;
    private String error;
    private String msg;

    public OrderCount getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }
}
