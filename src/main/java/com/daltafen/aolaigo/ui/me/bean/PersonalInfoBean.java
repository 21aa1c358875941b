/*
 * Holds a reply with a Personal payload plus error and msg, both kept as strings, readable only
 * through getters.
 */
package com.daltafen.aolaigo.ui.me.bean;

/**
 * 个人信息返回实体类
 */
public class PersonalInfoBean {
    private Personal data;
    private String error;
    private String msg;

    public Personal getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }
}
