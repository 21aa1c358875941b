// Stand-in for OverScroll decor (not served): state changes (0 idle, 1 drag at start, 2 drag at end, 3 bounce back).
package me.everything.android.ui.overscroll;

public interface IOverScrollStateListener {
    void onOverScrollStateChange(IOverScrollDecor decor, int oldState, int newState);
}
