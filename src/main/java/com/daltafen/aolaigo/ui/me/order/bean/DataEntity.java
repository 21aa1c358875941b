/*
 * Holds one order at the top of a three-level tree: its childs list holds ChildsEntity items, and
 * each of those has a goods list of GoodsEntity. It stores the order id, money totals, the order
 * time and payment end time as strings, and two counts, with no checks between them.
 */
package com.daltafen.aolaigo.ui.me.order.bean;

import java.util.List;

public class DataEntity {
    private String order_id;
    private double total_money;
    /**
     * An int like ChildsEntity.freight, while the other money fields are double.
     */
    private int freight;
    private double pay_money;
    /**
     * Stored as given; nothing checks it against childs, so iterate by childs.size() rather than
     * by this count.
     */
    private int child_num;
    private int has_hwg;
    private String order_time;
    private String pay_end_time;
    private List<ChildsEntity> childs;

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setTotal_money(double total_money) {
        this.total_money = total_money;
    }

    public void setFreight(int freight) {
        this.freight = freight;
    }

    public void setPay_money(double pay_money) {
        this.pay_money = pay_money;
    }

    public void setChild_num(int child_num) {
        this.child_num = child_num;
    }

    public void setHas_hwg(int has_hwg) {
        this.has_hwg = has_hwg;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public void setPay_end_time(String pay_end_time) {
        this.pay_end_time = pay_end_time;
    }

    public void setChilds(List<ChildsEntity> childs) {
        this.childs = childs;
    }

    public String getOrder_id() {
        return order_id;
    }

    public double getTotal_money() {
        return total_money;
    }

    public int getFreight() {
        return freight;
    }

    public double getPay_money() {
        return pay_money;
    }

    public int getChild_num() {
        return child_num;
    }

    public int getHas_hwg() {
        return has_hwg;
    }

    public String getOrder_time() {
        return order_time;
    }

    public String getPay_end_time() {
        return pay_end_time;
    }

    public List<ChildsEntity> getChilds() {
        return childs;
    }
}
