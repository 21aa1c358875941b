/*
 * Describes one trade-up item offered in a cart group: id, image, title, attributes, price,
 * checked mark, stock and status. All of these are held as Strings with no checks.
 */
package com.daltafen.aolaigo.ui.cart.bean.cartbean;

public class ExchangeGoodsEntity {
    //	换购商品id
    private String goods_id;
    //	换购商品图片url
    private String goods_img;
    // 换购商品标题
    private String goods_title;
    //	换购商品属性
    private String goods_attr;
    // 换购商品价格
    private String goods_pice;
    // 换购商品选中标记
    private String goods_checked;
    // 换购商品库存
    private String store;
    // 换购商品状态 00正常 01已满
    private String goods_status;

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

    /**
     * The price field is named goods_pice, the same as the field in GoodsListEntity. The text must
     * be parsed before any arithmetic.
     */
    public void setGoods_pice(String goods_pice) {
        this.goods_pice = goods_pice;
    }

    public void setGoods_checked(String goods_checked) {
        this.goods_checked = goods_checked;
    }

    public void setStore(String store) {
        this.store = store;
    }

    /**
     * Status is a two-character code, so compare it against "00" or "01" as text. A check for "0"
     * or "1" would never match.
     */
    public void setGoods_status(String goods_status) {
        this.goods_status = goods_status;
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

    public String getGoods_pice() {
        return goods_pice;
    }

    public String getGoods_checked() {
        return goods_checked;
    }

    /**
     * Stock comes back as text, or null when it was never set.
     */
    public String getStore() {
        return store;
    }

    public String getGoods_status() {
        return goods_status;
    }
}
