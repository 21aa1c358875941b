/*
 * Callback that delivers a cart count result together with its success flag.
 */
package com.daltafen.aolaigo.common.cart;

import com.daltafen.aolaigo.ui.cart.bean.CartNum;

public interface CartNumListener {
  void notifiy(CartNum cartNum, boolean isSucess);
}
