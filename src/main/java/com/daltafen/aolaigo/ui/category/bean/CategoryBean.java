/*
 * Category response holding an error string and a CategoryData payload, read through getters.
 */
package com.daltafen.aolaigo.ui.category.bean;

public class CategoryBean {
    private String error;
    private CategoryData data;

    public String getError() {
        return error;
    }

    public CategoryData getData() {
        return data;
    }
}
