/*
 * Holds one goods row inside a ChildsEntity: ids, image, title, attribute text, a goods_pice
 * double, a quantity, a tag and int flags is_hwg, source and is_gift. Without name annotations,
 * any mapping by field name reads keys spelled exactly as these fields, goods_pice included. It
 * only stores and returns values.
 */
package com.daltafen.aolaigo.ui.me.order.bean;

public class GoodsEntity {
    private String detail_id;
    private String goods_id;
    private String goods_img;
    private String goods_title;
    private String goods_attr;
    /**
     * A double, so multiplying by goods_amount for a line total is inexact; e.g. 0.1 * 3 gives
     * 0.30000000000000004.
     */
    private double goods_pice;
    private int goods_amount;
    private int is_hwg;
    private int source;
    private String tag;
    /**
     * is_gift, is_hwg and source are plain ints with no values defined here; a row that is never
     * set keeps 0.
     */
    private int is_gift;

    public void setDetail_id(String detail_id) {
        this.detail_id = detail_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_img(String goods_img) {
        this.goods_img = goods_img;
    }

    public void setGoods_title(String goods_title) {
        this.goods_title = goods_title;
    }

    public void setGoods_attr(String goods_attr) {
        this.goods_attr = goods_attr;
    }

    public void setGoods_pice(double goods_pice) {
        this.goods_pice = goods_pice;
    }

    public void setGoods_amount(int goods_amount) {
        this.goods_amount = goods_amount;
    }

    public void setIs_hwg(int is_hwg) {
        this.is_hwg = is_hwg;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setIs_gift(int is_gift) {
        this.is_gift = is_gift;
    }

    public String getDetail_id() {
        return detail_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public String getGoods_title() {
        return goods_title;
    }

    public String getGoods_attr() {
        return goods_attr;
    }

    public double getGoods_pice() {
        return goods_pice;
    }

    public int getGoods_amount() {
        return goods_amount;
    }

    public int getIs_hwg() {
        return is_hwg;
    }

    public int getSource() {
        return source;
    }

    public String getTag() {
        return tag;
    }

    public int getIs_gift() {
        return is_gift;
    }
}
