/*
 * Groups point-related figures: a selected point count, two money amounts, a display string and a
 * list of selectable values. SettlementBean holds one as use_point_detail, and it has no logic of
 * its own.
 */
package com.daltafen.aolaigo.ui.me.order.bean.settlement;

import java.io.Serializable;
import java.util.List;

public class PointDetails implements Serializable {

    /**
     * select_point is an int while select_point_list holds Strings, so matching the selection
     * against the list needs a conversion on one side.
     */
    private int select_point;
    /**
     * Two separate doubles; nothing here keeps point_pref_money at or below
     * highest_point_pref_money.
     */
    private double highest_point_pref_money;
    private double point_pref_money;
    private String display;
    private List<String> select_point_list;

    public int getSelect_point() {
        return select_point;
    }

    public void setSelect_point(int select_point) {
        this.select_point = select_point;
    }

    public double getHighest_point_pref_money() {
        return highest_point_pref_money;
    }

    public void setHighest_point_pref_money(double highest_point_pref_money) {
        this.highest_point_pref_money = highest_point_pref_money;
    }

    public double getPoint_pref_money() {
        return point_pref_money;
    }

    public void setPoint_pref_money(double point_pref_money) {
        this.point_pref_money = point_pref_money;
    }

    public List<String> getSelect_point_list() {
        return select_point_list;
    }

    public void setSelect_point_list(List<String> select_point_list) {
        this.select_point_list = select_point_list;
    }

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }
}
