/*
 * Models the cart summary: price totals, selected and total counts, settle-button and select-all
 * flags, free-shipping text, and a list of ListEntity groups. Those groups in turn nest
 * GoodsEntity and GoodsListEntity entries. Every value is a String or a list and stays null until
 * its setter is called. No method computes or checks anything, so totals, counts and flags reach
 * callers exactly as they were set.
 */
package com.daltafen.aolaigo.ui.cart.bean.cartbean;

import java.util.List;

public class DataEntity {
    //商品原价总价
    private String total_sale_price;
    //商品优惠后的总价
    private String youhui_price;
    // 选中的商品总价
    private String selected_total_price;
    // 涉及满减的选中商品减去优惠, 金额不含邮费
    private String manjian_youhui_price;
    //	支付金额
    private String real_price;
    // 已选数量
    private String checked_count;
    // 全部数量
    private String all_sku_count;
    //结算按钮 1可用 0 不可用
    private String settle_button_enable;
    // 选择全部标识 1 选中 0 未选中
    private String checked_all;
    // 满包邮信息
    private String ship_free_info;
    //商品列表
    private List<ListEntity> list;


    public void setTotal_sale_price(String total_sale_price) {
        this.total_sale_price = total_sale_price;
    }

    public void setYouhui_price(String youhui_price) {
        this.youhui_price = youhui_price;
    }

    public void setSelected_total_price(String selected_total_price) {
        this.selected_total_price = selected_total_price;
    }

    public void setManjian_youhui_price(String manjian_youhui_price) {
        this.manjian_youhui_price = manjian_youhui_price;
    }

    public void setReal_price(String real_price) {
        this.real_price = real_price;
    }

    public void setChecked_count(String checked_count) {
        this.checked_count = checked_count;
    }

    public void setAll_sku_count(String all_sku_count) {
        this.all_sku_count = all_sku_count;
    }

    /**
     * The flag is text, "1" or "0". Compare it as a string, for example
     * "1".equals(getSettle_button_enable()), which also returns false when the value is null.
     */
    public void setSettle_button_enable(String settle_button_enable) {
        this.settle_button_enable = settle_button_enable;
    }

    public void setChecked_all(String checked_all) {
        this.checked_all = checked_all;
    }

    public void setShip_free_info(String ship_free_info) {
        this.ship_free_info = ship_free_info;
    }

    /**
     * Stores the list reference as given, so later changes to that list show through getList.
     */
    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public String getTotal_sale_price() {
        return total_sale_price;
    }

    public String getYouhui_price() {
        return youhui_price;
    }

    public String getSelected_total_price() {
        return selected_total_price;
    }

    public String getManjian_youhui_price() {
        return manjian_youhui_price;
    }

    public String getReal_price() {
        return real_price;
    }

    public String getChecked_count() {
        return checked_count;
    }

    public String getAll_sku_count() {
        return all_sku_count;
    }

    public String getSettle_button_enable() {
        return settle_button_enable;
    }

    public String getChecked_all() {
        return checked_all;
    }

    public String getShip_free_info() {
        return ship_free_info;
    }

    /**
     * Returns the stored reference itself, not a copy, or null if it was never set. Callers should
     * check for null before iterating.
     */
    public List<ListEntity> getList() {
        return list;
    }
}
