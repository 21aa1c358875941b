/*
 * Holds a response with an error code, a message and a list of entries, each with four string
 * fields (mome, date, type, growth). Every value, growth included, stays a string, so any numeric
 * use needs parsing. There are no setters, so instances are filled from outside.
 */
package com.daltafen.aolaigo.ui.member.bean;

import java.util.List;

public class GrowDetailsBean {
    private String error;
    private List<GrowDetailsInfo> data;
    private String msg;

    public String getError() {
        return error;
    }

    public List<GrowDetailsInfo> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class GrowDetailsInfo {
        private String mome;
        private String date;
        private String type;
        private String growth;

        public String getMome() {
            return mome;
        }

        public String getDate() {
            return date;
        }

        public String getType() {
            return type;
        }

        public String getGrowth() {
            return growth;
        }
    }
}
