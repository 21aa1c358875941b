/*
 * Combines SwipeRefreshLayout pull-to-refresh with a RecyclerView it creates itself and a
 * load-more footer handled by FooterUtils. When the adapter is a HeaderFooterAdapter a header
 * container is built, and the views placed in it that implement PullGestureListener are collected.
 * dispatchTouchEvent measures the downward drag and tells those listeners when it crosses the
 * release threshold. onRefresh and refreshComplete move them into and out of the refreshing state.
 * Callers end each cycle with refreshComplete or loadMoreComplete, and setNoMore or showFooter
 * remove or restore the footer.
 */
package cn.meltafen.customrecyclerview.ptr;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.meltafen.customrecyclerview.adapter.HeaderFooterAdapter;
import cn.meltafen.customrecyclerview.listeners.ItemClickListener;
import cn.meltafen.customrecyclerview.listeners.LoadMoreListener;
import cn.meltafen.customrecyclerview.listeners.PullGestureListener;
import cn.meltafen.customrecyclerview.listeners.RefreshListener;
import cn.meltafen.customrecyclerview.util.FooterUtils;
import cn.meltafen.customrecyclerview.util.RecyclerViewUtils;
import cn.meltafen.customrecyclerview.widget.ShowLoadTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉刷新(SwipeRefreshLayout)+上拉加载更多的RecyclerView。
 * Adapter为HeaderFooterAdapter时，首位放header容器(setHeaderView)，末位放加载更多footer。
 */
public class CustomRecyclerView extends SwipeRefreshLayout
        implements SwipeRefreshLayout.OnRefreshListener, ItemClickListener {
    protected RecyclerView recyclerView;
    protected FrameLayout headerContainer;
    protected boolean headerViewSet = false;
    /**
     * Rebuilt on every setHeaderView, so only views inside the current header receive pull
     * callbacks.
     */
    protected List<PullGestureListener> pullGestureListeners = new ArrayList<>();
    private RefreshListener refreshListener;
    private LoadMoreListener loadMoreListener;
    private boolean loadMoreEnable = true;
    private final FooterUtils footerUtils = new FooterUtils(this);
    private final ShowLoadTextView footerView;
    /**
     * Y of the last ACTION_DOWN; every move measures its drag from here.
     */
    private float downY;
    private int pullState = -1;//-1未下拉 0下拉 1可松开刷新

    public CustomRecyclerView(Context context) {
        this(context, null);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Created once and reused for every footer attach and removal through FooterUtils.
        footerView = new ShowLoadTextView(context);
        footerView.setOnShowText("上拉加载更多");
        footerView.setOnLoadMoreText("正在加载...");
        footerView.setPadding(0, 20, 0, 20);
        footerView.setGravity(android.view.Gravity.CENTER);
        // The base listener is this object, so a triggered refresh passes through onRefresh, which
        // updates header listeners before calling refreshListener; the public setOnRefreshListener
        // below takes a different type and only stores it.
        super.setOnRefreshListener(this);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    /** HeaderFooterAdapter时加入header容器，有加载监听时加入footer */
    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
        if (adapter instanceof HeaderFooterAdapter) {
            headerContainer = new FrameLayout(getContext());
            headerContainer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            RecyclerViewUtils.getInstance().setFullSpan(recyclerView, headerContainer);
            // Covers the case where the load-more listener was set before the adapter, so the
            // footer is placed once a HeaderFooterAdapter exists.
            if (loadMoreListener != null) footerUtils.reattachFooter(recyclerView, footerView, loadMoreListener);
        }
    }

    public void setHeaderView(View header) {
        // Does nothing until setAdapter has received a HeaderFooterAdapter, since the container is
        // only built there.
        if (headerContainer == null) return;
        // The container holds one header at a time; the old one is removed before the new one is
        // added.
        headerContainer.removeAllViews();
        headerContainer.addView(header);
        headerViewSet = true;
        pullGestureListeners.clear();
        collectPullListeners(header);
    }

    /**
     * Depth-first walk of the header tree; a view that is both a listener and a group is added,
     * and its children are still visited.
     */
    private void collectPullListeners(View view) {
        if (view instanceof PullGestureListener) pullGestureListeners.add((PullGestureListener) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectPullListeners(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    public void setOnRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnLoadMoreListener(LoadMoreListener listener) {
        // Stored before the footer is attached because canLoadMore reads this field.
        this.loadMoreListener = listener;
        footerUtils.reattachFooter(recyclerView, footerView, listener);
    }

    public void setLoadMoreEnable(boolean enable) {
        this.loadMoreEnable = enable;
    }

    /** FooterUtils在滚到底部时询问 */
    public boolean canLoadMore() {
        // Returns false while a refresh runs, so this check never lets load-more start during a
        // pull-to-refresh.
        return loadMoreEnable && loadMoreListener != null && !isRefreshing();
    }

    /** 没有更多数据：去掉footer */
    public void setNoMore() {
        footerUtils.removeFooter(recyclerView, footerView);
    }

    /** 还有数据：重新放上footer并可再次加载 */
    public void showFooter() {
        footerUtils.reattachFooter(recyclerView, footerView, loadMoreListener);
    }

    /** 下拉刷新完成 */
    public void refreshComplete() {
        setRefreshing(false);
        // Sends every header listener back to its pull state; e.g. StatusTextView swaps its
        // refreshing text for its pull text.
        for (PullGestureListener l : pullGestureListeners) l.onPullStart();
        footerUtils.resetFooter();
    }

    /** 加载更多完成，可再次加载 */
    public void loadMoreComplete() {
        footerUtils.resetFooter();
    }

    /** SwipeRefreshLayout触发刷新 */
    @Override
    public void onRefresh() {
        // Marks the gesture as over before the callback; StatusTextView uses this to show its
        // refreshing text.
        for (PullGestureListener l : pullGestureListeners) l.onPullCancel();
        if (refreshListener != null) refreshListener.onRefresh();
    }

    /** 子类处理条目点击 */
    @Override
    public void onItemClick(RecyclerView.ViewHolder vh, int position) {
    }

    @Override
    public boolean onItemLongClick(RecyclerView.ViewHolder vh, int position) {
        return false;
    }

    /** 按首个条目是否贴顶判断（header为空高度0时RecyclerView.canScrollVertically会误报可上滑） */
    @Override
    public boolean canChildScrollUp() {
        // An empty list counts as not scrollable, so the refresh gesture stays available.
        View first = recyclerView.getChildCount() > 0 ? recyclerView.getChildAt(0) : null;
        // True when the first child is not adapter position 0 or its top sits above the top
        // padding; e.g. position 0 with top -10 and padding 0 gives true.
        return first != null && (recyclerView.getChildAdapterPosition(first) > 0 || first.getTop() < recyclerView.getPaddingTop());
    }

    /** 跟踪下拉手势，告知header下拉/可松开刷新 */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                // Reset so the first qualifying move always sends a state callback.
                pullState = -1;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Skips tracking while refreshing, when disabled, for upward or zero drags, or
                // while the list can still scroll up; pullState keeps its last value then.
                if (isRefreshing() || !isEnabled() || dy <= 0 || canChildScrollUp()) break;
                // 128dp in pixels: at density 2 this is 256, so a drag of 300 gives state 1 and a
                // drag of 100 gives state 0.
                float distance = 128 * getResources().getDisplayMetrics().density;
                int state = dy > distance ? 1 : 0;
                for (PullGestureListener l : pullGestureListeners) {
                    // The transition check sits inside the loop so every listener gets it, which
                    // is why pullState is only updated after the loop.
                    if (state != pullState) {
                        if (state == 1) l.onPullRelease();
                        else l.onPullStart();
                    }
                    l.onPulling(dy, distance);
                }
                pullState = state;
                break;
        }
        // The event always continues to SwipeRefreshLayout; this tracking never consumes it.
        return super.dispatchTouchEvent(ev);
    }
}
