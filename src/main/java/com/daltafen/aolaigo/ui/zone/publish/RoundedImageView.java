/*
 * Image view that clips its drawing to a rounded rectangle with a fixed 4 dp corner radius. onDraw
 * rebuilds the clip path from the current size on every draw, so the rounding follows any resize.
 */
package com.daltafen.aolaigo.ui.zone.publish;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角图片（发布页、关联商品的图片）
 */
public class RoundedImageView extends ImageView {
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private final float radius;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converted once to pixels: density 3.0 gives 12 px, density 1.0 gives 4 px.
        radius = 4 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // save and restore bracket the clip so it limits only the image drawn by super.onDraw and
        // not whatever the canvas draws afterward.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
