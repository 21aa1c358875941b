/*
 * Holds one coupon search result as plain fields: index, type, condition texts, date strings,
 * quantities, status, money, brand and company data, plus getType, explain and configId. Getters
 * and setters move values straight in and out. toString prints fourteen of the fields.
 */
package com.daltafen.aolaigo.ui.me.coupon.bean;

public class SearchCouponBean {

    private int coupon_index;
    private String coupon_type;
    /**
     * confitions and coupon_confition are two distinct string fields, each with its own accessor
     * pair and its own entry in toString.
     */
    private String confitions;
    private String start_date;
    private String end_date;
    /**
     * total_quantity and receive_quantity are separate ints. The class stores no difference
     * between them and checks no order, so receive_quantity can exceed total_quantity.
     */
    private int total_quantity;
    private int receive_quantity;
    private int coupon_status;
    /**
     * coupon_money is a double while denomination is a String; both are kept and neither is
     * derived from the other.
     */
    private double coupon_money;
    private String brand_logo;
    private String company_name;
    /**
     * company_id is an int held apart from company_name, and nothing checks that the two match.
     */
    private int company_id;
    private String denomination;
    private String coupon_confition;

    public int getGetType() {
        return getType;
    }

    public void setGetType(int getType) {
        this.getType = getType;
    }

    /**
     * Starts at -1 instead of Java's default 0. A -1 therefore means no value was set, unless a
     * caller sets -1 itself, and 0 stays free as a real value.
     */
    private int getType=-1;

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    private String explain;

    public String getConfigId() {
        return configId;
    }

    public void setConfigId(String configId) {
        this.configId = configId;
    }

    private String configId;

    public int getCoupon_index() {
        return coupon_index;
    }

    public void setCoupon_index(int coupon_index) {
        this.coupon_index = coupon_index;
    }

    public String getCoupon_type() {
        return coupon_type;
    }

    public void setCoupon_type(String coupon_type) {
        this.coupon_type = coupon_type;
    }

    public String getConfitions() {
        return confitions;
    }

    public void setConfitions(String confitions) {
        this.confitions = confitions;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public int getTotal_quantity() {
        return total_quantity;
    }

    public void setTotal_quantity(int total_quantity) {
        this.total_quantity = total_quantity;
    }

    public int getReceive_quantity() {
        return receive_quantity;
    }

    public void setReceive_quantity(int receive_quantity) {
        this.receive_quantity = receive_quantity;
    }

    public int getCoupon_status() {
        return coupon_status;
    }

    public void setCoupon_status(int coupon_status) {
        this.coupon_status = coupon_status;
    }

    public double getCoupon_money() {
        return coupon_money;
    }

    public void setCoupon_money(double coupon_money) {
        this.coupon_money = coupon_money;
    }

    public String getBrand_logo() {
        return brand_logo;
    }

    public void setBrand_logo(String brand_logo) {
        this.brand_logo = brand_logo;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public int getCompany_id() {
        return company_id;
    }

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
    }

    public String getDenomination() {
        return denomination;
    }

    public void setDenomination(String denomination) {
        this.denomination = denomination;
    }

    public String getCoupon_confition() {
        return coupon_confition;
    }

    public void setCoupon_confition(String coupon_confition) {
        this.coupon_confition = coupon_confition;
    }

    /**
     * Builds the text by string concatenation and leaves out getType, explain and configId, so two
     * objects that differ only in those fields print the same.
     */
    @Override
    public String toString() {
        return "SearchCouponBean{" +
                "coupon_index=" + coupon_index +
                ", coupon_type='" + coupon_type + '\'' +
                ", confitions='" + confitions + '\'' +
                ", start_date='" + start_date + '\'' +
                ", end_date='" + end_date + '\'' +
                ", total_quantity=" + total_quantity +
                ", receive_quantity='" + receive_quantity + '\'' +
                ", coupon_status=" + coupon_status +
                ", coupon_money=" + coupon_money +
                ", brand_logo='" + brand_logo + '\'' +
                ", company_name='" + company_name + '\'' +
                ", company_id=" + company_id +
                ", denomination='" + denomination + '\'' +
                ", coupon_confition='" + coupon_confition + '\'' +
                '}';
    }
}
