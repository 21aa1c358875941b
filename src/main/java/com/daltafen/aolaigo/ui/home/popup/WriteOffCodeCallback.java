/*
 * Receives the typed write-off code and the popup's order id.
 */
package com.daltafen.aolaigo.ui.home.popup;

/**
 * desc   : 核销码回调接口
 */
public interface WriteOffCodeCallback {

    void onCodeConfirmed(String couponCode, String orderCode);

}
