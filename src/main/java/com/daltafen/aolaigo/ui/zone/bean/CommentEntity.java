/*
 * One comment record holding author details, content, creation time and id, plus parent_id,
 * parent_code and parent_name. It exposes only getters, so callers can read it but not change it.
 */
package com.daltafen.aolaigo.ui.zone.bean;

public class CommentEntity {
    private String image_url;
    private String user_name;
    private String created_time;
    /**
     * The only numeric field; every other value is kept as a string.
     */
    private int parent_id;
    private String comment_content;
    private String parent_code;
    private String parent_name;
    private String user_code;
    private String comment_id;

    public String getImage_url() {
        return image_url;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getCreated_time() {
        return created_time;
    }

    public int getParent_id() {
        return parent_id;
    }

    public String getComment_content() {
        return comment_content;
    }

    public String getParent_code() {
        return parent_code;
    }

    public String getParent_name() {
        return parent_name;
    }

    public String getUser_code() {
        return user_code;
    }

    public String getComment_id() {
        return comment_id;
    }
}
