/*
 * Describes one coupon as a set of snake_case fields that Gson can map from JSON keys of the same
 * names. Getters and setters only copy values. Nothing here checks how the checked flag, the two
 * superposition values, the money amount and the conditions fit together.
 */
package com.daltafen.aolaigo.ui.me.order.bean.settlement;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Coupons implements Serializable {

    /**
     * The annotation names the same key as the field, so it changes nothing under Gson's default
     * naming; act_code is a String here, unlike the int act_code in FilterAct.ActInfos.
     */
    @SerializedName("act_code")
    private String act_code;
    private String name;
    private double pref_money;
    private String code;
    private String range;
    /**
     * Both superposition values are ints while is_checked is a boolean, so code comparing them
     * uses numbers for one and true/false for the other.
     */
    private int is_coupon_superposition;
    private boolean is_checked;
    private  int is_act_superposition;
    /**
     * Null until set or when its key is absent from parsed JSON, so check before iterating.
     */
    private List<String> conditions;

    public List<String> getConditions() {
        return conditions;
    }

    public void setConditions(List<String> conditions) {
        this.conditions = conditions;
    }

    public int getIs_act_superposition() {
        return is_act_superposition;
    }

    public void setIs_act_superposition(int is_act_superposition) {
        this.is_act_superposition = is_act_superposition;
    }

    /**
     * Gson fills the boolean field directly, so the JSON value must be true/false or a
     * "true"/"false" string; a numeric 0 or 1 fails to parse, unlike the int is_checked in
     * RedpacketBean.
     */
    public boolean is_checked() {
        return is_checked;
    }

    public void setIs_checked(boolean is_checked) {
        this.is_checked = is_checked;
    }

    public String getAct_code() {
        return act_code;
    }

    public void setAct_code(String act_code) {
        this.act_code = act_code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPref_money() {
        return pref_money;
    }

    public void setPref_money(double pref_money) {
        this.pref_money = pref_money;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public int getIs_coupon_superposition() {
        return is_coupon_superposition;
    }

    public void setIs_coupon_superposition(int is_coupon_superposition) {
        this.is_coupon_superposition = is_coupon_superposition;
    }
}
