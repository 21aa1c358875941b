/*
 * Pairs one image path with a mutable selected flag; the album grid toggles the flag, and because
 * it lives on the object it survives cell recycling.
 */
package com.daltafen.aolaigo.ui.me.assess.bean;

public class ImageInfo {
    private String imgPath;
    private boolean selected;

    public ImageInfo(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getImgPath() {
        return imgPath;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
