/*
 * Describes one coupon as a flat Serializable record. It holds the coupon's code and type, amount
 * and threshold, its range as text and as lists, its usable channels and status, and its validity
 * and claim times. It also keeps display text, a logo and several loosely typed Object fields.
 * Each getter returns its field and each setter replaces it, with no validation, defaults or
 * derived values, so any meaning of the numbers and codes lives in the code that reads them.
 */
package com.daltafen.aolaigo.ui.liveplayer.bean;

import java.io.Serializable;
import java.util.List;

public class VideoDetailCouponListBean implements Serializable{

    private String coupon_code;
    private String coupon_type;
    /**
     * denomination and use_condition are binary floating-point doubles, so summing or comparing
     * amounts can show rounding, for example 0.1 + 0.2 yields 0.30000000000000004.
     */
    private double denomination;
    private double use_condition;
    /**
     * range_type and status are plain ints that default to 0 when never set, so an unset value
     * cannot be told apart from a real 0.
     */
    private int range_type;
    private String range_type_text;
    private List<String> use_channels;
    private String act_range_text;
    private int status;
    /**
     * The start, end and claim times are raw Strings; nothing here parses or orders them, so any
     * comparison by time needs parsing first.
     */
    private String start_time;
    private String end_time;
    private String get_time;
    private String brand_logo;
    private String coupon_text;
    /**
     * Declared as Object so any value type is accepted; a reader must check its runtime type
     * before casting.
     */
    private Object coupon_erp;     //优惠券是否由ERP执行
    private Object act_name;       //优惠券活动名称
    private String act_show_name;  //优惠券显示的活动名称

    /**
     * coupon_owner_status and update_time are Object as well, and like every reference field here
     * they stay null until a setter runs.
     */
    private Object coupon_owner_status;
    private Object update_time;
    private String company_id;
    /**
     * act_range holds Strings while act_range_list is a wildcard list, so elements read from
     * act_range_list come back as Object and need a cast.
     */
    private List<String> act_range;
    private List<?> act_range_list;
    /**
     * Stored independently of coupon_erp; setting one does not change the other.
     */
    private String is_erp;
    private int pre_zhekou_type;
    private List<String> announcements;
    private List<String> conditions;
    private String act_code;

    public String getIs_erp() {
        return is_erp;
    }

    public void setIs_erp(String is_erp) {
        this.is_erp = is_erp;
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

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes channels
     * changes this coupon's list too.
     */
    public List<String> getUse_channels() {
        return use_channels;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here; null is accepted.
     */
    public void setUse_channels(List<String> use_channels) {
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

    public String getAct_show_name() {
        return act_show_name;
    }

    public void setAct_show_name(String act_show_name) {
        this.act_show_name = act_show_name;
    }

    public String getGet_time() {
        return get_time;
    }

    public void setGet_time(String get_time) {
        this.get_time = get_time;
    }

    public Object getCoupon_owner_status() {
        return coupon_owner_status;
    }

    public void setCoupon_owner_status(Object coupon_owner_status) {
        this.coupon_owner_status = coupon_owner_status;
    }

    public Object getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(Object update_time) {
        this.update_time = update_time;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public List<String> getAct_range() {
        return act_range;
    }

    public void setAct_range(List<String> act_range) {
        this.act_range = act_range;
    }

    public List<?> getAct_range_list() {
        return act_range_list;
    }

    public void setAct_range_list(List<?> act_range_list) {
        this.act_range_list = act_range_list;
    }

    public List<String> getAnnouncements() {
        return announcements;
    }

    public void setAnnouncements(List<String> announcements) {
        this.announcements = announcements;
    }

    public List<String> getConditions() {
        return conditions;
    }

    public void setConditions(List<String> conditions) {
        this.conditions = conditions;
    }
}
