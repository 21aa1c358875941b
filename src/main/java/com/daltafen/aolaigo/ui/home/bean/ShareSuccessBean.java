/*
 * Carries one code string, set once in the constructor and read back through getCode.
 */
package com.daltafen.aolaigo.ui.home.bean;

/** EventBus 事件, code 说明要做什么. */
public class ShareSuccessBean {
    private String code;

    public ShareSuccessBean(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
