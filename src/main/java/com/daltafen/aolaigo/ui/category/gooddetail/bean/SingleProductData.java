/*
 * Read-only record with a type, mode and value plus a seckill marker and three time fields. All
 * are strings, so the times must be parsed before they can be compared or counted down.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.bean;

public class SingleProductData {
    private String type;
    private String mode;
    private String value;
    private String seckill;
    private String starttime;
    private String endtime;
    private String datetime;

    public String getType() {
        return type;
    }

    public String getMode() {
        return mode;
    }

    public String getValue() {
        return value;
    }

    public String getSeckill() {
        return seckill;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getDatetime() {
        return datetime;
    }
}
