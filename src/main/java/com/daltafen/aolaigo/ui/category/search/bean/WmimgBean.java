/*
 * Holds one url string, read through getUrl.
 */
package com.daltafen.aolaigo.ui.category.search.bean;

public class WmimgBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
