/*
 * Holds error, data and msg strings; error and data can also be set, while msg can only be read.
 */
package com.daltafen.aolaigo.ui.cart.bean;

public class CartNum {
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

    public void setError(String error) {
        this.error = error;
    }

    public void setData(String data) {
        this.data = data;
    }
}
