/*
 * Response holder with an error string and two string payloads, exposed only through getters.
 */
package com.daltafen.aolaigo.ui.me.bean;

public class MemberCodeBean {
    private String error;
    private String data;
    private String data1;

    public String getError() {
        return error;
    }

    public String getData() {
        return data;
    }

    public String getData1() {
        return data1;
    }
}
