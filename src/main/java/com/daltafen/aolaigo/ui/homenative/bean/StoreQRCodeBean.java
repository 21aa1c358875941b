/*
 * Holds a shop code and a user code as strings, each exposed only through a getter.
 */
package com.daltafen.aolaigo.ui.homenative.bean;

public class StoreQRCodeBean {
    private String shop_code;
    private String user_code;

    public String getShop_code() {
        return shop_code;
    }

    public String getUser_code() {
        return user_code;
    }
}
