// Stand-in for OverScroll decor (not served): a vertical bounce: dragging past either end moves the view with resistance and it springs back on release.
package me.everything.android.ui.overscroll;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class OverScrollDecoratorHelper {
    public static IOverScrollDecor setUpOverScroll(ScrollView scrollView) {
        return new Bounce(scrollView);
    }

    private static final class Bounce implements IOverScrollDecor, View.OnTouchListener {
        private final View view;
        private IOverScrollStateListener stateListener;
        private IOverScrollUpdateListener updateListener;
        private int state;
        private float lastY;

        Bounce(View view) {
            this.view = view;
            view.setOverScrollMode(View.OVER_SCROLL_NEVER);
            view.setOnTouchListener(this);
        }

        @Override
        public View getView() {
            return view;
        }

        @Override
        public void setOverScrollStateListener(IOverScrollStateListener listener) {
            stateListener = listener;
        }

        @Override
        public void setOverScrollUpdateListener(IOverScrollUpdateListener listener) {
            updateListener = listener;
        }

        private void setState(int s) {
            int old = state;
            state = s;
            if (stateListener != null && old != s) {
                stateListener.onOverScrollStateChange(this, old, s);
            }
        }

        private void move(float offset) {
            view.setTranslationY(offset);
            if (updateListener != null) {
                updateListener.onOverScrollUpdate(this, state, offset);
            }
        }

        @Override
        public boolean onTouch(View v, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastY = e.getY();
                    return false;
                case MotionEvent.ACTION_MOVE:
                    float dy = e.getY() - lastY;
                    lastY = e.getY();
                    if (state == 0 || state == 3) {
                        if (dy > 0 && !view.canScrollVertically(-1)) {
                            setState(1);
                        } else if (dy < 0 && !view.canScrollVertically(1)) {
                            setState(2);
                        } else {
                            return false;
                        }
                    }
                    // Every drag moves the view a third of the finger's travel in both directions.
                    // The library divides by 3 only while the view is pulled further out, and
                    // follows the finger one to one when it is pushed back.
                    float offset = view.getTranslationY() + dy / 3;
                    if (state == 1 ? offset <= 0 : offset >= 0) {
                        move(0);
                        setState(0);
                        return false;
                    }
                    move(offset);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (state != 1 && state != 2) {
                        return false;
                    }
                    setState(3);
                    // The view springs back over a fixed 200 ms, whereas the library's bounce-back
                    // time depends on the offset and the release speed.
                    ValueAnimator back = ValueAnimator.ofFloat(view.getTranslationY(), 0);
                    back.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator a) {
                            move((Float) a.getAnimatedValue());
                            if (a.getAnimatedFraction() >= 1f) {
                                setState(0);
                            }
                        }
                    });
                    back.setDuration(200).start();
                    return true;
                default:
                    return false;
            }
        }
    }
}
