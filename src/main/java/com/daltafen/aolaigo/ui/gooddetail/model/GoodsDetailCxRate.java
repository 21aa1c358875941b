package com.daltafen.aolaigo.ui.gooddetail.model;

import java.util.List;

public class GoodsDetailCxRate {
    private String name;
    private String type;
    private List<GoodsDetailCxRateContent> rateContents;
    private String text;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public List<GoodsDetailCxRateContent> getRateContents() {
        return rateContents;
    }

    public String getText() {
        return text;
    }
}
