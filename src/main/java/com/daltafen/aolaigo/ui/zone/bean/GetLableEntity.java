/*
 * Holds one label name string, exposed through its only getter.
 */
package com.daltafen.aolaigo.ui.zone.bean;

public class GetLableEntity {
    private String lable_name;

    public String getLable_name() {
        return lable_name;
    }
}
