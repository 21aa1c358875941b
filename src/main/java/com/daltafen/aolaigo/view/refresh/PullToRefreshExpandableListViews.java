/*
 * A pull view whose refreshable view is an ExpandableListView, which satisfies the ListView bound,
 * so it gets both pull-to-refresh and list-footer loading.
 */
package com.daltafen.aolaigo.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 下拉刷新、滑动加载的ExpandableListView
 */
public class PullToRefreshExpandableListViews extends PullToRefreshAdapterViewBase<ExpandableListView> {

    public PullToRefreshExpandableListViews(Context context) {
        this(context, null);
    }

    public PullToRefreshExpandableListViews(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ExpandableListView createRefreshableView(Context context, AttributeSet attrs) {
        // Only the context is passed on, so XML attributes apply to the outer layout, not to the
        // inner list.
        return new ExpandableListView(context);
    }
}
