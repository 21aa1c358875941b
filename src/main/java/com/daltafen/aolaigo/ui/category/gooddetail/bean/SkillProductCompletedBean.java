/*
 * Holds an error string and a data string, each read through its getter.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.bean;

public class SkillProductCompletedBean {
    private String error;
    private String data;

    public String getError() {
        return error;
    }

    public String getData() {
        return data;
    }
}
