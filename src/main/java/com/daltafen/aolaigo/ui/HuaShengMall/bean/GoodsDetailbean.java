/*
 * Response wrapper that holds a GoodDetailData payload plus error and msg strings, readable only
 * through getters.
 */
package com.daltafen.aolaigo.ui.HuaShengMall.bean;

public class GoodsDetailbean {
    private GoodDetailData data;
    private String error;
    private String msg;

    public GoodDetailData getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }
}
