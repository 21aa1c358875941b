/*
 * Read-only result of error, data and msg Strings; data is plain text, not a nested object.
 */
package com.daltafen.aolaigo.ui.me.order.bean.settlement;

public class IdCardBean {
    private String error;
    private String data;
    private String msg;

    public String getError() {
        return error;
    }

    public String getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }
}
