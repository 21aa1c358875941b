/*
 * Adds order status and group values to a goods entry; being a BaseContentOrderBean, it can also
 * sit in a List typed for that base.
 */
package com.daltafen.aolaigo.ui.me.order.bean.neworderlist;

public class GroupContentOrderBean extends BaseContentOrderBean {
    private int order_status_ext;
    private int order_status_value;
    /**
     * An int, so it reads 0 when never set.
     */
    private int group_id;

    public int getOrder_status_ext() {
        return order_status_ext;
    }

    public void setOrder_status_ext(int order_status_ext) {
        this.order_status_ext = order_status_ext;
    }

    public int getOrder_status_value() {
        return order_status_value;
    }

    public void setOrder_status_value(int order_status_value) {
        this.order_status_value = order_status_value;
    }

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }
}
