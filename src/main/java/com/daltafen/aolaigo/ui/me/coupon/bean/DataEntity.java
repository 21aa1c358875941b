/*
 * Holds one coupon's data as a flat Serializable record. It has id and code fields such as
 * configID, act_code and coupon_code, display texts, time strings, an int status, an int
 * range_type, QR code fields and several lists. Every getter returns its field as stored, with no
 * copy, conversion or null check. Field declarations are spread between the accessors, so the full
 * field set is not gathered in one place.
 */
package com.daltafen.aolaigo.ui.me.coupon.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance also writes every list field, so it succeeds only if each list
 * object and each element placed in it is serializable. No serialVersionUID is declared, so
 * changing the field set changes the computed id, and older serialized copies fail to read.
 */
public class DataEntity implements Serializable{
    private String attention;
    private String coupon_text;
    /**
     * useCondition is a double kept apart from the String use_condition; they are set
     * independently and nothing keeps them in step.
     */
    private double useCondition;
    private String coupon_status;
    private String configID;
    /**
     * range_type is an int, and the separate string range_type_text is never derived from it here.
     */
    private int range_type;
    private String use_condition;
    private String act_name;
    private String act_code;
    /**
     * status is an int while coupon_status is a String; each is read and written on its own.
     */
    private int status;
    private String brand_logo;
    /**
     * Primitive fields start at 0 rather than null, so a pre_zhekou_type that was never set reads
     * as 0.
     */
    private int pre_zhekou_type;


    public String getAct_show_name() {
        return act_show_name;
    }

    public void setAct_show_name(String act_show_name) {
        // Does not store the value.
    }

    private String act_show_name;
    private String RangeType_brand;
    private String RangeType_stores;

    public String getQRCodeImg() {
        return QRCodeImg;
    }

    public void setQRCodeImg(String QRCodeImg) {
        this.QRCodeImg = QRCodeImg;
    }

    /**
     * QRCodeImg, QRImg and QRCode are three distinct string fields with their own accessors;
     * setting one leaves the others unchanged.
     */
    private String QRCodeImg;

    public String getGet_time() {
        return get_time;
    }

    public void setGet_time(String get_time) {
        this.get_time = get_time;
    }

    private String get_time;
    /**
     * The getters for conditions, announcements, use_channels, act_range, act_range_list and
     * storesList hand back the very list object the setter received. Changes made through a
     * returned list therefore show up in this object, and a getter returns null before its setter
     * is called.
     */
    private List<String> conditions;
    public String getAct_name() {
        return act_name;
    }

    public void setAct_name(String act_name) {
        this.act_name = act_name;
    }
    public List<String> getConditions() {
        return conditions;
    }

    public void setConditions(List<String> conditions) {
        this.conditions = conditions;
    }
    public int getPre_zhekou_type() {
        return pre_zhekou_type;
    }

    public void setPre_zhekou_type(int pre_zhekou_type) {
        this.pre_zhekou_type = pre_zhekou_type;
    }

    public String getRangeType_brand() {
        return RangeType_brand;
    }

    /**
     * Assigns the field without this. because Java names are case-sensitive, so rangeType_brand
     * and RangeType_brand are different names.
     */
    public void setRangeType_brand(String rangeType_brand) {
        RangeType_brand = rangeType_brand;
    }

    public String getRangeType_stores() {
        return RangeType_stores;
    }

    public void setRangeType_stores(String rangeType_stores) {
        RangeType_stores = rangeType_stores;
    }

    public String getConfigID() {
        return configID;
    }

    public void setConfigID(String configID) {
        this.configID = configID;
    }

    public String getAct_code() {
        return act_code;
    }

    public void setAct_code(String act_code) {
        this.act_code = act_code;
    }

    public String getCoupon_type() {
        return coupon_type;
    }

    public void setCoupon_type(String coupon_type) {
        this.coupon_type = coupon_type;
    }

    private String coupon_type;

    public int getRange_type() {
        return range_type;
    }

    public void setRange_type(int range_type) {
        this.range_type = range_type;
    }

    public String getRange_type_text() {
        return range_type_text;
    }

    public void setRange_type_text(String range_type_text) {
        this.range_type_text = range_type_text;
    }

    private String range_type_text;
    public String getUse_condition() {
        return use_condition;
    }

    public void setUse_condition(String use_condition) {
        this.use_condition = use_condition;
    }

    public String getCoupon_status() {
        return coupon_status;
    }

    public void setCoupon_status(String coupon_status) {
        this.coupon_status = coupon_status;
    }

    public String getBrand_logo() {
        return brand_logo;
    }

    public void setBrand_logo(String brand_logo) {
        this.brand_logo = brand_logo;
    }

    public String getCoupon_code() {
        return coupon_code;
    }

    public void setCoupon_code(String coupon_code) {
        this.coupon_code = coupon_code;
    }

    private String coupon_code;
    public String getAct_range_text() {
        return act_range_text;
    }

    public void setAct_range_text(String act_range_text) {
        this.act_range_text = act_range_text;
    }

    private String act_range_text;
    public double getUseCondition() {
        return useCondition;
    }

    public void setUseCondition(double useCondition) {
        this.useCondition = useCondition;
    }

    public String getUse_channels_text() {
        return use_channels_text;
    }

    public void setUse_channels_text(String use_channels_text) {
        this.use_channels_text = use_channels_text;
    }

    private String use_channels_text;
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
    /**
     * CompanyID is an int, while denomination, start_time and end_time are plain strings, so any
     * number or date parsing happens outside this class.
     */
    private int CompanyID;
    private String CompanyName;
    private String QRImg;
    private String QRCode;
    private String denomination;
    private String start_time;
    private String end_time;
    private String detaileRules;

    public String getAttention() {
        return attention;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }


    private String terminal;

    public int getCompanyID() {
        return CompanyID;
    }

    public void setCompanyID(int companyID) {
        CompanyID = companyID;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String CompanyName) {
        this.CompanyName = CompanyName;
    }

    public String getQRImg() {
        return QRImg;
    }

    public void setQRImg(String QRImg) {
        this.QRImg = QRImg;
    }

    public String getQRCode() {
        return QRCode;
    }

    public void setQRCode(String QRCode) {
        this.QRCode = QRCode;
    }

    public String getDenomination() {
        return denomination;
    }

    public void setDenomination(String denomination) {
        this.denomination = denomination;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getDetaileRules() {
        return detaileRules;
    }

    public void setDetaileRules(String detaileRules) {
        this.detaileRules = detaileRules;
    }


    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public String getCoupon_text() {
        return coupon_text;
    }

    public void setCoupon_text(String coupon_text) {
        this.coupon_text = coupon_text;
    }


    /**
     * productsList is typed to ProductsListEntity. announcements, act_range and act_range_list are
     * List<?>, so reading their elements needs a cast or instanceof check at the use site.
     */
    private List<ProductsListEntity> productsList;
    private List<?> announcements;
    private List<String> use_channels;
    private List<?> act_range;
    private List<?> act_range_list;
    /**
     * storesList here and storeList in CouponRulesDetails both hold StoresListEntity lists, but
     * they are separate fields with different names.
     */
    private List<StoresListEntity> storesList;

    public Object getProductsList() {
        return productsList;
    }

    public void setProductsList(List<ProductsListEntity> productsList) {
        this.productsList = productsList;
    }

    public List<?> getAnnouncements() {
        return announcements;
    }

    public void setAnnouncements(List<?> announcements) {
        this.announcements = announcements;
    }

    public List<String> getUse_channels() {
        return use_channels;
    }

    public void setUse_channels(List<String> use_channels) {
        this.use_channels = use_channels;
    }

    public List<?> getAct_range() {
        return act_range;
    }

    public void setAct_range(List<?> act_range) {
        this.act_range = act_range;
    }

    public List<?> getAct_range_list() {
        return act_range_list;
    }

    public void setAct_range_list(List<?> act_range_list) {
        this.act_range_list = act_range_list;
    }

    public List<StoresListEntity> getStoresList() {
        return storesList;
    }

    public void setStoresList(List<StoresListEntity> storesList) {
        this.storesList = storesList;
    }


}
