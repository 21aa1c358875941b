/*
 * Serializable, read-only pair of uname and ucode Strings, both null until populated.
 */
package com.daltafen.aolaigo.ui.me.order.bean.settlement;

import java.io.Serializable;

public class InviterBean implements Serializable {
    private String uname;
    private String ucode;

    public String getUname() {
        return uname;
    }

    public String getUcode() {
        return ucode;
    }
}
