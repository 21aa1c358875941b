/*
 * Sizes a ViewPager from one of its children. Each measure pass measures the child at pageIndex
 * with an unconstrained height, multiplies that height by heightRatio, and measures the pager at
 * exactly the product. updateLayoutHeight picks which child drives this and copies the current
 * height into the layout params. setReHeight changes the ratio and re-measures with the specs
 * saved from the last pass. Touch handling can be switched off so swipes are swallowed.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class CustomViewpager extends ViewPager {

    private int viewHeight = 0;
    private int childMeasuredHeight = 0;
    private int pageIndex = 0;
    private boolean scrollable = true;
    /**
     * Multiplier on the measured child height; the default of 2 makes the pager twice as tall as
     * the chosen child.
     */
    private int heightRatio = 2;
    /**
     * The last specs received are saved so setReHeight can re-run a measure outside a normal
     * layout pass; both stay 0 until the first onMeasure.
     */
    private int measuredWidthSpec;
    private int measuredHeightSpec;

    public CustomViewpager(Context context) {
        super(context);
    }

    public CustomViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measuredWidthSpec = widthMeasureSpec;
        measuredHeightSpec = heightMeasureSpec;
        if (getChildCount() > pageIndex) {
            View child = getChildAt(pageIndex);
            // UNSPECIFIED lets the child report its full content height. For example, 300 px
            // becomes a viewHeight of 600 px with the default ratio.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            childMeasuredHeight = child.getMeasuredHeight();
            viewHeight = childMeasuredHeight * heightRatio;

        }
        // If no child exists at pageIndex, viewHeight keeps its previous value, which is 0 before
        // any child has been measured.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY));

    }

    public void setReHeight(int heightRatio) {
        this.heightRatio = heightRatio;
        measure(measuredWidthSpec, measuredHeightSpec);
    }

    /**
     * setLayoutParams requests a new layout, in which onMeasure measures the newly chosen child;
     * the height written into the params is the one from the most recent measure. Only
     * RelativeLayout and LinearLayout parents are handled, and any other parent leaves the params
     * unchanged.
     */
    public void updateLayoutHeight(int position) {
        this.pageIndex = position;
        if (getChildCount() > pageIndex) {
            if (getParent() instanceof RelativeLayout) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
                if (params == null) {
                    params = new RelativeLayout.LayoutParams(
                            LayoutParams.MATCH_PARENT, viewHeight);
                } else {
                    params.height = viewHeight;
                }
                setLayoutParams(params);
            } else if (getParent() instanceof LinearLayout) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getLayoutParams();
                if (params == null) {
                    params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, viewHeight);
                } else {
                    params.height = viewHeight;
                }
                setLayoutParams(params);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When scrolling is off, the event is reported as consumed and never reaches ViewPager, so
        // the page cannot be dragged by touch.
        if (!scrollable) {
            return true;
        }
        return super.onTouchEvent(event);
    }


    public boolean isScrollable() {
        return scrollable;
    }

    public void setScrollble(boolean scrollable) {
        this.scrollable = scrollable;
    }

}
