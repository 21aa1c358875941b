/*
 * Extends PhotoView so outside code learns of each non-null bitmap passed to setImageBitmap,
 * through one BitmapListener that setImageViewBitmap sets or replaces.
 */
package com.daltafen.aolaigo.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

public class CallbackImageView extends uk.co.senab.photoview.PhotoView {
    private BitmapListener bitmapListener;

    public CallbackImageView(Context context) {
        super(context);
    }

    public CallbackImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CallbackImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setImageViewBitmap(BitmapListener bitmapListener) {
        this.bitmapListener = bitmapListener;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // The parent takes the bitmap first, so the listener runs once the view holds it. A null
        // bitmap still reaches the parent, but the listener is not called.
        super.setImageBitmap(bm);
        if (this.bitmapListener != null && bm != null) {
            this.bitmapListener.onBitmapSet(bm);
        }
    }

    public interface BitmapListener {
        void onBitmapSet(Bitmap bitmap);
    }
}
