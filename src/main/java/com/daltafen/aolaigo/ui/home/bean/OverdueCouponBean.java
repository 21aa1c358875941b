/*
 * Maps a response with error and msg strings and two coupon lists, data and data2, both holding
 * the same nested OverdueData type. Gson reads and writes the @SerializedName keys, so Java fields
 * can be renamed without changing which JSON keys are used. A list stays null when its key is
 * missing, so callers must check before iterating; nothing here merges or orders the two lists.
 */
package com.daltafen.aolaigo.ui.home.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OverdueCouponBean {
    /**
     * error is a String, so checks must compare text, such as "0", rather than a number.
     */
    @SerializedName("error")
    private String error;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private List<OverdueData> data;
    /**
     * Holds a second list of the same coupon type; filling one list never fills the other.
     */
    @SerializedName("data2")
    private List<OverdueData> data2;


    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<OverdueData> getData() {
        return data;
    }

    public void setData(List<OverdueData> data) {
        this.data = data;
    }

    public List<OverdueData> getData2() {
        return data2;
    }

    public void setData2(List<OverdueData> data2) {
        this.data2 = data2;
    }

    /**
     * Static, so Gson can create instances without an enclosing OverdueCouponBean; each element of
     * data or data2 becomes one of these.
     */
    public static class OverdueData {
        @SerializedName("coupon_code")
        private String coupon_code;//优惠编码
        @SerializedName("coupon_type")
        private String coupon_type;
        @SerializedName("denomination")
        private String denomination;//面额
        @SerializedName("use_condition")
        private String use_condition;//使用条件
        /**
         * Read as an int, so a missing key leaves 0, and a non-numeric JSON value makes Gson throw
         * during parsing.
         */
        @SerializedName("range_type")
        private int range_type;//优惠券适用范围Type
        @SerializedName("range_type_text")
        private String range_type_text;//使用范围Text
        @SerializedName("use_channels_text")
        private String use_channels_text;//使用渠道Text
        /**
         * Start and end times are plain strings; Gson does not parse them as dates, and nothing
         * checks their order.
         */
        @SerializedName("start_time")
        private String start_time;//有效时间
        @SerializedName("end_time")
        private String end_time;
        @SerializedName("coupon_erp")
        private String coupon_erp;//优惠编号
        /**
         * status is an int that stays 0 when the key is absent, so a real status of 0 and a
         * missing one look the same.
         */
        @SerializedName("status")
        private int status;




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

        public String getUse_channels_text() {
            return use_channels_text;
        }

        public void setUse_channels_text(String use_channels_text) {
            this.use_channels_text = use_channels_text;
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

        public String getCoupon_erp() {
            return coupon_erp;
        }

        public void setCoupon_erp(String coupon_erp) {
            this.coupon_erp = coupon_erp;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

}
