/*
 * Read-only holder of a data object with an int status, 0 when absent, and a message string.
 */
package com.daltafen.aolaigo.bean;

public class VersionNoticeBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private int status;
        private String message;

        public int getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }
    }
}
