/*
 * Swipe-to-reveal row: the second child is laid out just past the right edge, and dragging left
 * scrolls the whole layout by up to that child's width to bring it into view.
 * onInterceptTouchEvent takes over a gesture once it moves sideways past the touch slop,
 * onTouchEvent follows the finger, and on release a Scroller animates to fully open or closed,
 * stepped by computeScroll.
 */
package com.daltafen.aolaigo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * 左滑显示菜单的布局：第一个子View为内容，第二个子View为右侧菜单（如删除）
 */
public class SwipeLayout extends FrameLayout {

    private final Scroller scroller;
    private final int touchSlop;
    private float downX, lastX;
    private boolean dragging;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 0 when there is no second child, which keeps the row from scrolling at all.
     */
    private int menuWidth() {
        return getChildCount() > 1 ? getChildAt(1).getMeasuredWidth() : 0;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() > 1) {
            View menu = getChildAt(1);
            int width = right - left;
            // Placed from x = width, so it is out of view at scrollX 0 and fully shown at scrollX
            // equal to its width.
            menu.layout(width, 0, width + menu.getMeasuredWidth(), menu.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal distance is compared, so purely vertical moves never start a
                // drag.
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    // Stops parent views from intercepting the rest of this gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left increases scrollX; the result is clamped to 0..menu
                // width.
                int x = (int) (getScrollX() + lastX - ev.getX());
                scrollTo(Math.max(0, Math.min(menuWidth(), x)), 0);
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps at the halfway point: with a 200px menu, scrollX 120 opens to 200 and
                // scrollX 80 closes to 0.
                int target = getScrollX() > menuWidth() / 2 ? menuWidth() : 0;
                scroller.startScroll(getScrollX(), 0, target - getScrollX(), 0);
                invalidate();
                dragging = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        // Runs while the Scroller is animating, applying its position and asking for another frame
        // until it finishes.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        }
    }
}
