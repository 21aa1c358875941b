/*
 * Read-only result of error, data and msg Strings, with data held as plain text.
 */
package com.daltafen.aolaigo.ui.me.order.bean.yplbank;

public class YPLBankBean {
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
