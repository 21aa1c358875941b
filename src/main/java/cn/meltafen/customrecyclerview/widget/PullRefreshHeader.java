/*
 * Works as a pull-to-refresh header that shows an arrow, a spinner and a status text, and steps
 * through pull, release and refreshing states as PullGestureListener callbacks arrive. The state
 * field remembers the last callback. Because of it, the arrow turns up only when going from pull
 * to release, and back down only from release to pull. Child views are looked up on a runnable
 * posted from the constructor, so callbacks must not arrive before it runs.
 */
package cn.meltafen.customrecyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import cn.meltafen.customrecyclerview.R;
import cn.meltafen.customrecyclerview.listeners.PullGestureListener;

/**
 * <pre>
 *     描述  : 下拉刷新动画
 * </pre>
 */
public class PullRefreshHeader extends LinearLayout implements PullGestureListener {
    public static final int STATE_PULL_DOWN = 0;//下拉刷新
    public static final int STATE_RELEASE = 1;//松开刷新数据
    public static final int STATE_REFRESHING = 2;//正在刷新
    public static final int STATE_IDLE = 3;//闲置状态
    private static final int ROTATE_DURATION = 180;//动画时间
    private ArrowImageView arrowView;
    private StatusTextView statusText;
    private ProgressBar progressBar;
    private Animation rotateUp;
    private Animation rotateDown;
    /**
     * Starts as STATE_IDLE, so the first onPullStart plays no rotation.
     */
    private int state = STATE_IDLE; //状态

    public PullRefreshHeader(Context context) {
        this(context, null);
    }

    public PullRefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullRefreshHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Deferred with post so the child views exist by the time they are looked up. The
        // animations below need no views and are built at once.
        post(new Runnable() {
            @Override
            public void run() {
                initViews();
            }
        });
        initAnimations();
    }

    /**
     * 初始化动画
     */
    private void initAnimations() {
        // Rotates about the view's centre from 0 to -180 degrees over 180 ms, and fillAfter keeps
        // the arrow pointing up once it ends.
        rotateUp = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateUp.setDuration(ROTATE_DURATION);
        rotateUp.setFillAfter(true);
        // The reverse turn, from -180 back to 0, is also held at its end.
        rotateDown = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateDown.setDuration(ROTATE_DURATION);
        rotateDown.setFillAfter(true);
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // Expects child 0 to be a FrameLayout with the arrow at index 0 and the spinner at index
        // 1, and child 1 to be the status text.
        FrameLayout contentLayout = (FrameLayout) getChildAt(0);
        arrowView = (ArrowImageView) contentLayout.getChildAt(0);
        progressBar = (ProgressBar) contentLayout.getChildAt(1);
        statusText = (StatusTextView) getChildAt(1);
        //初始化箭头
        arrowView.setImageDrawable(getResources().getDrawable(R.drawable.ptr_down_arrow));
    }

    @Override
    public void onPullStart() {
        // Turns the arrow back down only when returning from the release state; repeated calls
        // while pulling leave it as it is.
        if (state == STATE_RELEASE) {
            arrowView.startAnimation(rotateDown);
        }
        state = STATE_PULL_DOWN;
        progressBar.setVisibility(View.INVISIBLE);
        arrowView.setVisibility(View.VISIBLE);
        statusText.setText("下拉刷新");
    }

    @Override
    public void onPullRelease() {
        // Turns the arrow up only on the first release after pulling, so repeated calls do not
        // restart the rotation.
        if (state == STATE_PULL_DOWN) {
            arrowView.startAnimation(rotateUp);
        }
        state = STATE_RELEASE;
        progressBar.setVisibility(View.INVISIBLE);
        arrowView.setVisibility(View.VISIBLE);
        statusText.setText("松开刷新数据");
    }

    @Override
    public void onPullCancel() {
        // Clears the arrow's held rotation before hiding it, so it starts unrotated when pulling
        // begins again. Because the state becomes STATE_REFRESHING, the next onPullStart plays no
        // rotateDown.
        state = STATE_REFRESHING;
        arrowView.clearAnimation();
        progressBar.setVisibility(View.VISIBLE);
        arrowView.setVisibility(View.INVISIBLE);
        statusText.setText("正在加载...");
    }

    @Override
    public void onRefreshOffset(float offset, float needPullDownRefreshHeadHeight) {

    }

    @Override
    public void onPulling(float currentFingerOffsetY, float needPullDownHeadHeight) {

    }

}
