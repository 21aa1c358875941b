/*
 * A ViewPager whose swiping can be switched off. When it decides whether a drag belongs to a
 * child, it lets an ExtendedWebView child report whether it can still scroll sideways.
 */
package com.daltafen.aolaigo.ui.homenative.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class WebViewPager extends ViewPager {
    private boolean scrollEnabled = true;

    public WebViewPager(Context context) {
        super(context);
    }

    public WebViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableScroll(boolean enableScroll) {
        scrollEnabled = enableScroll;
    }

    /**
     * ExtendedWebView children are asked through canScrollHorizontal with the negated dx; any
     * other view falls back to ViewPager's own check.
     */
    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v instanceof ExtendedWebView) {
            return ((ExtendedWebView) v).canScrollHorizontal(-dx);
        } else {
            return super.canScroll(v, checkV, dx, x, y);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return scrollEnabled ? super.onTouchEvent(event) : false;
    }

    /**
     * When scrolling is disabled, this and onTouchEvent both return false, so the pager neither
     * swipes nor takes touches away from its children.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return scrollEnabled ? super.onInterceptTouchEvent(event) : false;
    }

}
