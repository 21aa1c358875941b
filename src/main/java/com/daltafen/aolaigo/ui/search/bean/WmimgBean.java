package com.daltafen.aolaigo.ui.search.bean;

public class WmimgBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
