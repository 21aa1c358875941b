/*
 * Describes one group of red packets: an id and name, money and count limits, the amount currently
 * used, and the RedpacketDataBean entries in the group. Setters store values as given. Nothing
 * here checks current_use_money against max_use_money, or the number of checked entries against
 * max_use_num.
 */
package com.daltafen.aolaigo.ui.me.order.bean.settlement;

import java.io.Serializable;
import java.util.List;

public class RedpacketBean implements Serializable {

    private String group_id;
    private String group_name;
    private double max_use_money;
    private double current_use_money;
    /**
     * Holds the list reference as passed, and is null until set.
     */
    private List<RedpacketDataBean> redpacket_data;
    /**
     * An int here, unlike the boolean is_checked in Coupons, so callers compare it with numbers.
     */
    private int is_checked;
    private int max_use_num;

    public int getMax_use_num() {
        return max_use_num;
    }

    public void setMax_use_num(int max_use_num) {
        this.max_use_num = max_use_num;
    }

    public int getIs_checked() {
        return is_checked;
    }

    public void setIs_checked(int is_checked) {
        this.is_checked = is_checked;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public double getCurrent_use_money() {
        return current_use_money;
    }

    public void setCurrent_use_money(double current_use_money) {
        this.current_use_money = current_use_money;
    }

    public double getMax_use_money() {
        return max_use_money;
    }

    public void setMax_use_money(double max_use_money) {
        this.max_use_money = max_use_money;
    }

    public List<RedpacketDataBean> getRedpacket_data() {
        return redpacket_data;
    }

    public void setRedpacket_data(List<RedpacketDataBean> redpacket_data) {
        this.redpacket_data = redpacket_data;
    }

}
