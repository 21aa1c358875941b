/*
 * Read-only holder of credit, costs and a money string; no setter or constructor assigns the
 * fields.
 */
package com.daltafen.aolaigo.ui.HuaShengMall.bean;

public class CrmproductEntity {
    private int credit;
    private int costs;
    private String money;

    public int getCredit() {
        return credit;
    }

    public int getCosts() {
        return costs;
    }

    public String getMoney() {
        return money;
    }
}
