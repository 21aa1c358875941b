/*
 * Plain mutable holder for an int Obj, a Msg string and an int ResultCode; each int reads 0 until
 * it is set.
 */
package com.daltafen.aolaigo.ui.homenative.bean;

public class MsgResultBean {

    private int Obj;
    private String Msg;
    private int ResultCode;

    public int getObj() {
        return Obj;
    }

    public void setObj(int Obj) {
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
}
