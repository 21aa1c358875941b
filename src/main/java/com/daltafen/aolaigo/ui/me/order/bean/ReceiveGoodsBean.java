/*
 * Carries the fields of a receive-goods result: an error code and message plus flags and values
 * about the order. It has only the implicit no-argument constructor, and each getter returns
 * exactly what its setter stored, with no conversion.
 */
package com.daltafen.aolaigo.ui.me.order.bean;

public class ReceiveGoodsBean {
    private String error;
    private String msg;
    /**
     * Object-typed fields such as this one keep whatever value was set, so a reader must check the
     * runtime type before casting.
     */
    private Object hour;
    private Object data;
    /**
     * Int fields here start at 0 and stay there if never set, so a stored 0 cannot be told apart
     * from a missing value.
     */
    private int is_overseas;
    private int order_type;
    private int is_create_group;
    private Object group_id;
    private int group_status;
    private Object content_title;
    private Object content_message;
    private Object fenqi;
    /**
     * A double starts at 0.0 and holds binary fractions, so a sum like 0.1 + 0.2 is not exactly
     * 0.3; round it before display.
     */
    private double original_money;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getHour() {
        return hour;
    }

    public void setHour(Object hour) {
        this.hour = hour;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public int getIs_overseas() {
        return is_overseas;
    }

    public void setIs_overseas(int is_overseas) {
        this.is_overseas = is_overseas;
    }

    public int getOrder_type() {
        return order_type;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public int getIs_create_group() {
        return is_create_group;
    }

    public void setIs_create_group(int is_create_group) {
        this.is_create_group = is_create_group;
    }

    public Object getGroup_id() {
        return group_id;
    }

    public void setGroup_id(Object group_id) {
        this.group_id = group_id;
    }

    public int getGroup_status() {
        return group_status;
    }

    public void setGroup_status(int group_status) {
        this.group_status = group_status;
    }

    public Object getContent_title() {
        return content_title;
    }

    public void setContent_title(Object content_title) {
        this.content_title = content_title;
    }

    public Object getContent_message() {
        return content_message;
    }

    public void setContent_message(Object content_message) {
        this.content_message = content_message;
    }

    public Object getFenqi() {
        return fenqi;
    }

    public void setFenqi(Object fenqi) {
        this.fenqi = fenqi;
    }

    public double getOriginal_money() {
        return original_money;
    }

    public void setOriginal_money(double original_money) {
        this.original_money = original_money;
    }
}
