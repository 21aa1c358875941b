/*
 * Zooms items for BaseItemAnimator by scaling both axes together. An added item is collapsed to
 * scale 0 when it is queued and grows back to 1 on X and Y, while a removed item shrinks from 1 to
 * 0. The two property animators in each set share one target view and one duration, the add or
 * remove duration read from the base class.
 */
package cn.meltafen.customrecyclerview.animators;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.meltafen.customrecyclerview.base.BaseItemAnimator;

public class ZoomItemAnimator extends BaseItemAnimator {

    private static final String TAG = "ZoomInAnimator";


    @Override
    protected void initAddState(RecyclerView.ViewHolder holder) {
        // Both axes are zeroed so the item stays invisible while it waits behind any removal and
        // move phases.
        ViewCompat.setScaleX(holder.itemView, 0f);
        ViewCompat.setScaleY(holder.itemView, 0f);
    }

    @Override
    protected void initRemoveState(RecyclerView.ViewHolder holder) {
    }

    @Override
    protected AnimatorSet createRemoveAnimator(RecyclerView.ViewHolder holder) {
        final View view = holder.itemView;
        AnimatorSet removeSet = new AnimatorSet();
        removeSet.playTogether(
                ObjectAnimator.ofFloat(view, "scaleX", 1f, 0f),
                ObjectAnimator.ofFloat(view, "scaleY", 1f, 0f)
        );
        removeSet.setTarget(view);
        removeSet.setDuration(getRemoveDuration());
        return removeSet;
    }

    @Override
    protected AnimatorSet createAddAnimator(RecyclerView.ViewHolder holder) {
        final View view = holder.itemView;
        AnimatorSet addSet = new AnimatorSet();
        addSet.playTogether(
                ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f)
        );
        addSet.setTarget(view);
        addSet.setDuration(getAddDuration());
        return addSet;
    }
}
