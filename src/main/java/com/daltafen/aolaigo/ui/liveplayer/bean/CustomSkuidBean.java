/*
 * Holds a time string, an integer type and a skuid; time and type can be read and written, while
 * skuid can only be set here.
 */
package com.daltafen.aolaigo.ui.liveplayer.bean;

public class CustomSkuidBean {
    private String time;
    private int type;
    private String skuid;

    public String getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setSkuid(String skuid) {
        this.skuid = skuid;
    }
}
