// Stand-in for XLHRatingBar (not served): a view that keeps its selected count and draws it as stars.
package com.example.xlhratingbar_lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class XLHRatingBar extends View {
    /**
     * Always five stars, and no layout attributes are read, so a star count or an initial
     * selection set in XML has no effect here, unlike XLHRatingBar.
     */
    private static final int STARS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int countSelected;

    public XLHRatingBar(Context context) {
        this(context, null);
    }

    public XLHRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(14 * getResources().getDisplayMetrics().density);
    }

    public void setCountSelected(int count) {
        countSelected = Math.max(0, Math.min(STARS, count));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = (int) paint.measureText("★") * STARS;
        int h = (int) (paint.descent() - paint.ascent());
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = paint.measureText("★");
        for (int i = 0; i < STARS; i++) {
            paint.setColor(i < countSelected ? Color.rgb(0xFF, 0xA5, 0x00) : Color.LTGRAY);
            canvas.drawText("★", i * step, -paint.ascent(), paint);
        }
    }
}
