/*
 * Read-only response with an error string and a nested data object holding timeSpan and src, both
 * strings; data is null when absent.
 */
package com.daltafen.aolaigo.bean;

public class StartPictureBean {
    private String error;
    private DataBean data;

    public String getError() {
        return error;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String timeSpan;
        private String src;

        public String getTimeSpan() {
            return timeSpan;
        }

        public String getSrc() {
            return src;
        }
    }
}
