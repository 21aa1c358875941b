/*
 * Holds a code, a level and a message as mutable properties; both int fields read 0 until set, so
 * an unset value looks like zero.
 */
package com.daltafen.aolaigo.ui.home.bean;

public class CommonBean {
    private int Code;
    private int Level;
    private String Message;

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    public int getLevel() {
        return Level;
    }

    public void setLevel(int level) {
        Level = level;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }
}
