/*
 * Top-level envelope of the category response: an error code and a message next to the list of
 * root CategoryItem nodes parsed from "data".
 */
package com.daltafen.aolaigo.ui.category.model;

import java.util.List;

public class CategoryResponse {

    /**
     * Kept as a String, so callers compare the code as text rather than as a number.
     */
    @com.google.gson.annotations.SerializedName("error")
    private String error;
    @com.google.gson.annotations.SerializedName("msg")
    private String msg;
    /**
     * Root nodes of the category tree; null when the server omits "data".
     */
    @com.google.gson.annotations.SerializedName("data")
    private List<CategoryItem> data;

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

    public List<CategoryItem> getData() {
        return data;
    }

    public void setData(List<CategoryItem> data) {
        this.data = data;
    }

}
