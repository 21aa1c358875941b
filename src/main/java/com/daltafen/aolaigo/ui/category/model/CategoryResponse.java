package com.daltafen.aolaigo.ui.category.model;

import java.util.List;

/**
 * Category response: error and msg strings, and data holding the root category items, which may
 * nest further.
 */
public class CategoryResponse {

    @com.a.a.a.b_2(a = "error")
    private String error;
    @com.a.a.a.b_2(a = "msg")
    private String msg;
    @com.a.a.a.b_2(a = "data")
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
