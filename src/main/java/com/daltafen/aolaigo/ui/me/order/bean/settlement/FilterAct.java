/*
 * Describes an activity's type code, type name, amount and superposition value. Every field has an
 * explicit @SerializedName, so renaming a Java field leaves its JSON key unchanged. The static
 * nested ActInfos is a separate bean with its own keys, and it can be built without a FilterAct
 * instance.
 */
package com.daltafen.aolaigo.ui.me.order.bean.settlement;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FilterAct implements Serializable {

    /**
     * Stored as an int, so a JSON boolean for this key will not decode; an absent key leaves 0.
     */
    @SerializedName("is_superposition")
    private int is_superposition;
    /**
     * The numeric type code; its text form arrives separately in act_type_name, and nothing here
     * keeps the two in step.
     */
    @SerializedName("act_type")
    private int act_type;
    @SerializedName("act_type_name")
    private String act_type_name;
    /**
     * A double amount; it reads 0.0 until set.
     */
    @SerializedName("act_money")
    private double act_money;

    public int getIs_superposition() {
        return is_superposition;
    }

    public void setIs_superposition(int is_superposition) {
        this.is_superposition = is_superposition;
    }

    public int getAct_type() {
        return act_type;
    }

    public void setAct_type(int act_type) {
        this.act_type = act_type;
    }

    public String getAct_type_name() {
        return act_type_name;
    }

    public void setAct_type_name(String act_type_name) {
        this.act_type_name = act_type_name;
    }

    public double getAct_money() {
        return act_money;
    }

    public void setAct_money(double act_money) {
        this.act_money = act_money;
    }

    public static class ActInfos {
        /**
         * act_name and act_code are ints here, so their JSON values must be numbers or numeric
         * strings; non-numeric text fails Gson parsing.
         */
        @SerializedName("act_name")
        private int act_name;
        @SerializedName("act_code")
        private int act_code;
        @SerializedName("pref_bear")
        private int pref_bear;
        /**
         * wanshui and shechi are plain ints; nothing in the class ties them to each other or to
         * act_type.
         */
        @SerializedName("wanshui")
        private int wanshui;
        @SerializedName("shechi")
        private int shechi;
        @SerializedName("product_type")
        private String product_type;
        @SerializedName("product_source")
        private String product_source;
        @SerializedName("act_type")
        private int act_type;
        /**
         * A boolean, so the key must hold true/false; an absent key leaves false.
         */
        @SerializedName("act_free_ship")
        private boolean act_free_ship;

        public int getAct_name() {
            return act_name;
        }

        public void setAct_name(int act_name) {
            this.act_name = act_name;
        }

        public int getAct_code() {
            return act_code;
        }

        public void setAct_code(int act_code) {
            this.act_code = act_code;
        }

        public int getPref_bear() {
            return pref_bear;
        }

        public void setPref_bear(int pref_bear) {
            this.pref_bear = pref_bear;
        }

        public int getWanshui() {
            return wanshui;
        }

        public void setWanshui(int wanshui) {
            this.wanshui = wanshui;
        }

        public int getShechi() {
            return shechi;
        }

        public void setShechi(int shechi) {
            this.shechi = shechi;
        }

        public String getProduct_type() {
            return product_type;
        }

        public void setProduct_type(String product_type) {
            this.product_type = product_type;
        }

        public String getProduct_source() {
            return product_source;
        }

        public void setProduct_source(String product_source) {
            this.product_source = product_source;
        }

        public int getAct_type() {
            return act_type;
        }

        public void setAct_type(int act_type) {
            this.act_type = act_type;
        }

        public boolean isAct_free_ship() {
            return act_free_ship;
        }

        public void setAct_free_ship(boolean act_free_ship) {
            this.act_free_ship = act_free_ship;
        }
    }
}
