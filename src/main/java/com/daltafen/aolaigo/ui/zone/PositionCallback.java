/*
 * One-method callback that delivers an int position to whoever handles it.
 */
package com.daltafen.aolaigo.ui.zone;

/**
 * 文字链接点击回调，position为创建链接时传入的序号
 */
public interface PositionCallback {
    void onPositionSelected(int position);
}
