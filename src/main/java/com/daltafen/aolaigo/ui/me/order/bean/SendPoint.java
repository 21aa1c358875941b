/*
 * Read-only record of act_name, point and point_status, all Strings; point needs parsing before
 * any numeric use.
 */
package com.daltafen.aolaigo.ui.me.order.bean;

public class SendPoint {
    private String act_name;
    private String point;
    private String point_status;

    public String getAct_name() {
        return act_name;
    }

    public String getPoint() {
        return point;
    }

    public String getPoint_status() {
        return point_status;
    }
}
