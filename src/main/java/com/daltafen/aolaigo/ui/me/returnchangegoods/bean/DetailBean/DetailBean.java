/*
 * Read-only result whose only contents are the error and msg Strings.
 */
package com.daltafen.aolaigo.ui.me.returnchangegoods.bean.DetailBean;

public class DetailBean {
    private String error;
    private String msg;

    public String getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }
}
