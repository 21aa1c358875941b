/*
 * Holds one coupon entry, which GoodDetailData receives from the appActCouponList array. No field
 * carries @SerializedName, so with Gson's default naming each JSON key must match the field name
 * exactly, snake_case included, and renaming a field silently stops its value from being read.
 * Every value is text except the int pre_zhekou_type and the five string lists. There is no
 * toString, so printing a GoodDetailData shows these entries only as class name and hash code.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.bean;

import java.util.List;

/**
 * 商品详情（优惠券数据）
 */
public class GoodsDetailCouponBean {

    private String company_id;
    private String act_show_name;
    private String company_name;
    /**
     * A missing key or a JSON null leaves this at 0, which cannot be told apart from an explicit
     * 0; a non-numeric string under this key makes Gson fail the whole parse.
     */
    private int pre_zhekou_type;
    private List<String> conditions;
    private String act_code;
    private String coupon_code;
    private String coupon_type;
    /**
     * Amount and usage threshold are strings, so any arithmetic on them needs parsing first, and
     * null means the key was absent.
     */
    private String denomination;
    private String use_condition;
    private String range_type;
    private String range_type_text;
    private String act_range_text;
    private String status;
    /**
     * Start and end times are kept as the server's text; this class checks neither their format
     * nor that start comes before end.
     */
    private String start_time;
    private String end_time;
    private String brand_logo;
    private String coupon_text;
    /**
     * Like the other lists here, this one stays null rather than empty when its key is missing, so
     * iterating it needs a null check.
     */
    private List<String> act_range;
    private List<String> use_channels;

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getAct_show_name() {
        return act_show_name;
    }

    public void setAct_show_name(String act_show_name) {
        this.act_show_name = act_show_name;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public int getPre_zhekou_type() {
        return pre_zhekou_type;
    }

    public void setPre_zhekou_type(int pre_zhekou_type) {
        this.pre_zhekou_type = pre_zhekou_type;
    }

    public List<String> getConditions() {
        return conditions;
    }

    public void setConditions(List<String> conditions) {
        this.conditions = conditions;
    }

    public String getAct_code() {
        return act_code;
    }

    public void setAct_code(String act_code) {
        this.act_code = act_code;
    }

    public String getCoupon_code() {
        return coupon_code;
    }

    public void setCoupon_code(String coupon_code) {
        this.coupon_code = coupon_code;
    }

    public String getCoupon_type() {
        return coupon_type;
    }

    public void setCoupon_type(String coupon_type) {
        this.coupon_type = coupon_type;
    }

    public String getDenomination() {
        return denomination;
    }

    public void setDenomination(String denomination) {
        this.denomination = denomination;
    }

    public String getUse_condition() {
        return use_condition;
    }

    public void setUse_condition(String use_condition) {
        this.use_condition = use_condition;
    }

    public String getRange_type() {
        return range_type;
    }

    public void setRange_type(String range_type) {
        this.range_type = range_type;
    }

    public String getRange_type_text() {
        return range_type_text;
    }

    public void setRange_type_text(String range_type_text) {
        this.range_type_text = range_type_text;
    }

    public String getAct_range_text() {
        return act_range_text;
    }

    public void setAct_range_text(String act_range_text) {
        this.act_range_text = act_range_text;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    public String getBrand_logo() {
        return brand_logo;
    }

    public void setBrand_logo(String brand_logo) {
        this.brand_logo = brand_logo;
    }

    public String getCoupon_text() {
        return coupon_text;
    }

    public void setCoupon_text(String coupon_text) {
        this.coupon_text = coupon_text;
    }

    public List<String> getAct_range() {
        return act_range;
    }

    public void setAct_range(List<String> act_range) {
        this.act_range = act_range;
    }

    public List<String> getUse_channels() {
        return use_channels;
    }

    public void setUse_channels(List<String> use_channels) {
        this.use_channels = use_channels;
    }

    public List<String> getAct_range_list() {
        return act_range_list;
    }

    public void setAct_range_list(List<String> act_range_list) {
        this.act_range_list = act_range_list;
    }

    /**
     * Filled from its own key act_range_list, independently of act_range; nothing here keeps the
     * two lists in step.
     */
    private List<String> act_range_list;

    public List<String> getAnnouncements() {
        return announcements;
    }

    public void setAnnouncements(List<String> announcements) {
        this.announcements = announcements;
    }

    /**
     * The getter returns the stored list itself, so changes made through it alter this coupon and
     * every GoodDetailData that holds it.
     */
    private List<String> announcements;
}
