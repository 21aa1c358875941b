/*
 * Cart response wrapper with a DataEntity payload and error and msg strings, exposed through
 * getters only.
 */
package com.daltafen.aolaigo.ui.cart.bean.cartbean;

public class CartEntity {
    private DataEntity data;
    private String error;
    private String msg;

    public DataEntity getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }
}
