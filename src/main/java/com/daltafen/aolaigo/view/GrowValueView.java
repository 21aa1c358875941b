/*
 * TextView that draws an orange ring around its centered text, which holds the growth value. The
 * ring is sized to the smaller side of the view.
 */
package com.daltafen.aolaigo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 圆环中间显示的成长值
 */
public class GrowValueView extends TextView {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GrowValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        ringPaint.setStyle(Paint.Style.STROKE);
        // The stroke is 4 dp, converted to pixels with the display density.
        ringPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        ringPaint.setColor(Color.parseColor("#ffa518"));
    }

    public void setGrowText(String growValue) {
        setText(growValue);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the stroke lies outside the circle's path, so subtracting the stroke keeps the ring
        // inside: a 100x80 view with an 8 px stroke gives radius 36.
        float radius = (Math.min(getWidth(), getHeight()) - ringPaint.getStrokeWidth()) / 2;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, ringPaint);
        // The text is drawn after the ring, so it appears on top.
        super.onDraw(canvas);
    }
}
