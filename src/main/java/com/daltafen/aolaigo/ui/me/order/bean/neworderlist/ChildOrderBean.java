/*
 * Holds the data for one child row of an order list. To the inherited type fields it adds the
 * order and sub-order ids, payment amounts and times, and status and delivery values. Every field
 * has a plain getter and setter, so the class keeps no rule between them.
 */
package com.daltafen.aolaigo.ui.me.order.bean.neworderlist;

public class ChildOrderBean extends BaseOrderBean {
    /**
     * Both order_id and suborder_id are Strings, so ids must be matched with equals, not ==.
     */
    private String order_id;
    /**
     * Downpayment and tailpayment are independent ints that default to 0; nothing here ties them
     * to each other or to a total.
     */
    private int downpayment;
    private int tailpayment;
    private int order_status_ext;
    /**
     * Times are kept as text and never parsed, so a caller must convert them before comparing
     * them.
     */
    private String downpayment_endtime;
    private String tailpayment_starttime;
    private String endtime;
    /**
     * An int flag that reads 0 when never set.
     */
    private int order_isgroup;
    private String suborder_id;
    /**
     * The text status and order_status_value are stored apart; setting one leaves the other as it
     * was.
     */
    private String order_status;
    /**
     * delivery_status and delivery_method both read 0 until set, the same as an unset value.
     */
    private int delivery_status;
    private int order_status_value;
    private int delivery_method;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public int getDownpayment() {
        return downpayment;
    }

    public void setDownpayment(int downpayment) {
        this.downpayment = downpayment;
    }

    public int getTailpayment() {
        return tailpayment;
    }

    public void setTailpayment(int tailpayment) {
        this.tailpayment = tailpayment;
    }

    public int getOrder_status_ext() {
        return order_status_ext;
    }

    public void setOrder_status_ext(int order_status_ext) {
        this.order_status_ext = order_status_ext;
    }

    public String getDownpayment_endtime() {
        return downpayment_endtime;
    }

    public void setDownpayment_endtime(String downpayment_endtime) {
        this.downpayment_endtime = downpayment_endtime;
    }

    public String getTailpayment_starttime() {
        return tailpayment_starttime;
    }

    public void setTailpayment_starttime(String tailpayment_starttime) {
        this.tailpayment_starttime = tailpayment_starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public int getOrder_isgroup() {
        return order_isgroup;
    }

    public void setOrder_isgroup(int order_isgroup) {
        this.order_isgroup = order_isgroup;
    }

    public String getSuborder_id() {
        return suborder_id;
    }

    public void setSuborder_id(String suborder_id) {
        this.suborder_id = suborder_id;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public int getOrder_status_value() {
        return order_status_value;
    }

    public void setOrder_status_value(int order_status_value) {
        this.order_status_value = order_status_value;
    }

    public int getDelivery_status() {
        return delivery_status;
    }

    public void setDelivery_status(int delivery_status) {
        this.delivery_status = delivery_status;
    }

    public int getDelivery_method() {
        return delivery_method;
    }

    public void setDelivery_method(int delivery_method) {
        this.delivery_method = delivery_method;
    }
}
