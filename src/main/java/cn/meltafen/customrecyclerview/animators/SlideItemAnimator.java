/*
 * Slides items horizontally for BaseItemAnimator. An added item is shifted left by its own
 * measured width and animates back to translationX 0, while a removed item animates from 0 to
 * minus its width. For a 300 px wide item the add runs from -300 to 0 and the remove from 0 to
 * -300, each over the base class's add or remove duration.
 */
package cn.meltafen.customrecyclerview.animators;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.meltafen.customrecyclerview.base.BaseItemAnimator;

public class SlideItemAnimator extends BaseItemAnimator {

    @Override
    protected void initAddState(RecyclerView.ViewHolder holder) {
        // The offset comes from the measured width, so an item whose measured width is 0 gets no
        // offset and slides no visible distance.
        ViewCompat.setTranslationX(holder.itemView,-holder.itemView.getMeasuredWidth());
    }

    @Override
    protected void initRemoveState(RecyclerView.ViewHolder holder) {
    }

    @Override
    protected AnimatorSet createRemoveAnimator(RecyclerView.ViewHolder holder) {
        final View view = holder.itemView;
        AnimatorSet removeSet = new AnimatorSet();
        removeSet.playTogether(
                ObjectAnimator.ofFloat(view, "translationX", 0, -holder.itemView.getMeasuredWidth())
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
                ObjectAnimator.ofFloat(view, "translationX", -holder.itemView.getMeasuredWidth(), 0)
        );
        addSet.setTarget(view);
        addSet.setDuration(getAddDuration());
        return addSet;
    }
}
