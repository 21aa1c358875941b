/*
 * Read-only pair of a code string and a content string, each exposed through its own getter.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.bean;

public class Content {
    private String code;
    private String content;

    public String getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }
}
