/*
 * Carries coupon rule details as plain fields: six strings, an int coupon_sort and a list of
 * StoresListEntity. Each field has a getter and a setter that return or store the value as given.
 */
package com.daltafen.aolaigo.ui.me.coupon.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Being Serializable lets an instance go through Java serialization. No serialVersionUID is
 * declared, so adding, removing or renaming a field changes the computed id, and copies serialized
 * earlier then fail to read.
 */
public class CouponRulesDetails implements Serializable {

    private String RangeType_stores;
    private String coupon_rules;
    private String note_items;
    private String use_range;
    private String param_code;
    private String range_type;
    private int coupon_sort;

    public String getRangeType_stores() {
        return RangeType_stores;
    }

    public void setRangeType_stores(String RangeType_stores) {
        this.RangeType_stores = RangeType_stores;
    }

    public List<StoresListEntity> getStoreList() {
        return storeList;
    }

    public void setStoreList(List<StoresListEntity> storeList) {
        this.storeList = storeList;
    }

    /**
     * Declared below its accessors but still an ordinary field. Serialization succeeds only if the
     * list and its StoresListEntity elements are serializable.
     */
    private List<StoresListEntity> storeList;

    public int getCoupon_sort() {
        return coupon_sort;
    }

    public void setCoupon_sort(int coupon_sort) {
        this.coupon_sort = coupon_sort;
    }

    public String getRange_type() {
        return range_type;
    }

    public void setRange_type(String range_type) {
        this.range_type = range_type;
    }

    public String getCoupon_rules() {
        return coupon_rules;
    }

    public void setCoupon_rules(String coupon_rules) {
        this.coupon_rules = coupon_rules;
    }

    public String getNote_items() {
        return note_items;
    }

    public void setNote_items(String note_items) {
        this.note_items = note_items;
    }

    public String getUse_range() {
        return use_range;
    }

    public void setUse_range(String use_range) {
        this.use_range = use_range;
    }

    public String getParam_code() {
        return param_code;
    }

    public void setParam_code(String param_code) {
        this.param_code = param_code;
    }


}
