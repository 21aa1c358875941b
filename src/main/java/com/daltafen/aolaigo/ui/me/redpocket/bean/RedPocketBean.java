/*
 * Read-only response with error, msg and data2 Strings beside a DataBean under data; data2 is a
 * separate plain-text field, not a second DataBean.
 */
package com.daltafen.aolaigo.ui.me.redpocket.bean;

public class RedPocketBean {
    private String error;
    private DataBean data;
    private String data2;
    private String msg;

    public String getError() {
        return error;
    }

    public DataBean getData() {
        return data;
    }

    public String getData2() {
        return data2;
    }

    public String getMsg() {
        return msg;
    }
}
