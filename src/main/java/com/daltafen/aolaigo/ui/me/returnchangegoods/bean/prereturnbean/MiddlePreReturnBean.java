/*
 * Holds one item line within a child order: parent and child order ids, child order number, main
 * and inner SKU ids, detail code, product name, attributes, quantity, logo, original price, is_hwg
 * and is_overseas values, tag, source, brand and apply type. It extends BaseReturnBean with only
 * plain accessors and an empty setPreList. Nothing is computed or validated, and fields keep their
 * defaults (0, 0.0, null) until set.
 */
package com.daltafen.aolaigo.ui.me.returnchangegoods.bean.prereturnbean;

import java.util.List;

public class MiddlePreReturnBean extends BaseReturnBean {

    private int child_order_num;
    private String child_orderid;
    /**
     * main_sku and skuid_inner are separate strings, and no code here links or compares them.
     */
    private String main_sku;

    private int buy_type;
    private String detail_code;
    private String product_name;
    private String skuid_inner;
    private String sku_attributes;
    /**
     * buy_num is an int with no bounds, so zero or negative values are stored as given.
     */
    private int buy_num;
    private String logo;
    /**
     * original_price is the only amount in this class. Unlike HeadPreReturnBean, it has no
     * pay_money or total_money.
     */
    private double original_price;
    private int is_hwg;
    /**
     * is_overseas is an int here, as in BottomPreReturnBean, while GoodsEntity holds it as a
     * String.
     */
    private int is_overseas;
    private String pro_tag;
    private int pro_source;
    private String brand_name;
    /**
     * apply_type is a bare int with no constants in this class, so its allowed values are decided
     * outside it.
     */
    private int apply_type;


    public String getParent_orderid() {
        return parent_orderid;
    }

    public void setParent_orderid(String parent_orderid) {
        this.parent_orderid = parent_orderid;
    }

    /**
     * Declared after its accessors. Java allows a field anywhere in the class body, so its
     * position has no effect, and it starts as null like the other strings.
     */
    private String parent_orderid;

    public int getChild_order_num() {
        return child_order_num;
    }

    public void setChild_order_num(int child_order_num) {
        this.child_order_num = child_order_num;
    }

    public String getChild_orderid() {
        return child_orderid;
    }

    public void setChild_orderid(String child_orderid) {
        this.child_orderid = child_orderid;
    }

    public String getMain_sku() {
        return main_sku;
    }

    public void setMain_sku(String main_sku) {
        this.main_sku = main_sku;
    }

    public int getBuy_type() {
        return buy_type;
    }

    public void setBuy_type(int buy_type) {
        this.buy_type = buy_type;
    }

    public String getDetail_code() {
        return detail_code;
    }

    public void setDetail_code(String detail_code) {
        this.detail_code = detail_code;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getSkuid_inner() {
        return skuid_inner;
    }

    public void setSkuid_inner(String skuid_inner) {
        this.skuid_inner = skuid_inner;
    }

    public String getSku_attributes() {
        return sku_attributes;
    }

    public void setSku_attributes(String sku_attributes) {
        this.sku_attributes = sku_attributes;
    }

    public int getBuy_num() {
        return buy_num;
    }

    public void setBuy_num(int buy_num) {
        this.buy_num = buy_num;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public double getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(double original_price) {
        this.original_price = original_price;
    }

    public int getIs_hwg() {
        return is_hwg;
    }

    public void setIs_hwg(int is_hwg) {
        this.is_hwg = is_hwg;
    }

    public int getIs_overseas() {
        return is_overseas;
    }

    public void setIs_overseas(int is_overseas) {
        this.is_overseas = is_overseas;
    }

    public String getPro_tag() {
        return pro_tag;
    }

    public void setPro_tag(String pro_tag) {
        this.pro_tag = pro_tag;
    }

    public int getPro_source() {
        return pro_source;
    }

    public void setPro_source(int pro_source) {
        this.pro_source = pro_source;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public int getApply_type() {
        return apply_type;
    }

    public void setApply_type(int apply_type) {
        this.apply_type = apply_type;
    }

    /**
     * Empty override of the BaseReturnBean hook, so the list argument is not stored.
     */
    @Override
    public void setPreList(List<PreApplyReturnBean.DataEntity.OrdersEntity> list) {

    }
}
