/*
 * Response carrying an error string and a list of strings under the date field.
 */
package com.daltafen.aolaigo.ui.zone.bean;

import java.util.List;

public class BuyPidBean {
    private String error;
    private List<String> date;

    public String getError() {
        return error;
    }

    public List<String> getDate() {
        return date;
    }
}
