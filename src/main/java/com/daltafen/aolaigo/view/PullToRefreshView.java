/*
 * Pull-to-refresh container whose content comes from the inflated children rather than from
 * createRefreshableView; a pull-down reaches onPullDown, which passes it to the
 * OnHeaderRefreshListener. The listener calls onHeaderRefreshComplete when its refresh ends.
 */
package com.daltafen.aolaigo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.daltafen.aolaigo.view.refresh.PullToRefreshBase;

/**
 * 下拉刷新布局：布局文件里的第一个子View为内容，内容滑到顶部后下拉松手回调OnHeaderRefreshListener
 */
public class PullToRefreshView extends PullToRefreshBase<View> {

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshView view);
    }

    private OnHeaderRefreshListener headerRefreshListener;

    public PullToRefreshView(Context context) {
        this(context, null);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View createRefreshableView(Context context, AttributeSet attrs) {
        // Returns null; the content view is chosen from the inflated children in onFinishInflate.
        return null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Uses the child at index 1 only when at least two children exist; otherwise
        // refreshableView is left unchanged.
        if (getChildCount() > 1) {
            refreshableView = getChildAt(1);
        }
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        headerRefreshListener = listener;
    }

    @Override
    protected void onPullDown() {
        if (headerRefreshListener != null) {
            headerRefreshListener.onHeaderRefresh(this);
        }
    }

    public void onHeaderRefreshComplete() {
        onPullDownRefreshComplete();
    }
}
