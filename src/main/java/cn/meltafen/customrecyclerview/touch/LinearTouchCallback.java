/*
 * Gives ItemTouchHelper drag and swipe handling for linear lists whose adapter is a
 * HeaderFooterAdapter that also implements ScrollListener. Items drag only vertically and swipe
 * horizontally, and the constructor fixes whether long-press dragging and swiping are enabled.
 * onMove, onSwiped and onChildDraw skip the header at position 0, the footer at the last position
 * and load-more items. Other moves go to onScrolled, other swipes go to onScrollStateChanged, and
 * a swiped item fades with its distance.
 */
package cn.meltafen.customrecyclerview.touch;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import cn.meltafen.customrecyclerview.adapter.HeaderFooterAdapter;
import cn.meltafen.customrecyclerview.listeners.ScrollListener;

/**
 * <pre>
 *     描述  : 列表创建后Helper管理类
 * </pre>
 */

public class LinearTouchCallback extends ItemTouchHelper.Callback {
    private static final String TAG = "Callback";
    private boolean dragEnabled = false;
    private boolean swipeEnabled = false;
    /**
     * Held as a ScrollListener for the two forwarding calls, but cast to HeaderFooterAdapter
     * wherever the header, the footer or the item type is checked.
     */
    private final ScrollListener adapter;

    public LinearTouchCallback(ScrollListener adapter, boolean dragEnabled, boolean swipeEnabled) {
        this.adapter = adapter;
        this.dragEnabled = dragEnabled;
        this.swipeEnabled = swipeEnabled;
    }

    /**
     * 是否开启长按拖动
     *
     * @return true:启用 false:不启用
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return dragEnabled;
    }

    /**
     * 是否开启滑动
     *
     * @return true:启用 false:不启用
     */
    @Override
    public boolean isItemViewSwipeEnabled() {
        return swipeEnabled;
    }

    /**
     * 设置Item操作类型
     *
     * @param recyclerView recyclerView
     * @param viewHolder   viewHolder
     * @return 操作类型
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Drags go up and down only, matching a single column. Swipes go toward start or end,
        // which follow the layout direction rather than fixed left and right.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.START | ItemTouchHelper.END);
    }

    /**
     * 移动间交换数据
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        boolean canMove;
        // Checks the source: the dragged item itself may not be the header or the footer. With one
        // header, six items and a footer, getItemCount() is 8, so positions 0 and 7 are blocked.
        if ((((HeaderFooterAdapter) adapter).hasHeader() && viewHolder.getAdapterPosition() == 0)
                || (((HeaderFooterAdapter) adapter).hasFooter() &&
                viewHolder.getAdapterPosition() == ((HeaderFooterAdapter) adapter).getItemCount() - 1)) {
            canMove = false;
        } else if ((((HeaderFooterAdapter) adapter).hasHeader() && target.getAdapterPosition() == 0) || (((HeaderFooterAdapter) adapter).hasFooter() &&
                target.getAdapterPosition() == ((HeaderFooterAdapter) adapter).getItemCount() - 1)) {
            // Checks the target: a drop onto the header or footer slot is refused, which keeps
            // both pinned at the ends.
            canMove = false;
        } else if (((HeaderFooterAdapter) adapter).getWrappedAdapter().getItemViewType(viewHolder.getAdapterPosition() - (((HeaderFooterAdapter) adapter).getHeaderCount())) == -5) {
            //加载更多类型的Item不可移动
            canMove = false;
        } else {
            // Only ordinary items get here. The listener receives both adapter positions with the
            // header still counted, and returning true lets ItemTouchHelper carry on with the
            // move.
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
        // Swipes are handled only for a HeaderFooterAdapter; with any other adapter nothing
        // happens.
        if (adapter instanceof HeaderFooterAdapter) {
            if (((HeaderFooterAdapter) adapter).hasHeader() && viewHolder.getAdapterPosition() == 0)
                return;
            if (!(((HeaderFooterAdapter) adapter).hasFooter() && viewHolder.getAdapterPosition() ==
                    ((HeaderFooterAdapter) adapter).getItemCount() - 1)) {
                // Adapter position minus header count gives the wrapped adapter's index; for
                // example, position 1 with one header is index 0. Items of the -5 load-more type
                // are not reported.
                if (((HeaderFooterAdapter) adapter).getWrappedAdapter().getItemViewType
                        (viewHolder.getAdapterPosition() - (((HeaderFooterAdapter) adapter).getHeaderCount()))
                        != -5) {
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
        // Header, footer and load-more items return before super is called, so none of them is
        // translated during a drag or a swipe.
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
            // Opacity falls with swipe distance: a 300 px wide row swiped to dX = 150 has alpha
            // 0.5.
            viewHolder.itemView.setAlpha(alpha);
            // The swipe translation is set here directly, since super is skipped in this branch.
            viewHolder.itemView.setTranslationX(dX);
        } else {
            // Dragging and idle states use the default drawing, which applies dX and dY as the
            // translation.
            super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }
}
