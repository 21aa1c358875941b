package com.daltafen.aolaigo.ui.zone.bean;

import java.util.List;

public class ZoneHomeLabelBean {
    private List<PopularGoodBean> data;
    private String error;

    public List<PopularGoodBean> getData() {
        return data;
    }

    public String getError() {
        return error;
    }
}
