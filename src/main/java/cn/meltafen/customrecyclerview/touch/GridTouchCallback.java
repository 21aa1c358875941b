/*
 * Gives ItemTouchHelper drag and swipe handling for grid and staggered-grid lists whose adapter is
 * a HeaderFooterAdapter that also implements ScrollListener. Items drag in all four directions and
 * swipe horizontally, and the constructor flags decide whether long-press dragging and swiping are
 * on at all. onMove, onSwiped and onChildDraw each exclude the header at position 0, the footer at
 * the last position and load-more items. Other moves go to onScrolled and other swipes to
 * onScrollStateChanged, and a swiped item fades as it slides.
 */
package cn.meltafen.customrecyclerview.touch;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import cn.meltafen.customrecyclerview.adapter.HeaderFooterAdapter;
import cn.meltafen.customrecyclerview.listeners.ScrollListener;

/**
 * <pre>
 *     描述  : 网格布局下Item拖拽与滑动的回调
 * </pre>
 */

public class GridTouchCallback extends ItemTouchHelper.Callback {
    /**
     * Returned by isLongPressDragEnabled; when false, a long press starts no drag.
     */
    private boolean dragEnabled = false;
    private boolean swipeEnabled = false;
    /**
     * Typed as ScrollListener for the two forwarding calls, but cast to HeaderFooterAdapter in
     * every callback below to test the header, the footer and the wrapped item type.
     */
    private final ScrollListener adapter;

    public GridTouchCallback(ScrollListener adapter, boolean dragEnabled, boolean swipeEnabled) {
        this.adapter = adapter;
        this.dragEnabled = dragEnabled;
        this.swipeEnabled = swipeEnabled;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return dragEnabled;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return swipeEnabled;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The first argument holds the drag directions and the second the swipe directions, so
        // items drag freely across rows and columns but swipe only sideways.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT,
                ItemTouchHelper.START | ItemTouchHelper.END
        );
    }

    /**
     * 移动间交换数据
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        boolean canMove;
        // Positions are adapter positions that count the header. With a header, a footer and 8
        // items, getItemCount() is 10, so the header sits at 0 and the footer at 9.
        if ((((HeaderFooterAdapter) adapter).hasHeader() && viewHolder.getAdapterPosition() == 0)
                || (((HeaderFooterAdapter) adapter).hasFooter() &&
                viewHolder.getAdapterPosition() == ((HeaderFooterAdapter) adapter).getItemCount() - 1)) {
            canMove = false;
        } else if ((((HeaderFooterAdapter) adapter).hasHeader() && target.getAdapterPosition() == 0) || (((HeaderFooterAdapter) adapter).hasFooter() &&
                target.getAdapterPosition() == ((HeaderFooterAdapter) adapter).getItemCount() - 1)) {
            // Also refuses a drop onto the header or footer slot, so an ordinary item never lands
            // in either end position.
            canMove = false;
        } else if (((HeaderFooterAdapter) adapter).getWrappedAdapter().getItemViewType(viewHolder.getAdapterPosition() - (((HeaderFooterAdapter) adapter).getHeaderCount())) == -5) {
            //加载更多类型的Item不可移动
            canMove = false;
        } else {
            // Only ordinary items reach this branch. Source and target adapter positions, header
            // included, go to the listener, and returning true tells ItemTouchHelper the move took
            // place.
            adapter.onScrolled(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            canMove = true;
        }
        return canMove;
    }

    /**
     * 滑动中数据处理
     *
     * @param viewHolder 原始的
     * @param direction  方向
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Without a HeaderFooterAdapter the swipe is ignored entirely.
        if (adapter instanceof HeaderFooterAdapter) {
            if (((HeaderFooterAdapter) adapter).hasHeader() && viewHolder.getAdapterPosition() == 0)
                return;
            if (!(((HeaderFooterAdapter) adapter).hasFooter() && viewHolder.getAdapterPosition() ==
                    ((HeaderFooterAdapter) adapter).getItemCount() - 1)) {
                // Subtracting the header count turns the adapter position into an index in the
                // wrapped adapter; for example, position 3 with one header is wrapped index 2.
                // Items of view type -5 are not passed on.
                if (((HeaderFooterAdapter) adapter).getWrappedAdapter().getItemViewType
                        (viewHolder.getAdapterPosition() - (((HeaderFooterAdapter) adapter).getHeaderCount()))
                        != -5) {
                    // Reports the swiped item's adapter position with the header still counted.
                    adapter.onScrollStateChanged(viewHolder.getAdapterPosition());
                }
            }
        }
    }

    /**
     * 滑动时的动画效果
     *
     * @param canvas            Canvas对象
     * @param recyclerView      recyclerView
     * @param viewHolder        当前viewHolder
     * @param actionState       动画状态
     * @param isCurrentlyActive 是否为手指触摸动作引起
     */
    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Uses the same three exclusions as onMove. Returning early skips super, so these views
        // get no translation and stay where they are.
        boolean isHead = ((HeaderFooterAdapter) adapter).hasHeader() && viewHolder.getAdapterPosition() == 0;
        boolean isFooter = ((HeaderFooterAdapter) adapter).hasFooter() && viewHolder.getAdapterPosition() ==
                ((HeaderFooterAdapter) adapter).getItemCount() - 1;
        boolean isLoadMore = ((HeaderFooterAdapter) adapter).getWrappedAdapter().getItemViewType
                (viewHolder.getAdapterPosition() - (((HeaderFooterAdapter) adapter).getHeaderCount())) == -5;
        if (isHead || isFooter || isLoadMore)
            return;
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            //滑动时改变Item的透明度
            final float alpha = 1 - Math.abs(dX) / (float) viewHolder.itemView.getWidth();
            // Alpha is 1 minus the swiped fraction of the width. On a 400 px item at dX = -100 it
            // is 0.75, and it reaches 0 at a full width in either direction.
            viewHolder.itemView.setAlpha(alpha);
            // The translation is applied by hand because super is not called for swipes.
            viewHolder.itemView.setTranslationX(dX);
        } else {
            // Drags and other states fall back to the default drawing, which moves the view by dX
            // and dY.
            super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }
}
