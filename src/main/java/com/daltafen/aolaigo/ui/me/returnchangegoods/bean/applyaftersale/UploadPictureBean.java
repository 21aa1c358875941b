/*
 * Holds a response with an error code, a message and a data block. The block's only field is the
 * icon_img string, which stays null when not filled.
 */
package com.daltafen.aolaigo.ui.me.returnchangegoods.bean.applyaftersale;

public class UploadPictureBean {
    private String error;
    private DataEntity data;
    private String msg;

    public String getError() {
        return error;
    }

    public DataEntity getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataEntity {
        private String icon_img;

        public String getIcon_img() {
            return icon_img;
        }
    }
}
