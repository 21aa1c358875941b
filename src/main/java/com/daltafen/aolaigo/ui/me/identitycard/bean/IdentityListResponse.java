/*
 * Holds a response that Gson fills with a data list of IdentityData and the error and msg strings;
 * every field is stored and returned as given.
 */
package com.daltafen.aolaigo.ui.me.identitycard.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 证件详情bean
 */

public class IdentityListResponse {
    /**
     * data stays null when the key is missing from the JSON. IdentityCardAdapter.replaceData
     * treats a null list as "no change".
     */
    @SerializedName("data")
    private List<IdentityData> data;
    @SerializedName("error")
    private String error;
    @SerializedName("msg")
    private String msg;

    public IdentityListResponse() {
    }

    public IdentityListResponse(List<IdentityData> data, String error, String msg) {
        this.data = data;
        this.error = error;
        this.msg = msg;
    }


    public List<IdentityData> getData() {
        return data;
    }

    public void setData(List<IdentityData> data) {
        this.data = data;
    }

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


}
