/*
 * Text view that shows one of three configurable strings as CustomRecyclerView drives the pull:
 * the pull text on onPullStart, the release text on onPullRelease and the refreshing text on
 * onPullCancel; offset callbacks are ignored.
 */
package cn.meltafen.customrecyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.meltafen.customrecyclerview.listeners.PullGestureListener;

/**
 * <pre>
 *     描述  : 下拉刷新的状态文字：下拉、松开、正在刷新
 * </pre>
 */
public class StatusTextView extends TextView implements PullGestureListener {
    /**
     * Defaults used until a setter replaces them; setters do not change text already shown, only
     * the next callback does.
     */
    private String pullToRefreshText = "下拉刷新";
    private String releaseToRefreshText = "松开刷新数据";
    private String onRefreshText = "正在加载...";

    public StatusTextView(Context context) {
        super(context);
    }

    public StatusTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPullToRefreshText(String text) {
        this.pullToRefreshText = text;
    }

    public void setReleaseToRefreshText(String text) {
        this.releaseToRefreshText = text;
    }

    public void setOnRefreshText(String text) {
        this.onRefreshText = text;
    }

    @Override
    public void onPullStart() {
        setText(pullToRefreshText);
    }

    @Override
    public void onPulling(float x, float y) {
    }

    @Override
    public void onPullRelease() {
        setText(releaseToRefreshText);
    }

    @Override
    public void onRefreshOffset(float x, float y) {
    }

    /** 与PullRefreshHeader一致：手势结束进入刷新状态 */
    @Override
    public void onPullCancel() {
        setText(onRefreshText);
    }
}
