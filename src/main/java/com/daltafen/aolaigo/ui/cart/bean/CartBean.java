package com.daltafen.aolaigo.ui.cart.bean;

public class CartBean {
    private boolean check;
    private String goods_id;
    private boolean huanGouPic;
    private String item_total_promotion;
    private String store;
    private int goods_amount;
    private String goods_status;
    private boolean edit;
    private boolean gift;
    private String cart_main_code;
    private String cart_detail_code;
    private String is_exclusive_price;
    private String goods_title;
    private String goods_attr;
    private String goods_pice;
    private String goods_gift;
    private String item_sub_total;
    private String imgUrl;

    public boolean isCheck() {
        return check;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public boolean isHuanGouPic() {
        return huanGouPic;
    }

    public String getItem_total_promotion() {
        return item_total_promotion;
    }

    public String getStore() {
        return store;
    }

    public int getGoods_amount() {
        return goods_amount;
    }

    public String getGoods_status() {
        return goods_status;
    }

    public boolean isEdit() {
        return edit;
    }

    public boolean isGift() {
        return gift;
    }

    public String getCart_main_code() {
        return cart_main_code;
    }

    public String getCart_detail_code() {
        return cart_detail_code;
    }

    public String getIs_exclusive_price() {
        return is_exclusive_price;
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

    public String getGoods_gift() {
        return goods_gift;
    }

    public String getItem_sub_total() {
        return item_sub_total;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setGoods_amount(int goods_amount) {
        this.goods_amount = goods_amount;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
