/*
 * Delivers the server's code data and the user's typed code.
 */
package com.daltafen.aolaigo.ui.home.popup;

/**
 * desc   : 验证码回调接口
 */
public interface IdentifyingCodeCallback {

    void getData(String codeName, String code);

}
