/*
 * One red packet inside a RedpacketBean group, with its id, name, amount and an int checked value;
 * it holds no reference back to its group.
 */
package com.daltafen.aolaigo.ui.me.order.bean.settlement;

import java.io.Serializable;

public class RedpacketDataBean implements Serializable {

    /**
     * An int rather than a boolean, matching the group-level is_checked in RedpacketBean; it
     * starts at 0.
     */
    private int is_checked;
    private String redpacket_id;
    private String redpacket_name;
    private double redpacket_money;

    public int getIs_checked() {
        return is_checked;
    }

    public void setIs_checked(int is_checked) {
        this.is_checked = is_checked;
    }

    public String getRedpacket_id() {
        return redpacket_id;
    }

    public void setRedpacket_id(String redpacket_id) {
        this.redpacket_id = redpacket_id;
    }

    public String getRedpacket_name() {
        return redpacket_name;
    }

    public void setRedpacket_name(String redpacket_name) {
        this.redpacket_name = redpacket_name;
    }

    public double getRedpacket_money() {
        return redpacket_money;
    }

    public void setRedpacket_money(double redpacket_money) {
        this.redpacket_money = redpacket_money;
    }
}
