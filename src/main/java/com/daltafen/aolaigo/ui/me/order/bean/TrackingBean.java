/*
 * Read-only pair of a time string and a content string.
 */
package com.daltafen.aolaigo.ui.me.order.bean;

public class TrackingBean {
    private String time;
    private String content;

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }
}
