/*
 * Response wrapper with an error string and a DataEntity carrying a uid, name and mobile, all
 * strings, exposed through getters only.
 */
package com.daltafen.aolaigo.ui.me.bean;

public class SharePersonBean {
    private String error;
    private DataEntity data;

    public String getError() {
        return error;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String uid;
        private String name;
        private String mobile;

        public String getUid() {
            return uid;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
