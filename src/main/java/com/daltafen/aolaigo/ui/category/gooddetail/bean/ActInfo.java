/*
 * Gson data holder for one product activity. It holds per-SKU stock, group-buy price, size and
 * duration, a pre price and its stock count, first and last prices with their times, and start,
 * current and end times. It has only fields with getters and setters and does no computing or
 * checking of its own. Callers read the parsed values directly.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Activity data for a product. Each field has a @SerializedName annotation whose value equals the field name.
 * Money is held as double and times as strings; join_count is a String although the other counts
 * are int.
 */
public class ActInfo {

    /**
     * Each element is parsed into the nested SkuStockList, which has its own skuid and stock_count
     * keys.
     */
    @SerializedName("sku_stock_list")
    private List<SkuStockList> sku_stock_list;

    /**
     * Parsed as plain strings, so the nested GroupSkuList type is not used for this key.
     */
    @SerializedName("group_sku_list")
    private List<String> group_sku_list;

    @SerializedName("join_count")
    private String join_count;
    /**
     * Because the field is declared as Object, Gson keeps whatever JSON type arrives. A JSON
     * number becomes a Double and a string stays a String, so callers must check the type before
     * using it.
     */
    @SerializedName("act_code")
    private Object act_code;
    @SerializedName("pre_price")
    private double pre_price;
    /**
     * Gson builds this class through its implicit no-arg constructor, so a missing key leaves 0.0
     * here. The other numeric fields likewise stay 0, which looks the same as an explicit zero
     * from the JSON.
     */
    @SerializedName("real_money")
    private double real_money = 0.0;
    @SerializedName("group_price")
    private double group_price;
    @SerializedName("group_count")
    private int group_count;
    @SerializedName("group_hours")
    private int group_hours;
    @SerializedName("pre_stock_count")
    private int pre_stock_count;
    /**
     * The times are kept as raw text. Any parsing or comparison is left to the code that reads
     * them.
     */
    @SerializedName("start_time")
    private String start_time;
    @SerializedName("current_time")
    private String current_time;
    @SerializedName("end_time")
    private String end_time;
    @SerializedName("product_code")
    private String product_code;
    @SerializedName("sku_code")
    private String sku_code;
    /**
     * A missing first_price, last_price or first_multiple_money reads as 0.0, so a zero cannot be
     * told apart from an absent price.
     */
    @SerializedName("first_price")
    private double first_price;
    @SerializedName("first_multiple_money")
    private double first_multiple_money= 0;
    @SerializedName("first_end_time")
    private String first_end_time;
    @SerializedName("end_start_time")
    private String end_start_time;
    @SerializedName("last_price")
    private double last_price;

    public List<SkuStockList> getSku_stock_list() {
        return sku_stock_list;
    }

    public void setSku_stock_list(List<SkuStockList> sku_stock_list) {
        this.sku_stock_list = sku_stock_list;
    }

    public List<String> getGroup_sku_list() {
        return group_sku_list;
    }

    public void setGroup_sku_list(List<String> group_sku_list) {
        this.group_sku_list = group_sku_list;
    }

    public String getJoin_count() {
        return join_count;
    }

    public void setJoin_count(String join_count) {
        this.join_count = join_count;
    }

    public Object getAct_code() {
        return act_code;
    }

    public void setAct_code(Object act_code) {
        this.act_code = act_code;
    }

    public String getProduct_code() {
        return product_code;
    }

    public void setProduct_code(String product_code) {
        this.product_code = product_code;
    }

    public String getSku_code() {
        return sku_code;
    }

    public void setSku_code(String sku_code) {
        this.sku_code = sku_code;
    }

    public double getGroup_price() {
        return group_price;
    }


    public void setGroup_price(int group_price) {
        this.group_price = group_price;
    }

    public int getGroup_count() {
        return group_count;
    }

    public void setGroup_count(int group_count) {
        this.group_count = group_count;
    }

    public int getGroup_hours() {
        return group_hours;
    }

    public void setGroup_hours(int group_hours) {
        this.group_hours = group_hours;
    }

    public double getPre_price() {
        return pre_price;
    }

    public void setPre_price(int pre_price) {
        this.pre_price = pre_price;
    }

    public double getFirst_price() {
        return first_price;
    }

    public void setFirst_price(int first_price) {
        this.first_price = first_price;
    }

    public double getLast_price() {
        return last_price;
    }

    public void setLast_price(int last_price) {
        this.last_price = last_price;
    }

    public int getPre_stock_count() {
        return pre_stock_count;
    }

    public void setPre_stock_count(int pre_stock_count) {
        this.pre_stock_count = pre_stock_count;
    }

    public String getFirst_end_time() {
        return first_end_time;
    }

    public String getEnd_start_time() {
        return end_start_time;
    }

    public void setEnd_start_time(String end_start_time) {
        this.end_start_time = end_start_time;
    }

    public void setFirst_end_time(String first_end_time) {
        this.first_end_time = first_end_time;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getCurrent_time() {
        return current_time;
    }

    public void setCurrent_time(String current_time) {
        this.current_time = current_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public double getFirst_multiple_money() {
        return first_multiple_money;
    }

    public void setFirst_multiple_money(double first_multiple_money) {
        this.first_multiple_money = first_multiple_money;
    }

    public double getReal_money() {
        return real_money;
    }

    public void setReal_money(double real_money) {
        this.real_money = real_money;
    }

    /**
     * One stock entry in sku_stock_list. A missing stock_count reads as 0.
     */
    public static class SkuStockList {
        public String getSkuid() {
            return skuid;
        }

        public void setSkuid(String skuid) {
            this.skuid = skuid;
        }

        public int getStock_count() {
            return stock_count;
        }

        public void setStock_count(int stock_count) {
            this.stock_count = stock_count;
        }

        @SerializedName("skuid")
        private String skuid;
        @SerializedName("stock_count")
        private int stock_count;
    }

    /**
     * Holds only a skuid. Unlike SkuStockList, its field carries no @SerializedName annotation.
     */
    public static class GroupSkuList {
        public String getSkuid() {
            return skuid;
        }

        public void setSkuid(String skuid) {
            this.skuid = skuid;
        }

        private String skuid;
    }
}
