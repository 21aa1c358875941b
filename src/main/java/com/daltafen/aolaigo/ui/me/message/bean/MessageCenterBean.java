/*
 * Response for the message centre: an error string and a list of DataEntity entries. Each entry
 * has an int type, title, image, count, content and send time, plus a MsgDataEntity with type,
 * link and paging strings. msg_num is the only value with a setter.
 */
package com.daltafen.aolaigo.ui.me.message.bean;

import java.io.Serializable;

import java.util.List;

public class MessageCenterBean {
    private String error;
    private List<DataEntity> data;

    public String getError() {
        return error;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private int msg_type;
        private DataEntity.MsgDataEntity msg_data;
        private String msg_title;
        private String msg_img;
        /**
         * The one field that can change after creation, through setMsg_num, so an entry's count
         * can be updated in place.
         */
        private int msg_num;
        private String msg_content;
        private String msg_sendtime;

        public int getMsg_type() {
            return msg_type;
        }

        public DataEntity.MsgDataEntity getMsg_data() {
            return msg_data;
        }

        public String getMsg_title() {
            return msg_title;
        }

        public String getMsg_img() {
            return msg_img;
        }

        public int getMsg_num() {
            return msg_num;
        }

        public String getMsg_content() {
            return msg_content;
        }

        public String getMsg_sendtime() {
            return msg_sendtime;
        }

        public void setMsg_num(int msg_num) {
            this.msg_num = msg_num;
        }

        /**
         * The only Serializable class here, so it can be put in an Intent; totalCount and pageSize
         * are strings and need parsing before arithmetic.
         */
        public static class MsgDataEntity implements Serializable {
            private String type;
            private String url;
            private String totalCount;
            private String pageSize;

            public String getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }

            public String getTotalCount() {
                return totalCount;
            }

            public String getPageSize() {
                return pageSize;
            }
        }
    }
}
