/*
 * Holds a state string and a float offset; the offset can be written here but has no getter.
 */
package com.daltafen.aolaigo.ui.home.bean;

public class ViewState {
    private String state;
    private float offset;

    public String getState() {
        return state;
    }

    public void setOffset(float offset) {
        this.offset = offset;
    }

    public void setState(String state) {
        this.state = state;
    }
}
