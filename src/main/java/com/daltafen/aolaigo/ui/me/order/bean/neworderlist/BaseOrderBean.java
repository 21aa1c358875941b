/*
 * Base for the rows of an order list: five constants give the row kinds, and each row carries a
 * text order type and an int row type.
 */
package com.daltafen.aolaigo.ui.me.order.bean.neworderlist;

public  class BaseOrderBean {
    public static final int ORDER_ITEM_TYPE_PARENT = 0;
    public static final int ORDER_ITEM_TYPE_CHILD = 1;
    public static final int ORDER_ITEM_TYPE_CONTENT = 2;
    public static final int ORDER_ITEM_TYPE_PRICE = 3;
    public static final int ORDER_ITEM_TYPE_PAY_LOOK_OK__RESET_BUTTON = 4;

    private String order_type;
    /**
     * Kept separate from order_type; setting one never changes the other.
     */
    private int orderType;

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }
}
