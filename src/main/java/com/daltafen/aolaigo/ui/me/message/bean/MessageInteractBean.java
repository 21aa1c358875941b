/*
 * Holds a response whose data is one ReplyInteractBean, which in turn carries a count string and a
 * list of ReplyContentBean records. Gson matches each JSON key to the name in the field's
 * annotation and writes the private field directly by reflection. The setters therefore serve only
 * code that builds or edits beans by hand. Every class has only the implicit no-argument
 * constructor, which Gson can use. Keys missing from the JSON leave Strings null and ints 0, and
 * the types do no checking or conversion of their own.
 */
package com.daltafen.aolaigo.ui.me.message.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Interaction response: error and msg strings plus a single ReplyInteractBean in data. Every field
 * carries @SerializedName, with a value that repeats the field's own name exactly, capital C in Count
 * included.
 */
public class MessageInteractBean {

    /**
     * Changing an annotation value breaks the mapping for that key without any error and leaves
     * the field at its default. Renaming only the Java field changes nothing in the JSON.
     */
    @SerializedName("error")
    private String error;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private ReplyInteractBean data;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ReplyInteractBean getData() {
        return data;
    }

    public void setData(ReplyInteractBean data) {
        this.data = data;
    }

    /**
     * Static nested, so Gson can create it without an enclosing MessageInteractBean instance. A
     * non-static inner class would need one.
     */
    public static class ReplyInteractBean {

        @SerializedName("Count")
        private String Count;
        @SerializedName("community_comment")
        private List<ReplyContentBean> community_comment;

        public String getCount() {
            return Count;
        }

        /**
         * The parameter is lowercase count and the field is capital Count, so the assignment needs
         * no this. prefix. Renaming the parameter to Count would make it assign the parameter to
         * itself and leave the field unchanged.
         */
        public void setCount(String count) {
            Count = count;
        }

        public List<ReplyContentBean> getCommunity_comment() {
            return community_comment;
        }

        public void setCommunity_comment(List<ReplyContentBean> community_comment) {
            this.community_comment = community_comment;
        }
    }

    /**
     * Declared beside ReplyInteractBean rather than inside it, and used as the element type of
     * that class's list. It is static, so each element is created on its own.
     */
    public static class ReplyContentBean {
        @SerializedName("is_read")
        private int is_read;
        @SerializedName("is_deleted")
        private int is_deleted;
        @SerializedName("created_time")
        private String created_time;
        @SerializedName("update_time")
        private String update_time;
        @SerializedName("pro_pid")
        private String pro_pid;
        @SerializedName("pro_color")
        private String pro_color;
        @SerializedName("pro_size")
        private String pro_size;
        @SerializedName("pro_orderCode")
        private String pro_orderCode;
        @SerializedName("pro_parentId")
        private int pro_parentId;
        @SerializedName("pro_is_anonymity")
        private int pro_is_anonymity;
        /**
         * These four scores are plain ints with no range check. A quoted numeric JSON value such
         * as "4" still reads as 4, while non-numeric text makes Gson throw.
         */
        @SerializedName("pro_grade")
        private int pro_grade;
        @SerializedName("pro_aog")
        private int pro_aog;
        @SerializedName("pro_service")
        private int pro_service;
        @SerializedName("pro_p_satisfaction")
        private int pro_p_satisfaction;
        @SerializedName("pro_province")
        private String pro_province;
        @SerializedName("pro_city")
        private String pro_city;
        @SerializedName("pro_region")
        private String pro_region;
        @SerializedName("pro_address")
        private String pro_address;
        @SerializedName("figure")
        private String figure;
        @SerializedName("type")
        private int type;
        @SerializedName("user_code")
        private String user_code;
        @SerializedName("pro_comment_code")
        private String pro_comment_code;
        @SerializedName("id")
        private int id;

        @SerializedName("image_url")
        private String image_url;
        @SerializedName("content_pic")
        private String content_pic;
        @SerializedName("comment")
        private String comment;//评论内容

        @SerializedName("revert_uid")
        private String revert_uid;//被回复的人的id
        @SerializedName("revert_name")
        private String revert_name;//被回复的人
        @SerializedName("revert_comment")
        private String revert_comment;//被回复的评论
        @SerializedName("pro_parent_code")
        private String pro_parent_code;
        @SerializedName("com_parent_code")
        private String com_parent_code;
        @SerializedName("com_parent_name")
        private String com_parent_name;
        @SerializedName("shuid")
        private String shuid;
        @SerializedName("com_treadsCode")
        private String com_treadsCode;
        @SerializedName("com_ID")
        private int com_ID;
        @SerializedName("com_parentId")
        private int com_parentId;
        @SerializedName("pro_pcID")
        private int pro_pcID;


        public int getPro_pcID() {
            return pro_pcID;
        }

        public void setPro_pcID(int pro_pcID) {
            this.pro_pcID = pro_pcID;
        }

        public int getCom_ID() {
            return com_ID;
        }

        public void setCom_ID(int com_ID) {
            this.com_ID = com_ID;
        }

        public String getPro_parent_code() {
            return pro_parent_code;
        }

        public void setPro_parent_code(String pro_parent_code) {
            this.pro_parent_code = pro_parent_code;
        }

        public String getCom_parent_code() {
            return com_parent_code;
        }

        public void setCom_parent_code(String com_parent_code) {
            this.com_parent_code = com_parent_code;
        }

        public String getCom_parent_name() {
            return com_parent_name;
        }

        public void setCom_parent_name(String com_parent_name) {
            this.com_parent_name = com_parent_name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public int getIs_read() {
            return is_read;
        }

        public void setIs_read(int is_read) {
            this.is_read = is_read;
        }

        public int getIs_deleted() {
            return is_deleted;
        }

        public void setIs_deleted(int is_deleted) {
            this.is_deleted = is_deleted;
        }

        public String getCreated_time() {
            return created_time;
        }

        public void setCreated_time(String created_time) {
            this.created_time = created_time;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getShuid() {
            return shuid;
        }

        public void setShuid(String shuid) {
            this.shuid = shuid;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public String getContent_pic() {
            return content_pic;
        }

        public void setContent_pic(String content_pic) {
            this.content_pic = content_pic;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUser_code() {
            return user_code;
        }

        public void setUser_code(String user_code) {
            this.user_code = user_code;
        }

        public String getFigure() {
            return figure;
        }

        public void setFigure(String figure) {
            this.figure = figure;
        }


        public String getRevert_uid() {
            return revert_uid;
        }

        public void setRevert_uid(String revert_uid) {
            this.revert_uid = revert_uid;
        }

        public String getRevert_name() {
            return revert_name;
        }

        public void setRevert_name(String revert_name) {
            this.revert_name = revert_name;
        }

        public String getRevert_comment() {
            return revert_comment;
        }

        public void setRevert_comment(String revert_comment) {
            this.revert_comment = revert_comment;
        }

        public String getPro_pid() {
            return pro_pid;
        }

        public void setPro_pid(String pro_pid) {
            this.pro_pid = pro_pid;
        }

        public String getPro_color() {
            return pro_color;
        }

        public void setPro_color(String pro_color) {
            this.pro_color = pro_color;
        }

        public String getPro_size() {
            return pro_size;
        }

        public void setPro_size(String pro_size) {
            this.pro_size = pro_size;
        }

        public String getPro_orderCode() {
            return pro_orderCode;
        }

        public void setPro_orderCode(String pro_orderCode) {
            this.pro_orderCode = pro_orderCode;
        }

        public int getPro_parentId() {
            return pro_parentId;
        }

        public void setPro_parentId(int pro_parentId) {
            this.pro_parentId = pro_parentId;
        }

        public int getPro_is_anonymity() {
            return pro_is_anonymity;
        }

        public void setPro_is_anonymity(int pro_is_anonymity) {
            this.pro_is_anonymity = pro_is_anonymity;
        }

        public int getPro_grade() {
            return pro_grade;
        }

        public void setPro_grade(int pro_grade) {
            this.pro_grade = pro_grade;
        }

        public int getPro_aog() {
            return pro_aog;
        }

        public void setPro_aog(int pro_aog) {
            this.pro_aog = pro_aog;
        }

        public int getPro_service() {
            return pro_service;
        }

        public void setPro_service(int pro_service) {
            this.pro_service = pro_service;
        }

        public int getPro_p_satisfaction() {
            return pro_p_satisfaction;
        }

        public void setPro_p_satisfaction(int pro_p_satisfaction) {
            this.pro_p_satisfaction = pro_p_satisfaction;
        }

        public String getPro_province() {
            return pro_province;
        }

        public void setPro_province(String pro_province) {
            this.pro_province = pro_province;
        }

        public String getPro_city() {
            return pro_city;
        }

        public void setPro_city(String pro_city) {
            this.pro_city = pro_city;
        }

        public String getPro_region() {
            return pro_region;
        }

        public void setPro_region(String pro_region) {
            this.pro_region = pro_region;
        }

        public String getPro_address() {
            return pro_address;
        }

        public void setPro_address(String pro_address) {
            this.pro_address = pro_address;
        }

        public String getPro_comment_code() {
            return pro_comment_code;
        }

        public void setPro_comment_code(String pro_comment_code) {
            this.pro_comment_code = pro_comment_code;
        }

        public String getCom_treadsCode() {
            return com_treadsCode;
        }

        public void setCom_treadsCode(String com_treadsCode) {
            this.com_treadsCode = com_treadsCode;
        }

        /**
         * Returns 0 both when the parent id was zero and when the key was absent, because the
         * field is a primitive int.
         */
        public int getCom_parentId() {
            return com_parentId;
        }

        public void setCom_parentId(int com_parentId) {
            this.com_parentId = com_parentId;
        }
    }
}
