/*
 * Read-only holder for a reply's error code and message text.
 */
package com.daltafen.aolaigo.ui.home.bean;

public class AuthorizeBean {
    private String error;
    private String msg;

    public String getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }
}
