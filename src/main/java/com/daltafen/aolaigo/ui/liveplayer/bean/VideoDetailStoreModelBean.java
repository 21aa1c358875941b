/*
 * Holds store details as nine strings: logo image, name, address, business days, business hours,
 * phone, shop count, an id and a shoppe id. Every field, the count included, stays text, so
 * callers parse any numbers themselves, and only getters are offered.
 */
package com.daltafen.aolaigo.ui.liveplayer.bean;

public class VideoDetailStoreModelBean {
    private String logo_img;
    private String store_name;
    private String address;
    private String business_days;
    private String business_hours;
    private String store_phone;
    private String shop_count;
    private String id;
    private String shoppe_id;

    public String getLogo_img() {
        return logo_img;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getAddress() {
        return address;
    }

    public String getBusiness_days() {
        return business_days;
    }

    public String getBusiness_hours() {
        return business_hours;
    }

    public String getStore_phone() {
        return store_phone;
    }

    public String getShop_count() {
        return shop_count;
    }

    public String getId() {
        return id;
    }

    public String getShoppe_id() {
        return shoppe_id;
    }
}
