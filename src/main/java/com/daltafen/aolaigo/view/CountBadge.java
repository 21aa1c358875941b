/*
 * Drawable placed in a target View's overlay, drawing a red pill with white centered text in the
 * target's top-right corner. The constructor registers a layout listener, so the bounds follow the
 * target's size after each layout. setText redraws, and show or hide add or remove the badge from
 * the overlay.
 */
package com.daltafen.aolaigo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * 图标右上角的红色数字角标，画在图标的overlay上，show/hide 显示隐藏
 */
public class CountBadge extends Drawable implements View.OnLayoutChangeListener {

    private final View target;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private String text = "";

    public CountBadge(Context context, View target) {
        this.target = target;
        density = context.getResources().getDisplayMetrics().density;
        paint.setTextSize(10 * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
        // Before the first layout the target may be 0x0; onLayoutChange corrects the bounds later.
        setBounds(0, 0, target.getWidth(), target.getHeight());
        target.addOnLayoutChangeListener(this);
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        invalidateSelf();
    }

    public void show() {
        // Removing before adding prevents the badge from being added to the overlay twice.
        target.getOverlay().remove(this);
        target.getOverlay().add(this);
    }

    public void hide() {
        target.getOverlay().remove(this);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        setBounds(0, 0, right - left, bottom - top);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float height = 16 * density;
        // The badge is at least as wide as it is tall, so short text gives a circle. At density 2,
        // height is 32 px, and a 22 px text width gives 22 + 16 = 38 px.
        float width = Math.max(height, paint.measureText(text) + 8 * density);
        RectF badge = new RectF(bounds.right - width, bounds.top, bounds.right, bounds.top + height);
        paint.setColor(Color.RED);
        canvas.drawRoundRect(badge, height / 2, height / 2, paint);
        paint.setColor(Color.WHITE);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Subtracting half of ascent+descent places the text baseline so the glyphs are centered
        // vertically in the pill.
        canvas.drawText(text, badge.centerX(), badge.centerY() - (fm.ascent + fm.descent) / 2, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
