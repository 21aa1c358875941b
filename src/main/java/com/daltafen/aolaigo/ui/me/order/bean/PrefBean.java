/*
 * Holds one prefs entry of a ChildBean: a pref_name string, a pref_money double and an int point,
 * stored without checks. It is Serializable so it can travel inside ChildBean.
 */
package com.daltafen.aolaigo.ui.me.order.bean;

import java.io.Serializable;

public class PrefBean implements Serializable {
    private String pref_name;
    private double pref_money;
    private int point;

    public String getPref_name() {
        return pref_name;
    }

    public void setPref_name(String pref_name) {
        this.pref_name = pref_name;
    }

    public double getPref_money() {
        return pref_money;
    }

    public void setPref_money(double pref_money) {
        this.pref_money = pref_money;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }
}
