/*
 * Product line of an order: image, title, attributes, quantity, price, ids, source and tag, plus
 * overseas, gift and preferential-amount values, exposed through getters only. The types are
 * mixed: is_overseas is an int while is_hwg and is_gift are strings, and goods_price is an int
 * while pref_money is a double, so checks and sums must use the matching type.
 */
package com.daltafen.aolaigo.ui.me.order.bean;

public class GoodBean {
    private String goods_img;
    private String goods_title;
    private String goods_attr;
    private int goods_amount;
    private int is_overseas;
    private String is_hwg;
    private String goods_pid;
    private String source;
    private String tag;
    private int goods_price;
    private String goods_id;
    private String is_gift;
    private double pref_money;

    public String getGoods_img() {
        return goods_img;
    }

    public String getGoods_title() {
        return goods_title;
    }

    public String getGoods_attr() {
        return goods_attr;
    }

    public int getGoods_amount() {
        return goods_amount;
    }

    public int getIs_overseas() {
        return is_overseas;
    }

    public String getIs_hwg() {
        return is_hwg;
    }

    public String getGoods_pid() {
        return goods_pid;
    }

    public String getSource() {
        return source;
    }

    public String getTag() {
        return tag;
    }

    public int getGoods_price() {
        return goods_price;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getIs_gift() {
        return is_gift;
    }

    public double getPref_money() {
        return pref_money;
    }
}
