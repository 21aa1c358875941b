/*
 * SwipeRefreshLayout that is its own refresh listener and, on first layout, hooks a scroll
 * listener into its RecyclerView child to detect the end of the list. A pull-down goes to
 * onRefresh and a downward scroll onto the last item goes to loadMore; both forward to
 * SuperRefreshLayoutListener. onLoading keeps a load-more and a refresh from overlapping, so the
 * listener must call onComplete when either finishes.
 */
package com.daltafen.aolaigo.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 包含RecyclerView的下拉刷新布局：下拉回调onRefresh，滑到最后一项时回调onLoadMore
 */
public class RecyclerRefreshLayout extends SwipeRefreshLayout implements SwipeRefreshLayout.OnRefreshListener {

    public interface SuperRefreshLayoutListener {
        void onRefresh();

        void onLoadMore();
    }

    private SuperRefreshLayoutListener listener;
    private RecyclerView recyclerView;
    /**
     * The caller sets this false to stop further load-more calls.
     */
    private boolean canLoadMore = true;
    private boolean onLoading;

    public RecyclerRefreshLayout(Context context) {
        this(context, null);
    }

    public RecyclerRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(this);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Searched only while no RecyclerView has been found, so the scroll listener is not added
        // again on later layouts.
        if (recyclerView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof RecyclerView) {
                    recyclerView = (RecyclerView) getChildAt(i);
                    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView view, int dx, int dy) {
                            // Only downward scrolls (dy > 0) count, so coming back onto the last
                            // item by scrolling up does not load.
                            if (dy > 0 && isLastItemVisible()) {
                                loadMore();
                            }
                        }
                    });
                }
            }
        }
    }

    private boolean isLastItemVisible() {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Works only with a LinearLayoutManager or subclass and a set adapter; other layout
        // managers never trigger load-more. Example: with 20 items, a last visible position of 19
        // counts as the end.
        return manager instanceof LinearLayoutManager && recyclerView.getAdapter() != null
                && ((LinearLayoutManager) manager).findLastVisibleItemPosition() == recyclerView.getAdapter().getItemCount() - 1;
    }

    private void loadMore() {
        // Nothing happens while a load is running, while a pull refresh is showing, when disabled,
        // or with no listener.
        if (canLoadMore && !onLoading && !isRefreshing() && listener != null) {
            // Set before calling the listener so more scroll events during the load do not start
            // another; cleared by onComplete or setOnLoading(false).
            onLoading = true;
            listener.onLoadMore();
        }
    }

    @Override
    public void onRefresh() {
        // A pull during a load-more, or with no listener, just stops the spinner.
        if (listener != null && !onLoading) {
            listener.onRefresh();
        } else {
            setRefreshing(false);
        }
    }

    /** 刷新或加载结束 */
    public void onComplete() {
        onLoading = false;
        setRefreshing(false);
    }

    public void setSuperRefreshLayoutListener(SuperRefreshLayoutListener listener) {
        this.listener = listener;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public void setOnLoading(boolean onLoading) {
        this.onLoading = onLoading;
    }
}
