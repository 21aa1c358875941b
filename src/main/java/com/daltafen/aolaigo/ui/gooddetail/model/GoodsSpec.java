package com.daltafen.aolaigo.ui.gooddetail.model;

public class GoodsSpec {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
