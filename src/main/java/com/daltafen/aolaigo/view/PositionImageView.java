package com.daltafen.aolaigo.view;

import android.content.Context;
import android.widget.ImageView;

/**
 * 记住自己在列表中位置的ImageView
 */
public class PositionImageView extends ImageView {

    private int position;

    public PositionImageView(Context context) {
        super(context);
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
