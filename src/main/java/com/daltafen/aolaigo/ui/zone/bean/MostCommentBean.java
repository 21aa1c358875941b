/*
 * Wraps a reply whose data is one CommentDataEntity, next to an error code and a message string.
 */
package com.daltafen.aolaigo.ui.zone.bean;

public class MostCommentBean {
    private CommentDataEntity data;
    private String error;
    private String msg;

    public CommentDataEntity getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }

}
