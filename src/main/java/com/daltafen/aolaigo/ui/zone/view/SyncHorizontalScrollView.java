/*
 * Horizontal scroller that shows or hides two arrow images depending on whether more content lies
 * to the left or right. setNavViews stores the arrows and updates them once, and after that every
 * scroll change updates them again. Until both arrows are set, updates do nothing.
 */
package com.daltafen.aolaigo.ui.zone.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * 标签栏的横向滚动：左边还有内容时显示左箭头，右边还有内容时显示右箭头
 */
public class SyncHorizontalScrollView extends HorizontalScrollView {
    private ImageView leftArrow;
    private ImageView rightArrow;

    public SyncHorizontalScrollView(Context context) {
        super(context);
    }

    public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNavViews(RelativeLayout navRoot, ImageView leftArrow, ImageView rightArrow, Activity activity) {
        this.leftArrow = leftArrow;
        this.rightArrow = rightArrow;
        updateArrows();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateArrows();
    }

    private void updateArrows() {
        if (leftArrow == null || rightArrow == null) {
            return;
        }
        View content = getChildAt(0);
        // Furthest scroll offset: a 1000 px child in a 360 px view gives 640. A child narrower
        // than the view gives a negative value, so the right arrow stays hidden.
        int maxScroll = content == null ? 0 : content.getWidth() - getWidth();
        leftArrow.setVisibility(getScrollX() > 0 ? View.VISIBLE : View.GONE);
        // In the example above, at offset 0 only the right arrow shows and at 640 only the left
        // one.
        rightArrow.setVisibility(getScrollX() < maxScroll ? View.VISIBLE : View.GONE);
    }
}
