/*
 * Holds a sku_id string and a pid string, each with a getter.
 */
package com.daltafen.aolaigo.ui.category.search.bean;

public class WskusBean {
    private String sku_id;
    private String pid;

    public String getSku_id() {
        return sku_id;
    }

    public String getPid() {
        return pid;
    }
}
