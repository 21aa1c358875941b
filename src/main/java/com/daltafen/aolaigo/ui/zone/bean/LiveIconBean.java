/*
 * Holds a response envelope with these members: error and msg texts; Code, Message and Level
 * texts; two Object members; and a nested DataBean under Data. Accessors store and return values
 * unchanged. Every reference field is null, and the nested status is 0, until set.
 */
package com.daltafen.aolaigo.ui.zone.bean;

public class LiveIconBean {
    private String error;
    private String msg;
    /**
     * Here Data is a nested object, while in LiveYuGaoBean it is a String. The two envelopes
     * cannot be swapped, even though their other members match.
     */
    private DataBean Data;
    private Object ProjectName;
    private String Code;
    private String Message;
    private String Level;
    private Object Description;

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

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public Object getProjectName() {
        return ProjectName;
    }

    public void setProjectName(Object ProjectName) {
        this.ProjectName = ProjectName;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getLevel() {
        return Level;
    }

    public void setLevel(String Level) {
        this.Level = Level;
    }

    public Object getDescription() {
        return Description;
    }

    public void setDescription(Object Description) {
        this.Description = Description;
    }

    public static class DataBean {
        /**
         * status is a primitive int, so an absent value reads as 0. The two URL fields are Strings
         * stored without checks.
         */
        private int status;
        private String notice_icon_url;
        private String living_icon_url;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getNotice_icon_url() {
            return notice_icon_url;
        }

        public void setNotice_icon_url(String notice_icon_url) {
            this.notice_icon_url = notice_icon_url;
        }

        public String getLiving_icon_url() {
            return living_icon_url;
        }

        public void setLiving_icon_url(String living_icon_url) {
            this.living_icon_url = living_icon_url;
        }
    }
}
