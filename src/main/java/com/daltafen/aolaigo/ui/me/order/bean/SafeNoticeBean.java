/*
 * Read-only response with an error string and a DataBean holding title, content and is_show.
 */
package com.daltafen.aolaigo.ui.me.order.bean;

public class SafeNoticeBean {
    private String error;
    private DataBean data;

    public String getError() {
        return error;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String content;
        /**
         * is_show is a String, not a boolean, so checks must compare its text rather than test it
         * as a flag.
         */
        private String is_show;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getIs_show() {
            return is_show;
        }
    }
}
