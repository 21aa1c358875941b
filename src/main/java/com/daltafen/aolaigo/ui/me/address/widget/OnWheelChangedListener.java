package com.daltafen.aolaigo.ui.me.address.widget;

/**
 * Reports the current item index before and after each change on a WheelView.
 */
public interface OnWheelChangedListener {
    /**
     * Callback method to be invoked when current item changed
     * 回调方法进行调用时，当前项目更改
     * @param wheel the wheel view whose state has changed 轮观点其状态已经改变
     * @param oldValue the old value of current item 当前项目的旧值
     * @param newValue the new value of current item 当前项目的新值
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
