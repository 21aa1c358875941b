/*
 * Read-only holder for an error string and a msg string.
 */
package com.daltafen.aolaigo.ui.me.account.bean;

public class SuccessBean {
    private String error;
    private String msg;

    public String getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }
}
