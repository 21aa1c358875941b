/*
 * Describes one community post and serves as the item type of several zone replies: author code,
 * name and image, text, creation time, label id, picture URLs, related goods, comments, and the
 * like, comment and transmit counters. Only is_like, like_num and is_attention have setters, so
 * those three can change in place after a tap without reloading the list.
 */
package com.daltafen.aolaigo.ui.zone.bean;

import java.util.ArrayList;
import java.util.List;

public class GetcommunityEntity {
    private String treads_code;
    private String user_code;
    private int is_like;
    private String user_img;
    private String user_name;
    private String created_time;
    private int like_num;
    private int comment_num;
    private int transmit_num;
    private List<CommentEntity> comment;
    private String treads_content;
    private String lable_id;
    /**
     * Declared as a concrete ArrayList, unlike the other lists, so callers can pass it where an
     * ArrayList is required without copying.
     */
    private ArrayList<AssociatedGoodsEntity> associatedGoods;
    private List<String> picture;
    private int is_attention;

    public String getTreads_code() {
        return treads_code;
    }

    public String getUser_code() {
        return user_code;
    }

    public int getIs_like() {
        return is_like;
    }

    public String getUser_img() {
        return user_img;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getCreated_time() {
        return created_time;
    }

    public int getLike_num() {
        return like_num;
    }

    public int getComment_num() {
        return comment_num;
    }

    public int getTransmit_num() {
        return transmit_num;
    }

    public List<CommentEntity> getComment() {
        return comment;
    }

    public String getTreads_content() {
        return treads_content;
    }

    public String getLable_id() {
        return lable_id;
    }

    public ArrayList<AssociatedGoodsEntity> getAssociatedGoods() {
        return associatedGoods;
    }

    public List<String> getPicture() {
        return picture;
    }

    public int getIs_attention() {
        return is_attention;
    }

    public void setIs_attention(int is_attention) {
        this.is_attention = is_attention;
    }

    /**
     * is_like and like_num have separate setters, so a caller switching a like must update both to
     * keep the flag and the count in step.
     */
    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }
}
