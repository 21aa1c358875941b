/*
 * Holds an error string, two lists of differently typed activity records in data and data2, and a
 * boolean data3 that reads false unless something sets it.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.bean;

import java.util.List;

public class PrefActivitiesBean {
    private String error;
    private List<GoodDetailCxRate> data;
    private List<GooddetailActivityData> data2;
    private boolean data3;

    public String getError() {
        return error;
    }

    public List<GoodDetailCxRate> getData() {
        return data;
    }

    public List<GooddetailActivityData> getData2() {
        return data2;
    }

    public boolean getData3() {
        return data3;
    }
}
