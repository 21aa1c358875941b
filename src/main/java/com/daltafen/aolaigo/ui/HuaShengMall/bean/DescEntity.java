/*
 * Read-only pair of a type string and a value string, exposed through getters.
 */
package com.daltafen.aolaigo.ui.HuaShengMall.bean;

public class DescEntity {
    private String type;
    private String value;

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
