/*
 * Holds a boolean flag, a message and an image URL string as a mutable record.
 */
package com.daltafen.aolaigo.ui.homenative.bean;

public class NoticeBean {

    private boolean Flag;
    private String Msg;
    private String ImgUrl;

    public boolean isFlag() {
        return Flag;
    }

    public void setFlag(boolean Flag) {
        this.Flag = Flag;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so the
     * unqualified assignment reaches the field.
     */
    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }
}
