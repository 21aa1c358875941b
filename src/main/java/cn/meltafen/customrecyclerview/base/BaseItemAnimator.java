/*
 * Queues RecyclerView add, remove and move requests and plays them in three timed phases when
 * runPendingAnimations is called. Subclasses choose how adds and removes look by setting a
 * starting state and building an AnimatorSet for each holder; moves are handled here by animating
 * the view's translation back to zero. Holders wait in pending lists until their phase runs, then
 * running sets and moving holders are tracked so isRunning and checkDispatchFinished can tell when
 * everything is done. endAnimation and endAnimations empty these lists and dispatch the finish
 * callbacks RecyclerView waits for.
 */
package cn.meltafen.customrecyclerview.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import cn.meltafen.customrecyclerview.util.ViewResetHelper;

import java.util.ArrayList;

public abstract class BaseItemAnimator extends SimpleItemAnimator {

    private static final String TAG = "BaseItemAnimator";

    /**
     * Static, so every instance shares it; the no-argument Handler binds to the looper of the
     * thread that initializes this class, and the delayed move and add phases are posted to it.
     */
    public static Handler handler = new Handler();
    private ArrayList<RecyclerView.ViewHolder> pendingAdditions = new ArrayList<>();
    private ArrayList<RecyclerView.ViewHolder> pendingRemovals = new ArrayList<>();
    /**
     * Each entry keeps the holder's start and end positions until the move phase runs.
     */
    private ArrayList<MoveInfo> pendingMoves = new ArrayList<>();
    /**
     * Holders whose move animation has been started and has not yet reached its end listener or
     * endAnimations.
     */
    private ArrayList<RecyclerView.ViewHolder> moveAnimations = new ArrayList<>();
    /**
     * Add and remove sets currently playing; each set's end listener removes that set from this
     * list.
     */
    private ArrayList<AnimatorSet> runningAnimators = new ArrayList<>();
    /**
     * Sum of the phase durations so far, used as the post delay for the move and add phases;
     * endAnimation sets it back to 0.
     */
    private long animationDelay = 0;

    protected Interpolator interpolator = new LinearInterpolator();

    public BaseItemAnimator() {
        // With change animations off, RecyclerView reuses the same holder for an updated item
        // instead of pairing an old holder with a new one.
        setSupportsChangeAnimations(false);
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    @Override
    public void runPendingAnimations() {
        // These flags are read before any phase starts because runPendingRemovals empties its
        // list, and the later phases decide whether to wait based on these snapshots.
        boolean hasRemovals = !pendingRemovals.isEmpty();
        boolean hasMoves = !pendingMoves.isEmpty();
        boolean hasAdditions = !pendingAdditions.isEmpty();

        // Removals run first, moves after the removals, additions after both.
        if (hasRemovals) {
            runPendingRemovals();
            animationDelay = getRemoveDuration();
        }
        // Example with durations of 120, 250 and 120 ms: removals start at once, moves are posted
        // at 120 ms, and additions are posted at 120 + 250 = 370 ms.
        if (hasMoves) {
            Runnable moveRunnable = new Runnable() {
                @Override
                public void run() {
                    runPendingMoves();
                }
            };
            // With no removals, the moves start at once on the calling thread.
            if (hasRemovals) {
                handler.postDelayed(moveRunnable, animationDelay);
            } else {
                moveRunnable.run();
            }
            animationDelay += getMoveDuration();
        }
        if (hasAdditions) {
            Runnable addRunnable = new Runnable() {
                @Override
                public void run() {
                    runPendingAdditions();
                }
            };
            // Additions wait if either earlier phase exists, for as long as animationDelay has
            // summed up to this point.
            if ((hasRemovals || hasMoves)) {
                handler.postDelayed(addRunnable, animationDelay);
            } else {
                addRunnable.run();
            }
            animationDelay += getAddDuration();
        }
    }

    /**
     * Any work still pending for this holder is ended first, so a holder is never queued twice.
     * Returning true tells RecyclerView that runPendingAnimations must be called.
     */
    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        prepareForRemove(holder);
        pendingRemovals.add(holder);
        return true;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        // The subclass hook sets the starting look, such as alpha 0, that the item keeps while it
        // waits in pendingAdditions.
        prepareForAdd(holder);
        pendingAdditions.add(holder);
        return true;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        final View view = holder.itemView;
        // The current translation is added so that a view caught mid-move starts from where it is
        // drawn; the compound assignment truncates the float to an int.
        fromX += ViewCompat.getTranslationX(holder.itemView);
        fromY += ViewCompat.getTranslationY(holder.itemView);
        // This comes after the translation is read, because cancelling a running move runs its
        // cancel listener, which sets the translation to 0.
        endAnimation(holder);

        int deltaX = toX - fromX;
        int deltaY = toY - fromY;

        boolean change = false;
        // A move of zero distance is finished at once and returns false, so this holder needs no
        // call to runPendingAnimations.
        if (deltaX == 0 && deltaY == 0) {
            dispatchMoveFinished(holder);
        } else {
            change = true;
            // Keep the view at its old position until the move animation runs.
            if (deltaX != 0) {
                // Example: fromX 80 and toX 200 give deltaX 120. A translationX of -120 draws the
                // view at 80 until runPendingMoves animates it to 0.
                ViewCompat.setTranslationX(view, -deltaX);
            }
            if (deltaY != 0) {
                ViewCompat.setTranslationY(view, -deltaY);
            }
            pendingMoves.add(new MoveInfo(holder, fromX, fromY, toX, toY));
        }
        return change;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromLeft, int fromTop, int toLeft, int toTop) {
        return true;
    }

    /**
     * Cancels the item's property animator. For each pending list that still holds the holder, it
     * removes the holder, passes the view through resetViewState and dispatches the matching
     * finish. Sets already in runningAnimators are left to end on their own.
     */
    @Override
    public void endAnimation(RecyclerView.ViewHolder holder) {
        ViewCompat.animate(holder.itemView).cancel();
        animationDelay = 0;
        if (pendingRemovals.remove(holder)) {
            ViewResetHelper.resetViewState(holder.itemView);
            dispatchRemoveFinished(holder);
        }

        // animateMove ends any earlier entry before it adds a new one, so a holder appears at most
        // once here and the loop can stop at the first match.
        for (int i = pendingMoves.size() - 1; i >= 0; i--) {
            if (pendingMoves.get(i).holder == holder) {
                pendingMoves.remove(i);
                ViewResetHelper.resetViewState(holder.itemView);
                dispatchMoveFinished(holder);
                break;
            }
        }
        if (pendingAdditions.remove(holder)) {
            ViewResetHelper.resetViewState(holder.itemView);
            dispatchAddFinished(holder);
        }

        // If this holder was the last tracked work, the whole batch is reported finished.
        checkDispatchFinished();
    }

    /**
     * Pending moves snap to their final positions through a zero translation, and pending removals
     * and additions are dispatched as finished. Running sets and move animations are then
     * cancelled, and one batch-finished dispatch closes everything.
     */
    @Override
    public void endAnimations() {
        int count = pendingMoves.size();
        for (int i = count - 1; i >= 0; i--) {
            MoveInfo item = pendingMoves.get(i);
            View view = item.holder.itemView;
            ViewCompat.setTranslationY(view, 0);
            ViewCompat.setTranslationX(view, 0);
            dispatchMoveFinished(item.holder);
            pendingMoves.remove(i);
        }
        count = pendingRemovals.size();
        for (int i = count - 1; i >= 0; i--) {
            RecyclerView.ViewHolder item = pendingRemovals.get(i);
            dispatchRemoveFinished(item);
            pendingRemovals.remove(i);
        }
        count = pendingAdditions.size();
        for (int i = count - 1; i >= 0; i--) {
            RecyclerView.ViewHolder item = pendingAdditions.get(i);
            View view = item.itemView;
            ViewResetHelper.resetViewState(view);
            dispatchAddFinished(item);
            pendingAdditions.remove(i);
        }
        // The loop iterates over a copy because cancelling a set runs its end listener, which
        // removes that set from runningAnimators.
        for (AnimatorSet set : new ArrayList<>(runningAnimators)) {
            set.cancel();
        }
        runningAnimators.clear();
        for (RecyclerView.ViewHolder item : new ArrayList<>(moveAnimations)) {
            ViewCompat.animate(item.itemView).cancel();
        }
        // Each remaining moving holder is taken off the list, snapped back to translation 0 and
        // reported finished.
        for (int i = moveAnimations.size() - 1; i >= 0; i--) {
            RecyclerView.ViewHolder item = moveAnimations.remove(i);
            ViewCompat.setTranslationY(item.itemView, 0);
            ViewCompat.setTranslationX(item.itemView, 0);
            dispatchMoveFinished(item);
        }
        dispatchAnimationsFinished();
    }

    /**
     * Phases that were posted to the handler but have not started still count, because their
     * holders stay in the pending lists until the runnable runs.
     */
    @Override
    public boolean isRunning() {
        return (!pendingAdditions.isEmpty()
                || !pendingRemovals.isEmpty()
                || !pendingMoves.isEmpty()
                || !moveAnimations.isEmpty()
                || !runningAnimators.isEmpty());
    }

    /**
     * resetViewState runs before the subclass hook so that the hook's values are the last ones
     * applied.
     */
    private void prepareForRemove(RecyclerView.ViewHolder holder) {
        ViewResetHelper.resetViewState(holder.itemView);
        initRemoveState(holder);
    }

    private void prepareForAdd(RecyclerView.ViewHolder holder) {
        ViewResetHelper.resetViewState(holder.itemView);
        initAddState(holder);
    }

    /**
     * Starts one set per queued holder. When a set ends, its listener stops tracking it, passes
     * the view through resetViewState, dispatches the removal finish and checks whether the batch
     * is done.
     */
    private void runPendingRemovals() {
        for (final RecyclerView.ViewHolder holder : pendingRemovals) {
            final AnimatorSet removeSet = createRemoveAnimator(holder);
            removeSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    runningAnimators.remove(removeSet);
                    ViewResetHelper.resetViewState(holder.itemView);
                    dispatchRemoveFinished(holder);
                    checkDispatchFinished();
                }
            });
            // The set is tracked before it starts so that isRunning already counts it once the
            // pending list is cleared below.
            runningAnimators.add(removeSet);
            removeSet.start();
        }
        pendingRemovals.clear();
    }

    /**
     * Sets a translation target of 0 only on the axes that moved, so the view slides from the
     * offset set in animateMove back to its laid-out spot. ViewCompat.animate(view) returns the
     * view's property animator, so those targets and the duration and listener set below drive one
     * animation.
     */
    private void runPendingMoves() {
        for (MoveInfo item : pendingMoves) {
            final RecyclerView.ViewHolder holder = item.holder;
            int fromX = item.left;
            int fromY = item.top;
            int toX = item.right;
            int toY = item.bottom;

            final View view = holder.itemView;
            final int deltaX = toX - fromX;
            final int deltaY = toY - fromY;
            if (deltaX != 0) {
                ViewCompat.animate(view).translationX(0);
            }
            if (deltaY != 0) {
                ViewCompat.animate(view).translationY(0);
            }
            // The holder is tracked before the animation starts so that isRunning stays true once
            // pendingMoves is cleared.
            moveAnimations.add(holder);
            final ViewPropertyAnimatorCompat animator = ViewCompat.animate(view);
            animator.setDuration(getMoveDuration())
                    .setListener(new ViewPropertyAnimatorListener() {
                        @Override
                        public void onAnimationStart(View view) {
                            dispatchMoveStarting(holder);
                        }

                        @Override
                        public void onAnimationCancel(View view) {
                            if (deltaX != 0) {
                                ViewCompat.setTranslationX(view, 0);
                            }
                            if (deltaY != 0) {
                                ViewCompat.setTranslationY(view, 0);
                            }
                            checkDispatchFinished();
                        }

                        @Override
                        public void onAnimationEnd(View view) {
                            // The listener is cleared because the view's property animator
                            // outlives this move and would otherwise fire these callbacks for
                            // later animations on the same view.
                            animator.setListener(null);
                            moveAnimations.remove(holder);
                            dispatchMoveFinished(holder);
                            checkDispatchFinished();
                        }
                    }).start();
        }
        pendingMoves.clear();
    }

    /**
     * Starts one set per queued holder. On cancel the view is passed through resetViewState, and
     * on end the set is no longer tracked, the add finish is dispatched and the batch is checked.
     */
    private void runPendingAdditions() {
        for (final RecyclerView.ViewHolder holder : pendingAdditions) {
            final AnimatorSet addSet = createAddAnimator(holder);
            addSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    ViewResetHelper.resetViewState(holder.itemView);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    runningAnimators.remove(addSet);
                    dispatchAddFinished(holder);
                    checkDispatchFinished();
                }
            });
            runningAnimators.add(addSet);
            addSet.start();
        }
        pendingAdditions.clear();
    }

    /**
     * Dispatches the batch-finished callback only when no list holds pending or running work.
     */
    private void checkDispatchFinished() {
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    /**
     * Called from animateAdd after resetViewState. It sets the look the item keeps until its add
     * animator runs.
     */
    protected abstract void initAddState(RecyclerView.ViewHolder holder);

    /**
     * Called from animateRemove after resetViewState, before the holder waits in pendingRemovals.
     */
    protected abstract void initRemoveState(RecyclerView.ViewHolder holder);

    /**
     * Called when the removal phase runs. The returned set is started at once, and the removal is
     * dispatched only when the set ends.
     */
    protected abstract AnimatorSet createRemoveAnimator(RecyclerView.ViewHolder holder);

    /**
     * Called when the addition phase runs. The set must end for the add to be dispatched and for
     * the holder to stop counting in isRunning.
     */
    protected abstract AnimatorSet createAddAnimator(RecyclerView.ViewHolder holder);


    /**
     * left and top hold the move's fromX and fromY, and right and bottom hold toX and toY; they
     * are not view edges.
     */
    private static class MoveInfo {
        public RecyclerView.ViewHolder holder;
        public int left, top, right, bottom;

        private MoveInfo(RecyclerView.ViewHolder holder, int left, int top, int right, int bottom) {
            this.holder = holder;
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }
    }
}
