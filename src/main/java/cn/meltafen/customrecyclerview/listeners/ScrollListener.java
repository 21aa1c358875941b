/*
 * Declares callbacks for an integer scroll-state change and for x and y scroll amounts.
 */
package cn.meltafen.customrecyclerview.listeners;

public interface ScrollListener {

    void onScrollStateChanged(int newState);

    void onScrolled(int x, int y);
}
