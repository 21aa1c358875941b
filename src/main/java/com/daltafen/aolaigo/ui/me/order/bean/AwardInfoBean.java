/*
 * Wraps an award list response: Code, Message and SystemTime strings, the Data list of AwardInfo
 * and a Data2 string. Gson fills each field from the JSON key named in its annotation, and no
 * value is checked.
 */
package com.daltafen.aolaigo.ui.me.order.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AwardInfoBean {
    @SerializedName("Code")
    private String Code;
    @SerializedName("Message")
    private String Message;
    @SerializedName("SystemTime")
    private String SystemTime;
    @SerializedName("Data")
    private List<AwardInfo> Data;
    @SerializedName("Data2")
    private String Data2;
    
    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getSystemTime() {
        return SystemTime;
    }

    public void setSystemTime(String systemTime) {
        SystemTime = systemTime;
    }

    public List<AwardInfo> getData() {
        return Data;
    }

    public void setData(List<AwardInfo> data) {
        Data = data;
    }

    public String getData2() {
        return Data2;
    }

    public void setData2(String data2) {
        Data2 = data2;
    }
}
