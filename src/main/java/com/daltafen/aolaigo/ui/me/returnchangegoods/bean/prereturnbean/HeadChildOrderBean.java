/*
 * Row bean that adds a child code, a parent code and an int order status to the inherited item
 * type. Every field has both a getter and a setter, so rows are built in code. The codes stay null
 * and the status stays 0 until they are set.
 */
package com.daltafen.aolaigo.ui.me.returnchangegoods.bean.prereturnbean;

public class HeadChildOrderBean extends BaseReturnBean {
    private String child_code;
    private String parent_code;
    private int order_status;

    public String getChild_code() {
        return child_code;
    }

    public String getParent_code() {
        return parent_code;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setParent_code(String parent_code) {
        this.parent_code = parent_code;
    }

    public void setChild_code(String child_code) {
        this.child_code = child_code;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }
}
