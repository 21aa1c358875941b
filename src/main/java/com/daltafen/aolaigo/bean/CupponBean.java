/*
 * Read-only pair of code and message strings with no setters.
 */
package com.daltafen.aolaigo.bean;

public class CupponBean {
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
