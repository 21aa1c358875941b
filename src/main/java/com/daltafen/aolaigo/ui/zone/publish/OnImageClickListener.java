package com.daltafen.aolaigo.ui.zone.publish;

/**
 * Callback of Image item popUp onclick.
 */

public interface OnImageClickListener {
    /**
     * position comes straight from ImageAdapter, so it counts the camera cell at 0 when that cell
     * is shown.
     */
    void onImageClick(int position, ImageItem item);
}
