/*
 * Gives BaseItemAnimator a fade effect. An added item is made fully transparent as soon as it is
 * queued, and its animator later raises alpha from 0 to 1. A removed item's animator lowers alpha
 * from 1 to 0. The base class builds each AnimatorSet only when the pending batch runs, and takes
 * the add and remove durations from its own settings.
 */
package cn.meltafen.customrecyclerview.animators;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.meltafen.customrecyclerview.base.BaseItemAnimator;

public class FadeItemAnimator extends BaseItemAnimator {


    @Override
    protected void initAddState(RecyclerView.ViewHolder holder) {
        ViewCompat.setAlpha(holder.itemView, 0f);
    }

    /**
     * Nothing is set here because the remove animator states its start value of alpha 1
     * explicitly.
     */
    @Override
    protected void initRemoveState(RecyclerView.ViewHolder holder) {
    }

    @Override
    protected AnimatorSet createRemoveAnimator(RecyclerView.ViewHolder holder) {
        final View view = holder.itemView;
        AnimatorSet removeSet = new AnimatorSet();
        removeSet.playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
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
                ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        );
        addSet.setTarget(view);
        addSet.setDuration(getAddDuration());
        return addSet;
    }
}
