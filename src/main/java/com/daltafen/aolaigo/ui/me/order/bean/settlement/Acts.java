/*
 * Holds one activity entry as four plain properties with no validation or derived logic; because
 * it implements Serializable, all four fields go through Java object serialization with the
 * instance.
 */
package com.daltafen.aolaigo.ui.me.order.bean.settlement;

import java.io.Serializable;

public class Acts implements Serializable{
    private String actname;
    private String acttype;
    private int actwhere;
    /**
     * A double with no rule on sign or range; it reads 0.0 until set.
     */
    private double  huan;

    public double getHuan() {
        return huan;
    }

    public void setHuan(double huan) {
        this.huan = huan;
    }

    public int getActwhere() {
        return actwhere;
    }

    public void setActwhere(int actwhere) {
        this.actwhere = actwhere;
    }

    public void setActtype(String acttype) {
        this.acttype = acttype;
    }

    public String getActtype() {
        return acttype;
    }

    public void setActname(String actname) {
        this.actname = actname;
    }

    public String getActname() {
        return actname;
    }
}
