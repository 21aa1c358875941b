/*
 * Wraps an error string and a list of SingleProductData items, both exposed through getters.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.bean;

import java.util.List;

public class SingleProductBean {
    private String error;
    private List<SingleProductData> data;

    public String getError() {
        return error;
    }

    public List<SingleProductData> getData() {
        return data;
    }
}
