/*
 * Describes one sub-order: its id, a status as both text and a number, timing, money, and the
 * goods it contains as a list of GoodsEntity. It is a plain holder with paired setters and
 * getters. Its toString prints every field, including the whole goods list, so printing a
 * ChildsEntity also prints each GoodsEntity in it.
 */
package com.daltafen.aolaigo.ui.me.order.bean.orderlist;

import java.util.List;

public class ChildsEntity {
    private String suborder_id;
    private int id_pass;
    private int is_hwg;
    /**
     * order_status and order_status_value are set independently; nothing here keeps the text and
     * the number in agreement.
     */
    private String order_status;
    private int order_status_value;
    private String receipt_end_time;
    private double total_money;
    /**
     * freight is an int here, while total_money and pay_money are doubles, so this field cannot
     * hold a freight with a fractional part.
     */
    private int freight;
    private int goods_amount;
    private int gift_amount;
    private double pay_money;
    private List<GoodsEntity> goods;

    public void setSuborder_id(String suborder_id) {
        this.suborder_id = suborder_id;
    }

    public void setId_pass(int id_pass) {
        this.id_pass = id_pass;
    }

    public void setIs_hwg(int is_hwg) {
        this.is_hwg = is_hwg;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public void setOrder_status_value(int order_status_value) {
        this.order_status_value = order_status_value;
    }

    public void setReceipt_end_time(String receipt_end_time) {
        this.receipt_end_time = receipt_end_time;
    }

    public void setTotal_money(double total_money) {
        this.total_money = total_money;
    }

    public void setFreight(int freight) {
        this.freight = freight;
    }

    public void setPay_money(double pay_money) {
        this.pay_money = pay_money;
    }

    public void setGoods_amount(int goods_amount) {
        this.goods_amount = goods_amount;
    }

    public void setGift_amount(int gift_amount) {
        this.gift_amount = gift_amount;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getGoods.
     */
    public void setGoods(List<GoodsEntity> goods) {
        this.goods = goods;
    }

    public String getSuborder_id() {
        return suborder_id;
    }

    public int getId_pass() {
        return id_pass;
    }

    public int getIs_hwg() {
        return is_hwg;
    }

    public String getOrder_status() {
        return order_status;
    }

    public int getOrder_status_value() {
        return order_status_value;
    }

    public String getReceipt_end_time() {
        return receipt_end_time;
    }

    public double getTotal_money() {
        return total_money;
    }

    public int getFreight() {
        return freight;
    }

    public double getPay_money() {
        return pay_money;
    }

    public int getGoods_amount() {
        return goods_amount;
    }

    public int getGift_amount() {
        return gift_amount;
    }

    public List<GoodsEntity> getGoods() {
        return goods;
    }

    /**
     * Builds the text by string concatenation. A null String field appears as 'null' inside its
     * quotes, and a null goods list appears as plain null. A non-empty list prints as [ ... ],
     * using GoodsEntity.toString for each entry.
     */
    @Override
    public String toString() {
        return "ChildsEntity{" +
                "suborder_id='" + suborder_id + '\'' +
                ", id_pass=" + id_pass +
                ", is_hwg=" + is_hwg +
                ", order_status='" + order_status + '\'' +
                ", order_status_value=" + order_status_value +
                ", receipt_end_time='" + receipt_end_time + '\'' +
                ", total_money=" + total_money +
                ", freight=" + freight +
                ", goods_amount=" + goods_amount +
                ", gift_amount=" + gift_amount +
                ", pay_money=" + pay_money +
                ", goods=" + goods +
                '}';
    }
}
