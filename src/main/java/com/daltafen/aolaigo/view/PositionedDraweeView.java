/*
 * Extends SimpleDraweeView with an int position, 0 until setPosition changes it, and one
 * BitmapListener. That listener is told of each non-null bitmap passed to setImageBitmap, and
 * setImageViewBitmap replaces it.
 */
package com.daltafen.aolaigo.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

public class PositionedDraweeView extends SimpleDraweeView {
    private int position = 0;
    private BitmapListener bitmapListener;

    public PositionedDraweeView(Context context) {
        super(context);
    }

    public PositionedDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PositionedDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setImageViewBitmap(BitmapListener bitmapListener) {
        this.bitmapListener = bitmapListener;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // The listener runs only after the parent has taken the bitmap, and never for null, so it
        // always receives the bitmap this view was just given.
        super.setImageBitmap(bm);
        if (this.bitmapListener != null && bm != null) {
            this.bitmapListener.onBitmapSet(bm);
        }
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public interface BitmapListener {
        void onBitmapSet(Bitmap bitmap);
    }
}
