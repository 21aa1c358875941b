package com.daltafen.aolaigo.ui.search.bean;

public class WskusBean {
    private String sku_id;

    public String getSku_id() {
        return sku_id;
    }
}
