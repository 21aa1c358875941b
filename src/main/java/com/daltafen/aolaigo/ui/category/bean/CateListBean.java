/*
 * Wraps a CateInfo payload with a code and a message, both held as text, so callers compare Code
 * as a string rather than a number; nothing here checks that Data is present.
 */
package com.daltafen.aolaigo.ui.category.bean;

public class CateListBean {

    private CateInfo Data;
    private String Code;
    private String Message;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public CateInfo getData() {
        return Data;
    }

    public void setData(CateInfo data) {
        Data = data;
    }
}
