/*
 * Carries an Obj text, a Msg text and an int ResultCode, and its toString prints all three.
 */
package com.daltafen.aolaigo.ui.zone.bean;

public class CommentNotifyBean {
    private String Obj;
    private String Msg;
    private int ResultCode;

    public String getObj() {
        return Obj;
    }

    public void setObj(String Obj) {
        this.Obj = Obj;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public int getResultCode() {
        return ResultCode;
    }

    public void setResultCode(int ResultCode) {
        this.ResultCode = ResultCode;
    }

    @Override
    public String toString() {
        // A null field prints as the word null inside quotes. For example, Obj "a", an unset Msg
        // and ResultCode 0 give CommentNotifyBean{Obj='a', Msg='null', ResultCode=0}.
        return "CommentNotifyBean{" +
                "Obj='" + Obj + '\'' +
                ", Msg='" + Msg + '\'' +
                ", ResultCode=" + ResultCode +
                '}';
    }
}
