/*
 * Response with error and msg strings and a DataBean that holds only a uid string, all exposed
 * through getters only.
 */
package com.daltafen.aolaigo.ui.me.bean;

public class ValidCodeBean {
    private String error;
    private DataBean data;
    private String msg;

    public String getError() {
        return error;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {
        private String uid;

        public String getUid() {
            return uid;
        }
    }
}
