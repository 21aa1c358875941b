/*
 * Response holder for home data: a list of HomeData entries with the server time, error code and
 * message, exposed through getters only.
 */
package com.daltafen.aolaigo.ui.home.bean;

import java.util.List;

public class HomeBean {
    private List<HomeData> data;
    private String time;
    private String error;
    private String msg;

    public List<HomeData> getData() {
        return data;
    }

    public String getTime() {
        return time;
    }

    public String getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }
}
