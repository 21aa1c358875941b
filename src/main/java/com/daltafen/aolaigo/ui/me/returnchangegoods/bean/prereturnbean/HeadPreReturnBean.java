/*
 * Holds parent-order figures (status, parent code, number of child orders, paid and total amounts)
 * as a BaseReturnBean subclass with plain accessors and no logic.
 */
package com.daltafen.aolaigo.ui.me.returnchangegoods.bean.prereturnbean;

import java.util.List;

public class HeadPreReturnBean extends BaseReturnBean {
    private int order_status;

    private String parent_code;
    /**
     * child_order_size is stored as set and is not derived from any list here. It defaults to 0.
     */
    private int child_order_size;
    private double pay_money;
    private double total_money;

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public double getPay_money() {
        return pay_money;
    }

    public void setPay_money(double pay_money) {
        this.pay_money = pay_money;
    }

    public double getTotal_money() {
        return total_money;
    }

    public void setTotal_money(double total_money) {
        this.total_money = total_money;
    }

    public String getParent_code() {
        return parent_code;
    }

    public void setParent_code(String parent_code) {
        this.parent_code = parent_code;
    }

    public int getChild_order_size() {
        return child_order_size;
    }

    public void setChild_order_size(int child_order_size) {
        this.child_order_size = child_order_size;
    }

    /**
     * Empty override, so any list given here is ignored.
     */
    @Override
    public void setPreList(List<PreApplyReturnBean.DataEntity.OrdersEntity> list) {

    }
}
