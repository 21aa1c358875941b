/*
 * A single-method callback that receives the view acted on and its row position.
 */
package com.daltafen.aolaigo.ui.me.order.adapter;

import android.view.View;

/**
 * 子项视图接口
 */
public interface OnItemActionListener {

   void onItemAction(View view, int position);

}
