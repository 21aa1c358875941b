/*
 * Holds a response with an int status code and a DataBean of nine string fields. The status code
 * is an int, unlike the string error codes used by the other response beans here. There are no
 * setters, so instances are filled from outside.
 */
package com.daltafen.aolaigo.ui.member.bean;

public class NewMenberBean {
    private int statusCode;
    private DataBean data;

    public int getStatusCode() {
        return statusCode;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * All nine values are strings, growth and credits included, and each stays null when not
     * filled.
     */
    public static class DataBean {
        private String growth;
        private String growth_time;
        private String mem_levelname;
        private String mem_level;
        private String mem_nick;
        private String mem_name;
        private String credits;
        private String growth_end;
        private String image;

        public String getGrowth() {
            return growth;
        }

        public String getGrowth_time() {
            return growth_time;
        }

        public String getMem_levelname() {
            return mem_levelname;
        }

        public String getMem_level() {
            return mem_level;
        }

        public String getMem_nick() {
            return mem_nick;
        }

        public String getMem_name() {
            return mem_name;
        }

        public String getCredits() {
            return credits;
        }

        public String getGrowth_end() {
            return growth_end;
        }

        public String getImage() {
            return image;
        }
    }
}
