/*
 * ImageSpan that reports the text's own font metrics so the image does not change line height,
 * adds a gap of a quarter of the text size after it, and draws it centred vertically on the text.
 */
package com.daltafen.aolaigo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 标题前的标签图片，与文字垂直居中，右侧留出一点间距
 */
public class TagImageSpan extends ImageSpan {

    public TagImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            fm.ascent = pfm.ascent;
            fm.descent = pfm.descent;
            fm.top = pfm.top;
            fm.bottom = pfm.bottom;
        }
        // Width is the drawable's right bound plus the gap; a 40px image with 32px text gives 40 +
        // 8 = 48.
        return d.getBounds().right + (int) (paint.getTextSize() / 4);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        Drawable d = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Baseline plus half of (descent + ascent) is the middle of the text; for y 100, ascent
        // -30, descent 8 that is 89, and a 24px-tall drawable then starts at 89 - 12 = 77.
        int transY = y + (fm.descent + fm.ascent) / 2 - d.getBounds().bottom / 2;
        canvas.save();
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }
}
