package com.daltafen.aolaigo.ui.me.assess.bean;

public class ImageInfo {
    private String imgPath;
    private boolean selected;

    public String getImgPath() {
        return imgPath;
    }

    public boolean isSelected() {
        return selected;
    }
}
