/*
 * A pull view for a ScrollView. It does not extend the list base, so there is no scroll-triggered
 * loading and no footer is attached.
 */
package com.daltafen.aolaigo.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 下拉刷新的ScrollView
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context) {
        this(context, null);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        // Built without the attribute set; pull-up still works through setPullLoadEnabled, but
        // only the footer state changes.
        return new ScrollView(context);
    }
}
