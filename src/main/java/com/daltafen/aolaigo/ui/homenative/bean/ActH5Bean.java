/*
 * Holds three strings, a title, a link and a type, each exposed only through a getter.
 */
package com.daltafen.aolaigo.ui.homenative.bean;

public class ActH5Bean {
    private String title;
    private String link;
    private String type;

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getType() {
        return type;
    }
}
