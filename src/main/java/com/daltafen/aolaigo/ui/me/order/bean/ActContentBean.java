/*
 * Plain holder of an activity name and title, both strings, with getters and setters and no other
 * logic.
 */
package com.daltafen.aolaigo.ui.me.order.bean;

public class ActContentBean {
    private String act_name;
    private String act_title;

    public String getAct_name() {
        return act_name;
    }

    public String getAct_title() {
        return act_title;
    }

    public void setAct_title(String act_title) {
        this.act_title = act_title;
    }

    public void setAct_name(String act_name) {
        this.act_name = act_name;
    }
}
