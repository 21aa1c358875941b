/*
 * Holds a response with an error code, a message and a DataEntity of seven strings. These include
 * an image source, a type, a title, a skuid and two links, href and href2.
 */
package com.daltafen.aolaigo.ui.update.bean;

public class UpdateBean {
    private DataEntity data;
    private String error;
    private String msg;

    public DataEntity getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Every field stays null when not filled, and is_update is text, so checks on it compare
     * strings rather than booleans.
     */
    public static class DataEntity {
        private String src;
        private String is_update;
        private String type;
        private String title;
        private String skuid;
        private String href;
        private String href2;

        public String getSrc() {
            return src;
        }

        public String getIs_update() {
            return is_update;
        }

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getSkuid() {
            return skuid;
        }

        public String getHref() {
            return href;
        }

        public String getHref2() {
            return href2;
        }
    }
}
