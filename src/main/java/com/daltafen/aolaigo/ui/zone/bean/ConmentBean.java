/*
 * Holds a reply as three strings: an error code, a message and the data payload kept as raw text.
 */
package com.daltafen.aolaigo.ui.zone.bean;

public class ConmentBean {
    private String error;
    private String msg;
    private String data;

    public String getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
