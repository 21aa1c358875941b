/*
 * A ViewPager whose height follows one chosen child: each measure pass sizes that child with
 * unlimited height, then measures the pager at exactly that height. syncHeightToChild selects the
 * child and pushes the last measured height into the layout params. Touch paging can be switched
 * off with setScrollble.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * 能够依照子View的高度重新设置自身高度的ViewPager
 *
 */
public class MyCustomViewpager extends ViewPager {

    /**
     * Index of the child whose height drives the pager; it starts at 0.
     */
    private int childIndex;
    private int childHeight = 0;
    private boolean scrollable = true;

    public MyCustomViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCustomViewpager(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // If the index is out of range, the previous childHeight is reused, which is 0 before any
        // child has been measured.
        if(getChildCount() > childIndex) {
            View child = getChildAt(childIndex);
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            childHeight = child.getMeasuredHeight();
        }

        // EXACTLY makes the pager take that height whatever the parent offered.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
    }

    /**
     * 设置高度与特定子View同步
     * @param childIndex  子View的在父View中的索引
     */
    public void syncHeightToChild(int childIndex) {

        this.childIndex = childIndex;

        // parent only for RelativeLayout and LinearLayout
        if(getChildCount() > childIndex) {

            if(getParent() instanceof RelativeLayout) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
                if(params == null) {
                    params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, childHeight);
                }

                else
                    params.height = childHeight;

                setLayoutParams(params);
            }

            else if(getParent() instanceof LinearLayout) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getLayoutParams();
                if(params == null) {
                    params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, childHeight);
                }

                else
                    params.height = childHeight;

                setLayoutParams(params);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When scrolling is off, every touch is consumed and ignored, so the pager stays on its
        // current page.
        return scrollable ? super.onTouchEvent(ev) : true;
    }

    public boolean isScrollable() {
        return scrollable;
    }

    public void setScrollble(boolean scrollable) {
        this.scrollable = scrollable;
    }
}
