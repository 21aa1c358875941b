/*
 * Gson maps the response keys data, error, hour and msg onto these fields by their @SerializedName
 * values, so renaming a Java field keeps the JSON format. data holds the OrderCount payload.
 */
package com.daltafen.aolaigo.ui.order.bean;

import com.google.gson.annotations.SerializedName;

public class OrderNumber {
    /**
     * Stays null when the response has no data key.
     */
    @SerializedName("data")
    private OrderCount data;

    @SerializedName("error")
    private String error;

    @SerializedName("hour")
    private String hour;

    @SerializedName("msg")
    private String msg;

    public OrderCount getData() {
        return this.data;
    }

    public String getError() {
        return this.error;
    }

    public String getHour() {
        return this.hour;
    }

    public String getMsg() {
        return this.msg;
    }

    public void setData(OrderCount data) {
        this.data = data;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
