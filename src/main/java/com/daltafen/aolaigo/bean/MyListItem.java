/*
 * Mutable pair of a name and a pcode string, with getters and setters and no other logic.
 */
package com.daltafen.aolaigo.bean;

public class MyListItem {
    private String name;
    private String pcode;

    public String getName() {
        return name;
    }

    public String getPcode() {
        return pcode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPcode(String pcode) {
        this.pcode = pcode;
    }
}
