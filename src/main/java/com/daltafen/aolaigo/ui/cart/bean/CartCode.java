/*
 * Holds one cart-change request as plain String fields: the item id, the cart and detail codes, a
 * new amount, an increase/decrease flag and a selection flag. Nothing is validated or converted,
 * so numeric values such as the amount must be parsed by whoever reads them.
 */
package com.daltafen.aolaigo.ui.cart.bean;

public class CartCode {
    //购物车商品id
    private String goods_id;
    //购物车中购买数量
    private String goods_amount;
    //购物车商品数量改变的标识1-增加 2-减少
    private String change_type;
    //购物车编码cart_main_code
    private String cart_main_code;
    //购物车明细编码cart_detail_code
    private String cart_detail_code;
    //选中购物车商品标识 0 取消选中 1 选中商品，为空时取反
    private String goods_selected = "1";

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_amount() {
        return goods_amount;
    }

    public void setGoods_amount(String goods_amount) {
        this.goods_amount = goods_amount;
    }

    public String getChange_type() {
        return change_type;
    }

    public void setChange_type(String change_type) {
        this.change_type = change_type;
    }

    /**
     * Returns "1" on a new object because the field starts at "1". It becomes null only if the
     * setter is passed null.
     */
    public String getGoods_selected() {
        return goods_selected;
    }

    public void setGoods_selected(String goods_selected) {
        this.goods_selected = goods_selected;
    }

    public String getCart_main_code() {
        return cart_main_code;
    }

    public void setCart_main_code(String cart_main_code) {
        this.cart_main_code = cart_main_code;
    }

    public String getCart_detail_code() {
        return cart_detail_code;
    }

    public void setCart_detail_code(String cart_detail_code) {
        this.cart_detail_code = cart_detail_code;
    }
}
