/*
 * Holds an integer show type and a bar URL string, both read-only through getters.
 */
package com.daltafen.aolaigo.ui.liveplayer.bean;

public class VideoDetailLiveModelBean {
    private int show_type;
    private String bar_url;

    public int getShow_type() {
        return show_type;
    }

    public String getBar_url() {
        return bar_url;
    }
}
