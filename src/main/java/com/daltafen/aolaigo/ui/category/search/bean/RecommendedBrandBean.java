/*
 * Holds a JSON reply in three levels: the top object with error, msg and a data object; data with
 * a title and a list con; and each con element with six String fields. Every class only stores and
 * returns values through plain getters and setters, so nothing fills in defaults or checks
 * content.
 */
package com.daltafen.aolaigo.ui.category.search.bean;

import java.util.List;

/**
 * No field here carries @SerializedName and the class is not Serializable; its field names are the only names
 * it exposes. error is a String, so any check on it must compare text with equals rather than ==.
 */
public class RecommendedBrandBean {

        /**
         * All three fields start null and stay null until set; a reply without data makes
         * getData() return null, so callers check before calling getTitle or getCon.
         */
        private String error;
        private String msg;
        private DataEntity data;

        public void setData(DataEntity data) {
            this.data = data;
        }

        public void setError(String error) {
            this.error = error;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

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
         * DataEntity and ConEntity are static nested classes, so each can be created on its own
         * without an enclosing instance.
         */
        public static class DataEntity {
            private String title;
            private List<ConEntity> con;

            public void setTitle(String title) {
                this.title = title;
            }

            public void setCon(List<ConEntity> con) {
                this.con = con;
            }

            public String getTitle() {
                return title;
            }

            /**
             * Returns the stored list itself, not a copy, and null when it was never set.
             */
            public List<ConEntity> getCon() {
                return con;
            }

            public static class ConEntity {
                /**
                 * seconds is a String like the rest, so any numeric use needs parsing first.
                 */
                private String seconds;
                private String src;
                private String href;
                private String prodetail;
                private String skuid;
                private String title;

                public void setSeconds(String seconds) {
                    this.seconds = seconds;
                }

                public void setSrc(String src) {
                    this.src = src;
                }

                public void setHref(String href) {
                    this.href = href;
                }

                public void setProdetail(String prodetail) {
                    this.prodetail = prodetail;
                }

                public void setSkuid(String skuid) {
                    this.skuid = skuid;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getSeconds() {
                    return seconds;
                }

                public String getSrc() {
                    return src;
                }

                public String getHref() {
                    return href;
                }

                public String getProdetail() {
                    return prodetail;
                }

                public String getSkuid() {
                    return skuid;
                }

                public String getTitle() {
                    return title;
                }
            }
        }

}
