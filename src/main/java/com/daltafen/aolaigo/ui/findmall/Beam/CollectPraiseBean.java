/*
 * Holds a single code string, read through getCode.
 */
package com.daltafen.aolaigo.ui.findmall.Beam;

public class CollectPraiseBean {
    private String code;

    public String getCode() {
        return code;
    }
}
