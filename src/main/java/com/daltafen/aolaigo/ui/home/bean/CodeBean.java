/*
 * Response holder with an error code, a message, a data string and an imgByte string, exposed
 * through getters only.
 */
package com.daltafen.aolaigo.ui.home.bean;

public class CodeBean {
    private String error;
    private String imgByte;
    private String data;
    private String msg;

    public String getError() {
        return error;
    }

    public String getImgByte() {
        return imgByte;
    }

    public String getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }
}
