/*
 * The plain list version of the pull view, with pull-to-refresh and automatic footer loading.
 */
package com.daltafen.aolaigo.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 下拉刷新、滑动加载的ListView
 */
public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        // Built without the attribute set, so XML attributes stay on the outer layout.
        return new ListView(context);
    }
}
