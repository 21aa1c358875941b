/*
 * Models a response listing store activities: the same envelope fields as the other response beans
 * (Code, Message, Level, Description, untyped ProjectName) around a list of DataEntity activity
 * entries. Each entry holds string fields for one activity, including its store, title, time span,
 * logo and link, read and written through plain accessors without checks. getData() returns the
 * stored list itself, or null until it is set.
 */
package com.daltafen.aolaigo.ui.findmall.Beam;

import java.util.List;

public class ShopActBean {

    private String Code;
    private String Message;
    private String Level;
    private String Description;
    private Object ProjectName;

    /**
     * Null until setData is called, so an unset response and an empty one differ only as null
     * versus an empty list.
     */
    private List<DataEntity> Data;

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

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public List<DataEntity> getData() {
        return Data;
    }

    public void setData(List<DataEntity> Data) {
        this.Data = Data;
    }

    /**
     * Static nested, so an entry needs no enclosing ShopActBean instance.
     */
    public static class DataEntity {
        private String store_id;
        private String activity_id;
        private String title;
        /**
         * Time strings are not parsed, so nothing checks that end_time follows start_time or that
         * either is a valid time.
         */
        private String end_time;
        private String logo_img;
        /**
         * logo_msg is text separate from logo_img; the two are set independently.
         */
        private String logo_msg;
        /**
         * Stored as given; whether it is a usable link is up to the code that opens it.
         */
        private String url;
        private String activity_address;
        private String start_time;

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }
        public String getActivity_address() {
            return activity_address;
        }

        public void setActivity_address(String activity_address) {
            this.activity_address = activity_address;
        }

        public String getStore_id() {
            return store_id;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public String getActivity_id() {
            return activity_id;
        }

        public void setActivity_id(String activity_id) {
            this.activity_id = activity_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getLogo_img() {
            return logo_img;
        }

        public void setLogo_img(String logo_img) {
            this.logo_img = logo_img;
        }

        public String getLogo_msg() {
            return logo_msg;
        }

        public void setLogo_msg(String logo_msg) {
            this.logo_msg = logo_msg;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }


    }
}
