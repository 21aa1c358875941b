package com.daltafen.aolaigo.ui.me.address.widget;

/**
 * Gets the index of the item that was tapped on a WheelView.
 */
public interface OnWheelClickedListener {
    /**
     * Callback method to be invoked when current item clicked
     * 回调方法调用时，当前项目的点击
     * @param wheel the wheel view
     * @param itemIndex the index of clicked item
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
