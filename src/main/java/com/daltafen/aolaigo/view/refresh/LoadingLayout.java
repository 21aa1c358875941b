/*
 * Builds a header or footer for pull-to-refresh: a small progress bar beside a hint text and an
 * optional last-updated line, in a 60dp strip pinned to the bottom of the frame. setState picks
 * the hint by state and by header or footer, and shows the progress bar only while refreshing;
 * getContentSize reports the strip height.
 */
package com.daltafen.aolaigo.view.refresh;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 下拉刷新的头部 / 上拉加载的底部：进度圈 + 提示文字（头部另有最后更新时间）
 */
public class LoadingLayout extends FrameLayout implements ILoadingLayout {

    /**
     * true for the pull-down header, false for the load-more footer; it only changes the hint
     * wording.
     */
    private final boolean header;
    private final int contentSize;
    private final ProgressBar progressBar;
    private final TextView hintText;
    private final TextView timeText;
    private State state = State.NONE;

    public LoadingLayout(Context context, boolean header) {
        super(context);
        this.header = header;
        contentSize = (int) (60 * getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        content.addView(progressBar);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setGravity(Gravity.CENTER);
        hintText = new TextView(context);
        timeText = new TextView(context);
        timeText.setVisibility(GONE);
        texts.addView(hintText);
        texts.addView(timeText);
        content.addView(texts);
        // Fixed height with bottom gravity keeps the content at the bottom edge whatever height
        // the frame is given.
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, contentSize, Gravity.BOTTOM));
        // Sets the first hint text; the state moves from NONE to RESET here.
        setState(State.RESET);
    }

    public void setLastUpdatedLabel(CharSequence label) {
        timeText.setText("最后更新：" + label);
        // A null or empty label hides the line; the text is still set, with the label appended as
        // is.
        timeText.setVisibility(label == null || label.length() == 0 ? GONE : VISIBLE);
    }

    @Override
    public int getContentSize() {
        return contentSize;
    }

    @Override
    public State getState() {
        return state;
    }

    /**
     * Pull distance has no effect on the view; only state changes alter it.
     */
    @Override
    public void onPull(float scaleOfLayout) {
    }

    @Override
    public void setState(State state) {
        this.state = state;
        progressBar.setVisibility(state == State.REFRESHING ? VISIBLE : GONE);
        switch (state) {
            case RELEASE_TO_REFRESH:
                hintText.setText(header ? "松开后刷新" : "松开后加载");
                break;
            case REFRESHING:
                hintText.setText("正在加载...");
                break;
            case NO_MORE_DATA:
                hintText.setText("没有更多数据了");
                break;
            // Every other state, including RESET, gets the idle prompt for header or footer.
            default:
                hintText.setText(header ? "下拉可以刷新" : "上拉加载更多");
        }
    }
}
