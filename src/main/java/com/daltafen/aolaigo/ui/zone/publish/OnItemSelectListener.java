/*
 * Callback receiving the position and ImageFolder of a selected item.
 */
package com.daltafen.aolaigo.ui.zone.publish;

public interface OnItemSelectListener {
    void onItemSelected(int position, ImageFolder item);
}
