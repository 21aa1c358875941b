/*
 * Read-only result with just error and msg Strings and no payload.
 */
package com.daltafen.aolaigo.ui.me.order.bean.mechantbank;

public class MeChantSearchOrderBean {
    private String error;
    private String msg;

    public String getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }
}
