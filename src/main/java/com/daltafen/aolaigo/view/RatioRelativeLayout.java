/*
 * RelativeLayout whose height is its width scaled by a ratio; until setRatioAndCount gives both
 * ratio parts above zero it measures like a plain RelativeLayout.
 */
package com.daltafen.aolaigo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 按宽高比确定高度的RelativeLayout；宽度不确定时取屏幕宽度除以每行个数
 */
public class RatioRelativeLayout extends RelativeLayout {

    private int ratioWidth;
    private int ratioHeight;
    private int count = 1;

    public RatioRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRatioAndCount(int ratioWidth, int ratioHeight, int count) {
        this.ratioWidth = ratioWidth;
        this.ratioHeight = ratioHeight;
        // Kept at least 1 so the screen-width division in onMeasure cannot divide by zero.
        this.count = Math.max(1, count);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratioWidth > 0 && ratioHeight > 0) {
            // Example: ratio 16:9, count 2, unspecified width on a 1080px screen: width 540,
            // height 540*9/16 = 303 after integer division.
            int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                    ? getResources().getDisplayMetrics().widthPixels / count
                    : MeasureSpec.getSize(widthMeasureSpec);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(width * ratioHeight / ratioWidth, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
