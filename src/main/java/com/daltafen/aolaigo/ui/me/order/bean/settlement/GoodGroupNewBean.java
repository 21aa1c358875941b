/*
 * Wraps one GoodGroupsBean together with two int values, several area and address strings and an
 * isAll boolean, giving one flat object per entry. It has no Gson annotations and no logic, so
 * callers set and read each field themselves.
 */
package com.daltafen.aolaigo.ui.me.order.bean.settlement;

import java.io.Serializable;

public class GoodGroupNewBean implements Serializable {
    /**
     * dataType and type are separate ints with no constraint between them; both stay 0 until set.
     */
    private int dataType;
    private int type;
    private String cache_area;
    private String since_area;
    private String since_address;
    /**
     * The setter stores the reference it is given, so changes made through that GoodGroupsBean are
     * seen here too.
     */
    private GoodGroupsBean goodGroupsBean;
    private String select_area;

    /**
     * Because the field itself is named isAll, its accessors come out as isAll() and setAll().
     */
    private boolean isAll;

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCache_area() {
        return cache_area;
    }

    public void setCache_area(String cache_area) {
        this.cache_area = cache_area;
    }

    public String getSince_area() {
        return since_area;
    }

    public void setSince_area(String since_area) {
        this.since_area = since_area;
    }

    public String getSince_address() {
        return since_address;
    }

    public void setSince_address(String since_address) {
        this.since_address = since_address;
    }

    public GoodGroupsBean getGoodGroupsBean() {
        return goodGroupsBean;
    }

    public void setGoodGroupsBean(GoodGroupsBean goodGroupsBean) {
        this.goodGroupsBean = goodGroupsBean;
    }

    public String getSelect_area() {
        return select_area;
    }

    public void setSelect_area(String select_area) {
        this.select_area = select_area;
    }

    public boolean isAll() {
        return isAll;
    }

    public void setAll(boolean all) {
        isAll = all;
    }
}
