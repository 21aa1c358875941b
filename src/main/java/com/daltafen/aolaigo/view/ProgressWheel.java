/*
 * Draws a 270-degree arc that rotates 8 degrees each frame for as long as the view itself is
 * VISIBLE, scheduling its own next frame from onDraw.
 */
package com.daltafen.aolaigo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 转动的圆弧加载圈，可见时一直转动
 */
public class ProgressWheel extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float angle;

    /**
     * Only the attribute constructor exists, so the view must be created with an AttributeSet, as
     * when inflated from XML.
     */
    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.parseColor("#d61518"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insets the arc by half the stroke width so the 3dp stroke is not cut off at the padding
        // edges.
        float half = paint.getStrokeWidth() / 2;
        oval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawArc(oval, angle, 270, false, paint);
        // Checks only this view's own visibility; when it is not VISIBLE the angle stops and no
        // further frame is requested.
        if (getVisibility() == VISIBLE) {
            angle = (angle + 8) % 360;
            postInvalidateOnAnimation();
        }
    }
}
