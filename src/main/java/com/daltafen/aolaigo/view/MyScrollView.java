/*
 * ObservableScrollView that reports each new vertical offset to a single optional listener and can
 * smoothly scroll to a given y. Setting a new listener replaces the old one, and null stops the
 * reports.
 */
package com.daltafen.aolaigo.view;

import android.content.Context;
import android.util.AttributeSet;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;

/**
 * 可监听滚动位置的ScrollView，scrollToY滚动到指定位置
 */
public class MyScrollView extends ObservableScrollView {

    public interface OnScrollListener {
        void onScrolled(int scrollY);
    }

    private OnScrollListener onScrollListener;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
    }

    public void scrollToY(int y) {
        // x stays at 0; the move is animated rather than instant.
        smoothScrollTo(0, y);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // super runs first, so the parent class's own scroll handling happens before the listener
        // is told.
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            // Only the new vertical offset t is passed; horizontal and old values are dropped.
            onScrollListener.onScrolled(t);
        }
    }
}
