/*
 * Wraps an OrderDetailBean under data, exposed through one getter with no setter.
 */
package com.daltafen.aolaigo.ui.me.order.bean;

public class OrderDetailResponse {
    private OrderDetailBean data;

    public OrderDetailBean getData() {
        return data;
    }
}
