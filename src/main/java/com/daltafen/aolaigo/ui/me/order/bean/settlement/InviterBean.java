package com.daltafen.aolaigo.ui.me.order.bean.settlement;

public class InviterBean {
    private String uname;
    private String ucode;

    public String getUname() {
        return uname;
    }

    public String getUcode() {
        return ucode;
    }
}
