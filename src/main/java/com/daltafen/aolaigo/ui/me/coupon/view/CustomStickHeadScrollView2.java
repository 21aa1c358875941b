package com.daltafen.aolaigo.ui.me.coupon.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;

/**
 * This outer scroll view takes vertical scroll from a SmartRefreshLayout2 child before the child
 * handles it.
 */
public class CustomStickHeadScrollView2 extends StickyHeadScrollView {

    public CustomStickHeadScrollView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed) {

        if (target instanceof SmartRefreshLayout2) {
            SmartRefreshLayout2 swipeRefreshLayout = (SmartRefreshLayout2) target;
            // Consume the scroll here instead of passing it on to the refresh layout.
            if (dy < 0 && canScrollLeft(swipeRefreshLayout) || dy > 0 && !isScrolledToBottom(this)) {
                scrollBy(0, dy);
                consumed[1] = dy;
                return;
            }
        }
        super.onNestedPreScroll(target, dx, dy, consumed);
    }

    /**
     * @param v NestedScrollView instance.
     * @return Whether the child of the v is scrolled to the bottom.
     */
    private static boolean isScrolledToBottom(NestedScrollView v) {
        // Direction 1 means downward. This returns true once no further downward scrolling is
        // possible.
        return !v.canScrollVertically(1);
    }
    private static boolean canScrollLeft(SmartRefreshLayout2 refreshLayout) {
        return refreshLayout.canScrollHorizontally(0);
    }
}
