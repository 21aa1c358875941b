package com.daltafen.aolaigo.ui.gooddetail.model;

public class GoodsDescItem {
    private String type;
    private String content;

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
