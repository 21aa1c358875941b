/*
 * Image that swaps between two drawables as CustomRecyclerView reports the pull crossing its
 * release threshold: onPullStart shows the pull drawable and onPullRelease the release drawable,
 * while the other callbacks do nothing.
 */
package cn.meltafen.customrecyclerview.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.meltafen.customrecyclerview.listeners.PullGestureListener;

/**
 * <pre>
 *     描述  : 下拉刷新的箭头，下拉与松开时换图
 * </pre>
 */
public class ArrowImageView extends ImageView implements PullGestureListener {
    private Drawable pullToRefreshDrawable;//下拉时
    private Drawable releaseToRefreshDrawable;//松开刷新时

    public ArrowImageView(Context context) {
        super(context);
    }

    public ArrowImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPullToRefreshDrawable(Drawable drawable) {
        this.pullToRefreshDrawable = drawable;
    }

    public void setReleaseToRefreshDrawable(Drawable drawable) {
        this.releaseToRefreshDrawable = drawable;
    }

    @Override
    public void onPullStart() {
        // An unset drawable leaves the current image in place, so either drawable may stay null.
        if (pullToRefreshDrawable != null) setImageDrawable(pullToRefreshDrawable);
    }

    @Override
    public void onPulling(float x, float y) {
    }

    @Override
    public void onPullRelease() {
        // Called again on each crossing back past the threshold, so the image flips as often as
        // the drag does.
        if (releaseToRefreshDrawable != null) setImageDrawable(releaseToRefreshDrawable);
    }

    @Override
    public void onRefreshOffset(float x, float y) {
    }

    @Override
    public void onPullCancel() {
    }
}
