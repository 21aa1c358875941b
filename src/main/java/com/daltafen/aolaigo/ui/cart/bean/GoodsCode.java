/*
 * Carries one cart line's identifiers and purchase counts as Strings. An object is either built
 * empty and filled through setters, or built through the three-argument constructor.
 */
package com.daltafen.aolaigo.ui.cart.bean;

/**
 * 购物车商品bean
 */
public class GoodsCode {
    // 购物车商品id
    private String goods_id;
    // 购物车编码cart_main_code
    private String cart_main_code;
    // 购物车商品明细编码cart_detail_code
    private String cart_detail_code;
    // 购物车中购买数量
    private String buy_qty;
    //商品数量
    private String qty;

    public GoodsCode() {
    }


    /**
     * Sets only the cart code, detail code and buy count. goods_id and qty stay null until their
     * setters are called.
     */
    public GoodsCode(String cart_main_code, String cart_detail_code, String buy_qty) {
        this.cart_main_code = cart_main_code;
        this.cart_detail_code = cart_detail_code;
        this.buy_qty = buy_qty;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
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

    public String getBuy_qty() {
        return buy_qty;
    }

    public void setBuy_qty(String buy_qty) {
        this.buy_qty = buy_qty;
    }

    /**
     * qty is a separate field from buy_qty, and nothing in this class keeps the two in step.
     */
    public String getQty() {
        return qty;
    }
    public void setQty(String qty) {
        this.qty = qty;
    }

    @Override
    public String toString() {
        // Prints only the cart code, detail code and buy count, so goods_id and qty never appear
        // in this output. Unset fields print as the text null.
        return "GoodsCode{" +
                "cart_main_code='" + cart_main_code + '\'' +
                ", cart_detail_code='" + cart_detail_code + '\'' +
                ", buy_qty='" + buy_qty + '\'' +
                '}';
    }
}
