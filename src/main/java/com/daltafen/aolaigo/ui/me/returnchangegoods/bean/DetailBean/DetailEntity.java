/*
 * Read-only result with error and msg Strings plus a DataEntity payload under data, which stays
 * null unless populated.
 */
package com.daltafen.aolaigo.ui.me.returnchangegoods.bean.DetailBean;

public class DetailEntity {
    private String error;
    private String msg;
    private DataEntity data;

    public String getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }

    public DataEntity getData() {
        return data;
    }
}
