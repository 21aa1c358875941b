/*
 * Callback for deleting items by position, going back, and checking whether deletion is allowed.
 */
package com.daltafen.aolaigo.view;

public interface OnDeleteListioner {
    void onDelete(int position);

    void onBack();

    boolean isCandelete(int position);
}
