/*
 * A TextView that fills a tag shape behind its text. The fill color comes from the
 * ActTagTextView_color attribute or from setBgIconColor. onDraw rebuilds the shape from the
 * current size on every draw and paints it before the text.
 */
package com.daltafen.aolaigo.ui.category.search.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.TextView;

import com.daltafen.aolaigo.R;

/**
 * 带背景形状的标签View
 */
public class ActTagTextView extends TextView {


    /**
     * 高度参量
     */
    private static final int HEIGHT_PERCENT = 6;
    /**
     * The notch point is at HEIGHT_PERCENT/HEIGHT_TOTAL (6/7) of the height and at 1/WIDTH_PERCENT
     * (half) of the width.
     */
    private static final int HEIGHT_TOTAL = 7;
    /**
     * 宽度参量
     */
    private static final int WIDTH_PERCENT = 2;
    private Path path;
    private int width;
    private int height;
    private int color;

    /**
     * This constructor skips init, so color stays 0, which is fully transparent, until
     * setBgIconColor is called.
     */
    public ActTagTextView(Context context) {
        super(context);
    }

    public ActTagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ActTagTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public void init(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ActTagTextView);
        // A default of 0 means a transparent fill when the attribute is absent.
        color = a.getColor(R.styleable.ActTagTextView_color, 0);
        a.recycle();
    }

    public void setBgIconColor(int bgIconColor) {
        this.color = bgIconColor;
        // invalidate schedules onDraw, which repaints with the new color.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        width = getWidth();
        height = getHeight();
        // For width 100 and height 70, the points are (0,0), (100,0), (100,70), (50,60) and
        // (0,70). The integer division happens before the multiply, so height 20 puts the notch at
        // y 12 (20/7=2, times 6) instead of about 17.
        path = new Path();
        // 从坐标原点开始向右画线
        path.moveTo(0, 0);
        // 画到右上角点坐标
        path.lineTo(width, 0);
        // 画到右下角点坐标
        path.lineTo(width, height);
        // 画到中间点坐标
        path.lineTo(width / WIDTH_PERCENT, (height / HEIGHT_TOTAL) * HEIGHT_PERCENT);
        // 画到左下角点坐标
        path.lineTo(0, height);
        path.close();
        Paint paint = new Paint();
        // 设置填充的颜色
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        // 抗锯齿
        paint.setAntiAlias(true);
        canvas.drawPath(path, paint);
        // Calling super last paints the text on top of the filled shape.
        super.onDraw(canvas);
    }
}
