package com.daltafen.aolaigo.ui.me.coupon.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * A refresh layout that scrolls itself, ahead of its RecyclerView child, in the two cases tested
 * in onNestedPreScroll.
 */
public class SmartRefreshLayout2 extends SmartRefreshLayout {
    public SmartRefreshLayout2(Context context) {
        super(context);
    }

    public SmartRefreshLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartRefreshLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed) {
        if (target instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) target;
            // Consume the scroll here when the list is at its top and scrolling up,
            // or when this layout is not yet scrolled to the bottom.
            if (dy < 0 && isListAtTop(recyclerView) || dy > 0 && !isScrolledToBottom(this)) {
                scrollBy(0, dy);
                consumed[1] = dy;
                return;
            }
        }

        // Other targets, and scrolls matching neither case (including dy of 0), go to
        // SmartRefreshLayout unchanged.
        super.onNestedPreScroll(target, dx, dy, consumed);
    }

    /**
     * @param v SmartRefreshLayout instance.
     * @return Whether the child of the v is scrolled to the bottom.
     */
    private static boolean isScrolledToBottom(SmartRefreshLayout v) {
        // Direction 1 means downward. This returns true once this layout can move no further down.
        return !v.canScrollVertically(1);
    }

    private static boolean isListAtTop(RecyclerView rv) {
        // The RecyclerView must use a LinearLayoutManager. Any other layout manager makes this
        // cast throw ClassCastException.
        LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();
        return layoutManager.findFirstVisibleItemPosition() == 0 && layoutManager.findViewByPosition(0).getTop() == 0;
    }
}
