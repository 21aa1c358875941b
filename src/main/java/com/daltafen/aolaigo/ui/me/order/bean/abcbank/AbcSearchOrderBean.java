/*
 * Read-only result carrying only an error string and a msg string.
 */
package com.daltafen.aolaigo.ui.me.order.bean.abcbank;

public class AbcSearchOrderBean {
    private String error;
    private String msg;

    public String getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }
}
