/*
 * Holds an error code, a message, a list of strings and a separate single string data2, all
 * exposed read-only through getters.
 */
package com.daltafen.aolaigo.ui.homenative.bean;

import java.util.List;

public class RedEnvelopesBean {
    private String error;
    private String msg;
    private List<String> data;
    private String data2;

    public String getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }

    public List<String> getData() {
        return data;
    }

    public String getData2() {
        return data2;
    }
}
