/*
 * Holds one boolean data flag, read through isData; it is false unless set.
 */
package com.daltafen.aolaigo.ui.homenative.bean;

public class NewPersonBean {
    private boolean data;

    public boolean isData() {
        return data;
    }
}
