/*
 * Holds a response of three strings: an error code, a plain string payload in data and a message.
 */
package com.daltafen.aolaigo.ui.me.returnchangegoods.bean.applyaftersale;

public class SubmitApplyResponse {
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
