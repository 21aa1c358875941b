/*
 * Reply wrapper for guide data: a code string, a message string and a PrefsBean payload, with
 * plain getters and setters over capitalised fields.
 */
package com.daltafen.aolaigo.ui.guide.bean;

/**
 * 引导页C数据Bean
 *
 * */
public class PreferencesDataBean {

    private String Code;
    private String Message;
    private PrefsBean Data;

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public PrefsBean getData() {
        return Data;
    }

    public void setData(PrefsBean data) {
        Data = data;
    }
}
