/*
 * Read-only response carrying an error string, a time string and a list of DataEntity items, each
 * a set of display strings: fontcolor, src, title, typeName, href2 and a ms_s_time and ms_e_time
 * pair.
 */
package com.daltafen.aolaigo.ui.me.order.bean;

import java.util.List;

public class PayLotteryBean {
    private String error;
    private List<DataEntity> data;
    private String time;

    public String getError() {
        return error;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public String getTime() {
        return time;
    }

    /**
     * All seven fields are Strings, including the two time values, so comparing them with the
     * outer time needs parsing first; nothing here converts them.
     */
    public static class DataEntity {
        private String fontcolor;
        private String src;
        private String ms_s_time;
        private String ms_e_time;
        private String title;
        private String typeName;
        private String href2;

        public String getFontcolor() {
            return fontcolor;
        }

        public String getSrc() {
            return src;
        }

        public String getMs_s_time() {
            return ms_s_time;
        }

        public String getMs_e_time() {
            return ms_e_time;
        }

        public String getTitle() {
            return title;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getHref2() {
            return href2;
        }
    }
}
