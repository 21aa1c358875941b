/*
 * Read-only response with an error string and a DataEntity holding nickName and phone; getData()
 * may return null, so reading a nested field needs a null check first.
 */
package com.daltafen.aolaigo.ui.me.order.bean.settlement;

public class SharePesonDataBean {
    private String error;
    private DataEntity data;

    public String getError() {
        return error;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String nickName;
        private String phone;

        public String getNickName() {
            return nickName;
        }

        public String getPhone() {
            return phone;
        }
    }
}
