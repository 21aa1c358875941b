/*
 * Image span that centres its drawable vertically on the text line. `getSize` stretches the line
 * metrics so the image fits, and `draw` places the image midway between the line's top and bottom.
 */
package com.daltafen.aolaigo.ui.category.search;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 图文混排 添加图片
 */

public class VerticalImageSpan extends ImageSpan {

    public VerticalImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }


    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        Rect rect = drawable.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;
            // Spreads the image height around the baseline. With drHeight 40 and fontHeight 20,
            // centerY is 15 and top is 25, giving ascent -25 and descent 15, a span of 40.
            int centerY = drHeight / 2 - fontHeight / 4;//图片的底边相对于文字基线的位置
            int top = drHeight / 2 + fontHeight / 4;
            fm.ascent = -top;
            fm.top = -top;
            fm.bottom = centerY;
            fm.descent = centerY;
        }
        // Width is taken from the bounds' right edge, which equals the width only when the bounds
        // start at 0.
        return rect.right;
    }


    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        int transY;
        // Centres within the line. With a line height of 50 and an image 40 high, the image is
        // drawn 5 below the line top.
        transY = ((bottom - top) - drawable.getBounds().bottom) / 2 + top;//居中显示

        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
