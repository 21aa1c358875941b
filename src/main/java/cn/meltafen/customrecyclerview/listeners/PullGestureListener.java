/*
 * Declares pull-gesture callbacks for start, ongoing x and y values, release, refresh offset and
 * cancel.
 */
package cn.meltafen.customrecyclerview.listeners;

public interface PullGestureListener {

    void onPullStart();

    void onPulling(float x, float y);

    void onPullRelease();

    void onRefreshOffset(float x, float y);

    void onPullCancel();
}
