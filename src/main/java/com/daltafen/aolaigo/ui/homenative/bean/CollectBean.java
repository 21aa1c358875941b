/*
 * Holds a single message string, readable only through its getter.
 */
package com.daltafen.aolaigo.ui.homenative.bean;

public class CollectBean {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
