/*
 * A span that draws its text over a background drawable. getSize sets the paint's text size and
 * reserves the measured text width. draw stretches the drawable from x to the text width plus x8,
 * inset y4 from the top and y6 from the bottom, then draws the text shifted right by x4.
 */
package com.daltafen.aolaigo.ui.category.search.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

import com.daltafen.aolaigo.R;

public class ActBackgroudSpan extends ReplacementSpan {

    private Context context;

    public ActBackgroudSpan(Context context) {
        this.context = context;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        // This changes the text size on the Paint that is passed in, and the size persists on that
        // Paint.
        paint.setTextSize(context.getResources().getDimension(R.dimen.y20));
        // Only the text width is reserved here. The extra x8 that draw adds to the background is
        // not counted in this width.
        return Math.round(paint.measureText(text, start, end));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = context.getResources().getDrawable(R.drawable.search_mianjian_value_bg);
        drawable.setBounds((int) x, top + (int) context.getResources().getDimension(R.dimen.y4), (int) (paint.measureText(text, start, end) + x)+(int)context.getResources().getDimension(R.dimen.x8), bottom - (int) context.getResources().getDimension(R.dimen.y6));
        drawable.draw(canvas);
        canvas.drawText(text, start, end, (x + context.getResources().getDimension(R.dimen.x4)), y, paint);
    }
}
