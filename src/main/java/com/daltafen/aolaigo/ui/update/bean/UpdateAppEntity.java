/*
 * Holds a response with an error code, a time string and a DataEntity of six strings, among them
 * href, appsize and is_update. There are no setters, so instances are filled from outside.
 */
package com.daltafen.aolaigo.ui.update.bean;

public class UpdateAppEntity {
    private DataEntity data;
    private String error;
    private String time;

    public DataEntity getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    public String getTime() {
        return time;
    }

    /**
     * Every value here is a string, is_update and appsize included. Any yes/no or numeric use has
     * to compare or parse text, and each field is null when not filled.
     */
    public static class DataEntity {
        private String appchannel;
        private String appsize;
        private String href;
        private String is_update;
        private String remark;
        private String versions;

        public String getAppchannel() {
            return appchannel;
        }

        public String getAppsize() {
            return appsize;
        }

        public String getHref() {
            return href;
        }

        public String getIs_update() {
            return is_update;
        }

        public String getRemark() {
            return remark;
        }

        public String getVersions() {
            return versions;
        }
    }
}
