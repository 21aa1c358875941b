/*
 * A NestedScrollView that sits between a nested child and its own parent. It accepts vertical
 * scrolls from the child, passes pre-scroll deltas to its parent untouched, scrolls itself by
 * whatever the child left unconsumed, and forwards the rest upward. NestedScrollingParentHelper
 * holds the accepted axes between onNestedScrollAccepted and onStopNestedScroll.
 */
package com.daltafen.aolaigo.ui.me.coupon.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.NestedScrollingParentHelper;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public class StickyHeadScrollView extends NestedScrollView {

    private final NestedScrollingParentHelper scrollHelper = new NestedScrollingParentHelper(this);

    public StickyHeadScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes) {
        // Only vertical nested scrolls are accepted.
        return (axes & SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes) {
        scrollHelper.onNestedScrollAccepted(child, target, axes);
        // Starting a nested scroll toward this view's own parent is what lets the dispatch calls
        // below reach that parent.
        startNestedScroll(SCROLL_AXIS_VERTICAL);
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed) {
        // Consumes nothing itself before the child scrolls; a subclass can override this to scroll
        // first.
        dispatchNestedPreScroll(dx, dy, consumed, null);
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        final int oldScrollY = getScrollY();
        scrollBy(0, dyUnconsumed);
        // Example: 50 px left over at scrollY 280 with a max of 300 moves this view 20 px, and the
        // remaining 30 px go to the parent.
        final int myConsumed = getScrollY() - oldScrollY;
        final int myUnconsumed = dyUnconsumed - myConsumed;
        dispatchNestedScroll(0, myConsumed, 0, myUnconsumed, null);
    }

    @Override
    public void onStopNestedScroll(@NonNull View child) {
        scrollHelper.onStopNestedScroll(child);
        stopNestedScroll();
    }

    @Override
    public int getNestedScrollAxes() {
        return scrollHelper.getNestedScrollAxes();
    }

    /**
     * After layout, sets the height of the target view to this scroll view's height
     * minus the height of the reference view.
     *
     * @param reference View whose height is subtracted.
     * @param target    View whose height is set.
     */
    public void bindHeightToParent(final View reference, final View target) {
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs once, after the first layout. For example, a 1000 px view and a 300 px
                // reference make the target 700 px tall.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                final int height = getHeight() - reference.getHeight();
                final ViewGroup.LayoutParams lp = target.getLayoutParams();
                lp.height = height;
                target.requestLayout();
            }
        });
    }

    /**
     * Until the view reaches its max scroll (first child's height minus this view's height), the
     * fling is taken here and reported consumed. At the end it is left to the child.
     */
    @Override public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        boolean isConsumed = false;
        if (getScrollY() < getChildAt(0).getHeight() - getHeight()) {
            fling((int) velocityY);
            isConsumed = true;
        }
        return isConsumed;
    }
}
