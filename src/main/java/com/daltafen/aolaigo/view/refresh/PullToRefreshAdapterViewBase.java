/*
 * Adds automatic loading to the list-based pull views. The constructor makes this object the
 * list's scroll listener. onScrollStateChanged calls the base class's startLoading when the last
 * entry is on screen, and both scroll callbacks are then passed on to any listener given to
 * setOnScrollListener. setScrollLoadEnabled decides whether the base footer layout sits at the end
 * of the list.
 */
package com.daltafen.aolaigo.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

import com.daltafen.aolaigo.view.refresh.ILoadingLayout.State;

/**
 * 列表的下拉刷新；开启滑动加载后，底部加载布局加到列表的footer，滑到底部时自动加载更多
 */
public abstract class PullToRefreshAdapterViewBase<T extends ListView> extends PullToRefreshBase<T>
        implements AbsListView.OnScrollListener {

    /**
     * Gate for the automatic load in onScrollStateChanged; pull-up loading in the base class has
     * its own flag.
     */
    private boolean scrollLoadEnabled;
    private AbsListView.OnScrollListener scrollListener;

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        // AbsListView keeps a single scroll listener, so setting one directly on
        // getRefreshableView() would cut this class out; outside listeners belong in
        // setOnScrollListener.
        refreshableView.setOnScrollListener(this);
    }

    public void setScrollLoadEnabled(boolean enabled) {
        scrollLoadEnabled = enabled;
        if (enabled) {
            // The parent check stops repeated enable calls from adding the same footer view twice.
            // Disabling with no footer attached is harmless, because removeFooterView then just
            // returns false.
            if (footerLayout.getParent() == null) {
                refreshableView.addFooterView(footerLayout);
            }
            footerLayout.setVisibility(VISIBLE);
        } else {
            refreshableView.removeFooterView(footerLayout);
        }
        // A load in progress keeps its REFRESHING state; any other state, NO_MORE_DATA included,
        // goes back to RESET.
        if (footerLayout.getState() != State.REFRESHING) {
            footerLayout.setState(State.RESET);
        }
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fires when the list stops or flings, not while a finger drags it, and only if the last
        // position is visible. getCount includes the footer view, so with 20 rows plus the footer
        // the count is 21, and loading starts once position 20 shows. startLoading itself still
        // skips when a refresh or load is running or no more data is left.
        if (scrollLoadEnabled && scrollState != SCROLL_STATE_TOUCH_SCROLL
                && view.getCount() > 0 && view.getLastVisiblePosition() == view.getCount() - 1) {
            startLoading();
        }
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only forwards the call; nothing here depends on per-frame scroll positions.
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
