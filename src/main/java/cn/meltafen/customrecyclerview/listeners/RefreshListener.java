/*
 * Declares a single no-argument callback, onRefresh, which returns nothing.
 */
package cn.meltafen.customrecyclerview.listeners;

public interface RefreshListener {
    void onRefresh();
}
