/*
 * Declares a single no-argument callback, onLoadMore, which returns nothing.
 */
package cn.meltafen.customrecyclerview.listeners;

public interface LoadMoreListener {

    void onLoadMore();
}
