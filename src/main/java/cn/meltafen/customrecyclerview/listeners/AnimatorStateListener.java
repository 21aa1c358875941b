/*
 * Declares two no-argument callbacks, onStart and onEnd, each returning nothing.
 */
package cn.meltafen.customrecyclerview.listeners;

public interface AnimatorStateListener {

    void onStart();

    void onEnd();
}
