/*
 * Turns horizontal swipes on one view into slide animations of that same view. The down position
 * is recorded and compared on release. A rightward drag beyond four times the system touch slop
 * slides the view out by its width, and a leftward drag beyond it slides the view back to 0.
 */
package com.daltafen.aolaigo.ui.liveplayer.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 直播间清屏手势：在浮层上向右滑动把它移出屏幕，向左滑动移回
 */
public class SwipeAnimationController implements View.OnTouchListener {
    private final int touchSlop;
    private View animationView;
    private float downX;

    public SwipeAnimationController(Context context) {
        // Four times the scaled slop, so a system slop of 8 px requires a drag of more than 32 px.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
    }

    public void setAnimationView(View view) {
        this.animationView = view;
        // Registers this controller as the view's touch listener, so the view both receives the
        // gesture and is the one that moves.
        view.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates stay comparable even after the view's translation has
                // changed in an earlier swipe.
                downX = event.getRawX();
                // Returning true consumes the down event, so the matching up reaches this listener
                // and the view's own touch and click handling never runs.
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getRawX() - downX;
                // A drag shorter than the threshold in either direction changes nothing; a
                // repeated swipe in the same direction animates to the position the view already
                // has.
                if (dx > touchSlop) {
                    animationView.animate().translationX(animationView.getWidth()).start();
                } else if (dx < -touchSlop) {
                    animationView.animate().translationX(0).start();
                }
                return true;
            default:
                // Move and cancel events are also consumed, and nothing is animated until the
                // finger lifts.
                return true;
        }
    }
}
