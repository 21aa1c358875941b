/*
 * Describes one coupon as a flat set of fields, each with a getter and a setter. No method
 * validates, converts or derives anything, so every value is exactly what was last set.
 * SingleFoodMallActivity collects instances from CouponDataBean pages and hands them to the coupon
 * adapter. Fields typed Object or List<?> carry no element type, so readers must check and cast
 * what they find.
 */
package com.daltafen.aolaigo.ui.findmall.Beam;

import java.util.List;

public class CouponDataListBean {

    private String act_code;
    private String coupon_code;
    private String coupon_type;
    /**
     * Amount fields are doubles, so a value such as 0.1 is stored as the nearest binary fraction;
     * round or format it before showing it as money.
     */
    private double denomination;
    private double use_condition;
    /**
     * Kept as an int with no range check; range_type_text sits alongside as a separate string, and
     * nothing in this class keeps the two in step.
     */
    private int range_type;
    private String range_type_text;
    private Object use_channels;
    private String act_range_text;
    /**
     * Any int is accepted; the meaning of each status value is left to the code that reads it.
     */
    private int status;
    /**
     * Times are plain strings with no parsing or ordering check, so start_time may even come after
     * end_time; callers that compare them must parse them first.
     */
    private String start_time;
    private String end_time;
    private String brand_logo;
    private String coupon_text;
    private Object coupon_erp;
    private Object act_name;
    private String get_time;
    /**
     * Untyped lists: elements may be of any class, and a list that is never set stays null rather
     * than becoming empty.
     */
    private List<?> act_range;
    private List<?> act_range_list;
    private List<?> announcements;
    private List<String> conditions;

    private String company_name;//公司名称
    private String act_show_name;//促销名称
    /**
     * Defaults to 0 when never set, like every int and double field here.
     */
    private int pre_zhekou_type;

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

    public double getDenomination() {
        return denomination;
    }

    public void setDenomination(double denomination) {
        this.denomination = denomination;
    }

    public double getUse_condition() {
        return use_condition;
    }

    public void setUse_condition(double use_condition) {
        this.use_condition = use_condition;
    }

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

    public Object getUse_channels() {
        return use_channels;
    }

    public void setUse_channels(Object use_channels) {
        this.use_channels = use_channels;
    }

    public String getAct_range_text() {
        return act_range_text;
    }

    public void setAct_range_text(String act_range_text) {
        this.act_range_text = act_range_text;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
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

    public Object getCoupon_erp() {
        return coupon_erp;
    }

    public void setCoupon_erp(Object coupon_erp) {
        this.coupon_erp = coupon_erp;
    }

    public Object getAct_name() {
        return act_name;
    }

    public void setAct_name(Object act_name) {
        this.act_name = act_name;
    }

    public String getGet_time() {
        return get_time;
    }

    public void setGet_time(String get_time) {
        this.get_time = get_time;
    }

    /**
     * Returns the stored list reference itself, so changes made through it alter this bean; the
     * setter likewise keeps the caller's list rather than a copy.
     */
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

    public List<?> getAnnouncements() {
        return announcements;
    }

    public void setAnnouncements(List<?> announcements) {
        this.announcements = announcements;
    }

    /**
     * Null if never set, so check for null before iterating.
     */
    public List<String> getConditions() {
        return conditions;
    }

    public void setConditions(List<String> conditions) {
        this.conditions = conditions;
    }

}
