/*
 * Callback interface declaring one no-argument method for a single-tap-up event.
 */
package com.daltafen.aolaigo.view;

//并且有抬起的单击事件
public interface ListViewonSingleTapUpListenner {
    public void onSingleTapUp();
}
