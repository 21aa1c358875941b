/*
 * Serializable response wrapper with error and msg Strings around a SettlementBean; serializing it
 * also requires SettlementBean to be Serializable.
 */
package com.daltafen.aolaigo.ui.me.order.bean.settlement;

import java.io.Serializable;

public class SettlementResponse implements Serializable {
    private String error;
    private SettlementBean data;
    private String msg;

    public String getError() {
        return error;
    }

    public SettlementBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }
}
