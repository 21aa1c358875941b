/*
 * Detects the soft keyboard showing or hiding by comparing the root view's height with the
 * window's visible frame after each layout pass. It notifies listeners only when that state flips.
 * The constructor registers the observer on the view tree right away. The keyboardVisible flag is
 * shared by the layout check and setKeyboardVisible. Helper methods also show or hide the keyboard
 * through InputMethodManager.
 */
package com.daltafen.aolaigo.ui.me.coupon.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import java.util.LinkedList;
import java.util.List;

public class KeyboardHeightObserver implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View rootView;
    /**
     * Listeners run in the order they were added. A listener added twice is notified twice.
     */
    private final List<KeyboardListener> listeners = new LinkedList<>();

    /**
     * The starting value comes from the constructor. An observer created while the keyboard is
     * already up should pass true, or the first layout pass reports a show.
     */
    private boolean keyboardVisible;
    /**
     * Set only when a show is reported and kept after the keyboard hides, so it holds the last
     * height seen. It is 0 until the first show.
     */
    private int keyboardHeight;

    public KeyboardHeightObserver(View rootView, boolean keyboardVisible) {
        this.rootView = rootView;
        this.keyboardVisible = keyboardVisible;

        this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public KeyboardHeightObserver(View rootView) {
        this(rootView, false);
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        // The height hidden from the window, in pixels. For example, a root height of 1920 and a
        // visible frame from 0 to 1100 give 820, which counts as shown.
        final int height = rootView.getRootView().getHeight() - (rect.bottom - rect.top);

        // check if the visibility of the keyboard changed and only notify if it did...
        if (!keyboardVisible && height > 100) {
            keyboardVisible = true;
            notifyKeyboardShown(height);
        } else if (keyboardVisible && height < 100) {
            keyboardVisible = false;
            notifyKeyboardHidden();
        }
    }

    /**
     * Overrides the tracked state without notifying anyone. The next layout pass compares against
     * the new value.
     */
    public void setKeyboardVisible(boolean b) {
        keyboardVisible = b;
    }

    public boolean isKeyboardVisible() {
        return keyboardVisible;
    }

    public int getKeyboardHeight() {
        return keyboardHeight;
    }

    public void addListener(KeyboardListener listener) {
        listeners.add(listener);
    }

    public void removeListener(KeyboardListener listener) {
        listeners.remove(listener);
    }

    private void notifyKeyboardShown(int height) {
        keyboardHeight = height;
        for (KeyboardListener listener : listeners) {
            // Null entries are skipped instead of stopping the loop.
            if (listener != null)
            listener.onKeyboardShown(height);
        }
    }

    private void notifyKeyboardHidden() {
        for (KeyboardListener listener : listeners) {
            if (listener != null)
                listener.onKeyboardHidden();
        }
    }

    /**
     * 隐藏系统键盘
     */
    public void hideKeyboard(Context context, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly.
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void showKeyboard(Context context, View v) {
        // The keyboard is requested only when the view actually takes focus.
        if (v.requestFocus()) {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    /**
     * 隐藏系统键盘
     */
    public static void hideKeyboardFromActivity(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Needs a focused view in the activity to get a window token. With no focused view,
        // nothing happens.
        if (inputMethodManager != null && activity.getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * Each callback fires once per visibility change, from the layout pass.
     */
    public interface KeyboardListener {
        public void onKeyboardHidden();

        public void onKeyboardShown(int keyboardHeight);
    }

}
