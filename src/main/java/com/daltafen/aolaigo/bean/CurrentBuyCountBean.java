/*
 * Read-only error and data strings; data is text, so any number must be parsed.
 */
package com.daltafen.aolaigo.bean;

public class CurrentBuyCountBean {
    private String error;
    private String data;

    public String getError() {
        return error;
    }

    public String getData() {
        return data;
    }
}
