/*
 * Stacks a header loading layout above a scrollable view made by the subclass, inside a vertical
 * LinearLayout, and turns vertical drags into refresh and load requests. Touch handling measures
 * the drag from the down point and decides once per gesture whether it is a pull down (content at
 * its top) or a pull up (content at its bottom, pull loading on, more data left). It then grows
 * the header and moves the header or footer through PULL_TO_REFRESH and RELEASE_TO_REFRESH, and on
 * release starts a refresh or load that calls OnRefreshListener. Callers end each cycle with
 * onPullDownRefreshComplete or onPullUpRefreshComplete; while either layout is REFRESHING, no new
 * pull is detected.
 */
package com.daltafen.aolaigo.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.daltafen.aolaigo.view.refresh.ILoadingLayout.State;

/**
 * 下拉刷新、上拉加载的基类：头部 + 可刷新的View（T），拉动头部松开后回调OnRefreshListener
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener<V extends View> {
        /** 下拉松手后刷新 */
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        /** 上拉或滑到底部时加载更多 */
        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * Not final, so a subclass whose createRefreshableView returns null can assign it later. Until
     * then it is null, and both pull-ready checks return false.
     */
    protected T refreshableView;
    protected final LoadingLayout headerLayout;
    /**
     * Created here but never added to this layout by this class; subclasses decide where it goes.
     */
    protected final LoadingLayout footerLayout;
    private OnRefreshListener<T> refreshListener;
    private boolean pullLoadEnabled;
    /**
     * Minimum drag in pixels before a move counts as a pull, taken from the system's scaled touch
     * slop.
     */
    private final int touchSlop;
    /**
     * Y of the last ACTION_DOWN in this view's coordinates; every drag distance is measured from
     * it.
     */
    private float downY;
    /** 1 下拉中，-1 上拉中，0 未拉动 */
    private int pulling;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerLayout = new LoadingLayout(context, true);
        footerLayout = new LoadingLayout(context, false);
        // The header starts at height 0 and so is hidden; only setHeaderHeight changes it
        // afterwards.
        addView(headerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        T view = createRefreshableView(context, attrs);
        if (view != null) {
            refreshableView = view;
            // Weight 1 gives the refreshable view all the height the header leaves free, so a
            // taller header pushes the content down.
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        }
    }

    /** 创建可刷新的View；返回null时由子类自行设置refreshableView */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected boolean isReadyForPullDown() {
        // canScrollVertically(-1) is false only when the content cannot move further up, meaning
        // it is at its top.
        return refreshableView != null && !refreshableView.canScrollVertically(-1);
    }

    protected boolean isReadyForPullUp() {
        // Likewise, a direction of 1 being false means the content is at its bottom.
        return refreshableView != null && !refreshableView.canScrollVertically(1);
    }

    public T getRefreshableView() {
        return refreshableView;
    }

    public LoadingLayout getFooterLoadingLayout() {
        return footerLayout;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        refreshListener = listener;
    }

    public void setPullLoadEnabled(boolean enabled) {
        pullLoadEnabled = enabled;
    }

    public void setLastUpdatedLabel(CharSequence label) {
        headerLayout.setLastUpdatedLabel(label);
    }

    public void setHasMoreData(boolean hasMoreData) {
        // Writes the state without checking it, so calling this during a load replaces REFRESHING
        // as well. NO_MORE_DATA blocks both startLoading and pull-up detection until true is
        // passed again.
        footerLayout.setState(hasMoreData ? State.RESET : State.NO_MORE_DATA);
    }

    protected boolean isRefreshing() {
        // Either layout counts, so a running load also blocks a new pull down.
        return headerLayout.getState() == State.REFRESHING || footerLayout.getState() == State.REFRESHING;
    }

    public void onPullDownRefreshComplete() {
        if (headerLayout.getState() == State.REFRESHING) {
            headerLayout.setState(State.RESET);
        }
        // The header is collapsed even if it was not refreshing.
        setHeaderHeight(0);
    }

    /**
     * Only the state changes, since this class never gives the footer a height.
     */
    public void onPullUpRefreshComplete() {
        if (footerLayout.getState() == State.REFRESHING) {
            footerLayout.setState(State.RESET);
        }
    }

    /** 开始下拉刷新：显示头部并回调 */
    protected void startRefreshing() {
        // The state is set before the callback, so a listener that checks isRefreshing already
        // sees true; the header is held open at its content size.
        headerLayout.setState(State.REFRESHING);
        setHeaderHeight(headerLayout.getContentSize());
        onPullDown();
    }

    protected void onPullDown() {
        if (refreshListener != null) {
            refreshListener.onPullDownToRefresh(this);
        }
    }

    /** 开始加载更多；没有更多数据或正在加载时不回调 */
    protected void startLoading() {
        // Also returns early when a pull-down refresh is running, so the two never overlap.
        if (isRefreshing() || footerLayout.getState() == State.NO_MORE_DATA) {
            return;
        }
        footerLayout.setState(State.REFRESHING);
        if (refreshListener != null) {
            refreshListener.onPullUpToRefresh(this);
        }
    }

    private void setHeaderHeight(int height) {
        // The params come from the addView call in the constructor and are LinearLayout params;
        // setting them again makes the layout re-measure with the new height.
        LayoutParams params = (LayoutParams) headerLayout.getLayoutParams();
        params.height = height;
        headerLayout.setLayoutParams(params);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true once a pull is detected takes the rest of the gesture away from the child
        // view, and the remaining events go to onTouchEvent.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pulling = 0;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            detectPull(ev.getY() - downY);
        }
        return pulling != 0;
    }

    private void detectPull(float dy) {
        // A pull, once chosen, lasts for the whole gesture, and none is chosen while a refresh or
        // load runs.
        if (pulling != 0 || isRefreshing()) {
            return;
        }
        // A positive dy means the finger moved down. With a slop of 16 px, a drag of 20 px at the
        // top of the content sets 1, while a drag of -20 px sets -1 only if pull loading is on,
        // the content is at its bottom, and more data is left.
        if (dy > touchSlop && isReadyForPullDown()) {
            pulling = 1;
        } else if (-dy > touchSlop && pullLoadEnabled && isReadyForPullUp()
                && footerLayout.getState() != State.NO_MORE_DATA) {
            pulling = -1;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Computed before the switch; on ACTION_DOWN the value is unused, because downY is reset
        // there.
        float dy = ev.getY() - downY;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = 0;
                // Claiming the down event keeps this view receiving the gesture when no child
                // consumed it.
                return true;
            case MotionEvent.ACTION_MOVE:
                detectPull(dy);
                if (pulling > 0) {
                    // The header grows at half the finger's speed and never below 0. With a
                    // content size of 120, a drag of 300 px gives 150 and RELEASE_TO_REFRESH,
                    // while 200 px gives 100 and PULL_TO_REFRESH.
                    int height = (int) Math.max(0, dy / 2);
                    setHeaderHeight(height);
                    headerLayout.setState(height >= headerLayout.getContentSize()
                            ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH);
                } else if (pulling < 0) {
                    // The footer only changes state here: a drag of -300 px gives 150, which is
                    // compared with the footer's content size.
                    footerLayout.setState(-dy / 2 >= footerLayout.getContentSize()
                            ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH);
                }
                return pulling != 0;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling > 0) {
                    // Releasing past the threshold starts a refresh and leaves the header open;
                    // otherwise the header resets and collapses.
                    if (headerLayout.getState() == State.RELEASE_TO_REFRESH) {
                        startRefreshing();
                    } else {
                        headerLayout.setState(State.RESET);
                        setHeaderHeight(0);
                    }
                } else if (pulling < 0) {
                    // The release flag is read before the reset overwrites it. Resetting first
                    // means the footer is not left in RELEASE_TO_REFRESH if startLoading then
                    // returns early.
                    boolean release = footerLayout.getState() == State.RELEASE_TO_REFRESH;
                    footerLayout.setState(State.RESET);
                    if (release) {
                        startLoading();
                    }
                }
                // Cleared so the next gesture starts its pull detection afresh.
                pulling = 0;
                return true;
        }
        // Other actions, such as extra pointers, are not handled by this view.
        return false;
    }
}
