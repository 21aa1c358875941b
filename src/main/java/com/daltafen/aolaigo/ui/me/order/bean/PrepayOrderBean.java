/*
 * Holds the data for one order awaiting payment as six text fields: number, name, description,
 * amount, and the receiver's name and address. Values go in through the six-argument constructor,
 * or through the setters after the empty constructor. The getters return them unchanged; nothing
 * is parsed or checked, so the amount stays text.
 */
package com.daltafen.aolaigo.ui.me.order.bean;

public class PrepayOrderBean {
    /**
     * 订单号
     */
    private String order_no;
    /**
     * 订单名称
     */
    private String order_name;
    /**
     * 订单描述
     */
    private String order_desc;
    /**
     * 订单金额
     */
    private String order_fee;
    /**
     * 收货人姓名
     */
    private String adr_name;
    /**
     * 收货人地址
     */
    private String adr_detail;

    /**
     * Leaves every field null until its setter is called.
     */
    public PrepayOrderBean() {
    }

    /**
     * All six parameters are Strings, so swapping two arguments still compiles; keep the order of
     * order number, name, description, amount, receiver name, address.
     */
    public PrepayOrderBean(String order_no, String order_name, String order_desc, String order_fee, String adr_name, String adr_detail) {
        this.order_no = order_no;
        this.order_name = order_name;
        this.order_desc = order_desc;
        this.order_fee = order_fee;
        this.adr_name = adr_name;
        this.adr_detail = adr_detail;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getOrder_name() {
        return order_name;
    }

    public void setOrder_name(String order_name) {
        this.order_name = order_name;
    }

    public String getOrder_desc() {
        return order_desc;
    }

    public void setOrder_desc(String order_desc) {
        this.order_desc = order_desc;
    }

    public String getOrder_fee() {
        return order_fee;
    }

    public void setOrder_fee(String order_fee) {
        this.order_fee = order_fee;
    }

    public String getAdr_name() {
        return adr_name;
    }

    public void setAdr_name(String adr_name) {
        this.adr_name = adr_name;
    }

    public String getAdr_detail() {
        return adr_detail;
    }

    public void setAdr_detail(String adr_detail) {
        this.adr_detail = adr_detail;
    }
}
