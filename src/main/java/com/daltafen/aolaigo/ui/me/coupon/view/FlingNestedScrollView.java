/*
 * A vertical-only NestedScrollView that scrolls its own content before a nested child does, and
 * takes over flings until it is fully scrolled. Its maximum scroll is the first child's height
 * minus this view's height. setHeightToMatch sizes a child to fill the space left below a top
 * view.
 */
package com.daltafen.aolaigo.ui.me.coupon.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

//可嵌套滑动的ScrollView，处理快速滑动并支持指定子View高度
public class FlingNestedScrollView extends NestedScrollView {

    public FlingNestedScrollView(Context context) {
        super(context);
    }

    public FlingNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlingNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 布局完成后设置指定View的高度
     * @param topView
     * 目的是扣除topView所需要的高度
     * @param needType
     * 需要设置的View 修改高度为本ScrollView的高度减去topView的高度
     */
    public void setHeightToMatch(final View topView, final View needType) {
        // The listener removes itself on its first call, so the height is set once, after the
        // first layout. For example, a 1000 px scroll view and a 200 px topView make needType 800
        // px.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int otherViewHeight = getHeight() - topView.getHeight();
                ViewGroup.LayoutParams layoutParams = needType.getLayoutParams();
                layoutParams.height = otherViewHeight;
                needType.requestLayout();
            }
        });
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        return (nestedScrollAxes & View.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {

        // This view's own parent gets the first chance; this view acts only when the parent
        // consumed nothing.
        if (!dispatchNestedPreScroll(dx, dy, consumed, null)) {
            boolean hiding =
                    (dy > 0 && getScrollY() < getChildAt(0).getHeight() - getHeight());
            boolean showing =
                    (dy < 0 && getScrollY() > 0 && !ViewCompat.canScrollVertically(target, -1));
            if (hiding || showing) {
                scrollBy(0, dy);
                consumed[1] = dy;
            }
        }
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        boolean isConsumed = false;
        if (getScrollY() < getChildAt(0).getHeight() - getHeight()) {
            // Below max scroll the fling is handled here and reported consumed, so the child
            // doesn't fling as well.
            fling((int) velocityY);
            isConsumed = true;
        }
        return isConsumed;
    }
}
