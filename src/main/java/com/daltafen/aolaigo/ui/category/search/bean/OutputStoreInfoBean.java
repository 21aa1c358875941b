/*
 * Read-only holder of a store's logo, name, company name, phone and id, each kept as a string.
 */
package com.daltafen.aolaigo.ui.category.search.bean;

public class OutputStoreInfoBean {
    private String stologo;
    private String stoname;
    private String cmpname;
    private String stotel;
    private String stoid;

    public String getStologo() {
        return stologo;
    }

    public String getStoname() {
        return stoname;
    }

    public String getCmpname() {
        return cmpname;
    }

    public String getStotel() {
        return stotel;
    }

    public String getStoid() {
        return stoid;
    }
}
