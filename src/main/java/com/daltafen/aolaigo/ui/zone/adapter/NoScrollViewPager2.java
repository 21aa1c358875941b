/*
 * A ViewPager that ignores touch: onInterceptTouchEvent and onTouchEvent return false while
 * swipeEnabled is false. Nothing shown sets swipeEnabled to true, so pages change only through
 * setCurrentItem.
 */
package com.daltafen.aolaigo.ui.zone.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPager2 extends ViewPager {
    private static final String TAG = "MyViewPager";
    public NoScrollViewPager2(Context context) {
        super(context);
    }
    public NoScrollViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    /**
     * Starts false, which makes both touch overrides return false.
     */
    private boolean swipeEnabled = false;
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    public void setCurrentItem(int item) {

        // The one-argument form always jumps straight to the page without animating. The
        // two-argument form passes smoothScroll through unchanged.
        super.setCurrentItem(item, false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (swipeEnabled) {
            return super.onInterceptTouchEvent(ev);
        }
        // Returning false here leaves touch events to the child views instead of taking them for
        // paging.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (swipeEnabled) {
            return super.onTouchEvent(ev);
        }
        return false;
    }

}
