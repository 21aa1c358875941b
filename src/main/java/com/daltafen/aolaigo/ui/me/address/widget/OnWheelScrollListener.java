package com.daltafen.aolaigo.ui.me.address.widget;

/**
 * Paired callbacks marking the start and the end of scrolling on a WheelView.
 */
public interface OnWheelScrollListener {
    /**
     * Callback method to be invoked when scrolling started.
     * 开始滚动时调用回调方法。
     * @param wheel the wheel view
     * */
    void onScrollingStarted(WheelView wheel);

    /**
     * Callback method to be invoked when scrolling ended.
     * 回调方法调用滚动时结束。
     * @param wheel the wheel view
     * */
    void onScrollingFinished(WheelView wheel);
}
