/*
 * Carries a code, a level, two text values and a Data string as a plain mutable holder, with no
 * logic between the accessors.
 */
package com.daltafen.aolaigo.ui.homenative.bean;

public class CouponInfoBean {

    /**
     * Both int fields default to 0 when never set, so a 0 from getCode or getLevel cannot be told
     * apart from an explicit 0.
     */
    private int Code;
    private int Level;
    private String Message;
    private String PrizePic;
    private String Data;

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public int getLevel() {
        return Level;
    }

    public void setLevel(int Level) {
        this.Level = Level;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getPrizePic() {
        return PrizePic;
    }

    public void setPrizePic(String PrizePic) {
        this.PrizePic = PrizePic;
    }

    public String getData() {
        return Data;
    }

    public void setData(String Data) {
        this.Data = Data;
    }
}
