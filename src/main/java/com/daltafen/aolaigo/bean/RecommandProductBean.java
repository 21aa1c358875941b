/*
 * Read-only holder of an error string, a message and a list of Recommend entries.
 */
package com.daltafen.aolaigo.bean;

import java.util.List;

public class RecommandProductBean {
    private String error;
    private List<Recommend> data;
    private String msg;

    public String getError() {
        return error;
    }

    public List<Recommend> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }
}
