/*
 * Mutable order-list row for one goods line, adding order, sub-order and goods fields to
 * BaseOrderBean. Each field declared here has a setter, so a row can be assembled field by field.
 * Unset ints read back as 0 and Strings as null.
 */
package com.daltafen.aolaigo.ui.me.order.bean.neworderlist;

public class BaseContentOrderBean extends BaseOrderBean {
    private String tag;
    /**
     * is_hwg is an int here but a String in Details, GoodListBean and ReturnExChangeGood, so
     * copying from those needs Integer.parseInt, which throws NumberFormatException on null or
     * non-numeric text.
     */
    private int is_hwg;
    /**
     * source is likewise an int here but a String in the settlement beans, so the same parsing
     * rule applies.
     */
    private int source;
    private String goods_title;
    private int is_overseas;
    private String order_id;
    private String suborder_id;
    private String goods_img;
    private String goods_attr;
    /**
     * goods_amount is an int, while ReturnExChangeGood keeps its num as a String that must be
     * parsed before it can be stored here.
     */
    private int goods_amount;
    private int is_gift;
    private String detail_id;
    private String goods_id;
    /**
     * goods_price is a double, so adding several rows can pick up binary rounding, e.g. 0.1 + 0.2
     * gives 0.30000000000000004.
     */
    private double goods_price;
    private int delivery_method;

    public String getTag() {
        return tag;
    }

    public int getIs_hwg() {
        return is_hwg;
    }

    public int getSource() {
        return source;
    }

    public String getGoods_title() {
        return goods_title;
    }

    public int getIs_overseas() {
        return is_overseas;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getSuborder_id() {
        return suborder_id;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public String getGoods_attr() {
        return goods_attr;
    }

    public int getGoods_amount() {
        return goods_amount;
    }

    public int getIs_gift() {
        return is_gift;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setSuborder_id(String suborder_id) {
        this.suborder_id = suborder_id;
    }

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

    public void setGoods_price(double goods_price) {
        this.goods_price = goods_price;
    }

    public void setGoods_amount(int goods_amount) {
        this.goods_amount = goods_amount;
    }

    public void setIs_hwg(int is_hwg) {
        this.is_hwg = is_hwg;
    }

    public void setIs_overseas(int is_overseas) {
        this.is_overseas = is_overseas;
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


    public void setDelivery_method(int delivery_method) {
        this.delivery_method = delivery_method;
    }
}
