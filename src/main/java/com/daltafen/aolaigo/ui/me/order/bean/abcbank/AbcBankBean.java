/*
 * Read-only response with a msg string and a DataEntity holding one url; getData().getUrl() throws
 * NullPointerException when data is absent.
 */
package com.daltafen.aolaigo.ui.me.order.bean.abcbank;

public class AbcBankBean {
    private DataEntity data;
    private String msg;

    public DataEntity getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataEntity {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
