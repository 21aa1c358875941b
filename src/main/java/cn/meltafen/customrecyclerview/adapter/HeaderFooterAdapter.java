/*
 * Wraps another RecyclerView adapter and adds at most one header view at position 0 and one footer
 * view at the last position, each under a reserved view type. Every other position is shifted by
 * the header count and passed to the wrapped adapter. A data observer registered in the
 * constructor shifts the wrapped adapter's change notices the same way. Drag and swipe callbacks
 * are forwarded, also shifted, when the wrapped adapter implements ScrollListener. Span sizes let
 * the header and footer cover several columns in grid and staggered layouts.
 */
package cn.meltafen.customrecyclerview.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import cn.meltafen.customrecyclerview.listeners.ScrollListener;

/**
 * <pre>
 *     描述  : 包装另一个Adapter，在首位加一个header、末位加一个footer。
 *             拖动/滑删(ScrollListener)转给被包装的Adapter（它实现ScrollListener时），位置去掉header。
 * </pre>
 */
public class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ScrollListener {
    /**
     * Reserved types at the bottom of the int range; if the wrapped adapter ever returned either
     * value, its rows would be built and bound as header or footer instead.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;
    private final RecyclerView.Adapter adapter;
    private View headerView, footerView;
    /**
     * Columns the header and footer cover; the grid span lookup reads them, and on staggered grids
     * a value above 1 becomes a full-span flag.
     */
    private int headerSpan = 1, footerSpan = 1;

    public HeaderFooterAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        // Keeps this wrapper's notices in step with the wrapped adapter by shifting each range
        // start by the header count; e.g. with a header, an insert at inner 3 becomes an insert at
        // outer 4.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                notifyItemRangeChanged(start + getHeaderCount(), count);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                notifyItemRangeInserted(start + getHeaderCount(), count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notifyItemRangeRemoved(start + getHeaderCount(), count);
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                notifyItemMoved(from + getHeaderCount(), to + getHeaderCount());
            }
        });
    }

    public RecyclerView.Adapter getWrappedAdapter() {
        return adapter;
    }

    public boolean hasHeader() {
        return headerView != null;
    }

    public boolean hasFooter() {
        return footerView != null;
    }

    public boolean hasFooterView() {
        return hasFooter();
    }

    public int getHeaderCount() {
        return hasHeader() ? 1 : 0;
    }

    /**
     * Replaces any earlier header, as there is only one slot, and refreshes the whole list because
     * the count and every item position may shift.
     */
    public void addHeaderView(View view, int spanSize) {
        headerView = view;
        headerSpan = spanSize;
        notifyDataSetChanged();
    }

    public void addFooterView(View view, int spanSize) {
        footerView = view;
        footerSpan = spanSize;
        notifyDataSetChanged();
    }

    /**
     * Clears the footer only when the given view is the current one; any other view is ignored
     * without a refresh.
     */
    public void removeFooterView(View view) {
        if (footerView == view) {
            footerView = null;
            notifyDataSetChanged();
        }
    }

    private boolean isFooter(int position) {
        return hasFooter() && position == getItemCount() - 1;
    }

    @Override
    public int getItemCount() {
        // With a header, 5 inner items and a footer this is 7: position 0 is the header, 6 the
        // footer, and 1 to 5 map to inner 0 to 4.
        return getHeaderCount() + adapter.getItemCount() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // The header test runs first, so with both views and no inner items position 0 is the
        // header and 1 the footer.
        if (hasHeader() && position == 0) return TYPE_HEADER;
        if (isFooter(position)) return TYPE_FOOTER;
        return adapter.getItemViewType(position - getHeaderCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) {
            View view = viewType == TYPE_HEADER ? headerView : footerView;
            // A view can have only one parent, so it is detached from its previous one before a
            // fresh holder wraps it again.
            if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
            int span = viewType == TYPE_HEADER ? headerSpan : footerSpan;
            // Staggered grids have no span lookup, so a span above 1 becomes full span; this
            // replaces the view's layout params with MATCH_PARENT width and WRAP_CONTENT height.
            if (span > 1 && parent instanceof RecyclerView
                    && ((RecyclerView) parent).getLayoutManager() instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager.LayoutParams lp = new StaggeredGridLayoutManager.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setFullSpan(true);
                view.setLayoutParams(lp);
            }
            // ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(view) {
            };
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        // Header and footer views carry their own content, so there is nothing to bind for them.
        if (type != TYPE_HEADER && type != TYPE_FOOTER) {
            adapter.onBindViewHolder(holder, position - getHeaderCount());
        }
    }

    /** 网格布局下header、footer占满一行 */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Applies only when the layout manager is set before the adapter attaches, and it replaces
        // any existing lookup; e.g. with 3 columns and headerSpan 3 the header sits alone on its
        // row, while inner items always span 1.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    return type == TYPE_HEADER ? headerSpan : type == TYPE_FOOTER ? footerSpan : 1;
                }
            });
        }
    }

    /** 拖动：from、to为包含header的位置 */
    @Override
    public void onScrolled(int from, int to) {
        // With a header, a move from 3 to 5 reaches the wrapped adapter as 2 to 4; if that adapter
        // is not a ScrollListener, nothing happens.
        if (adapter instanceof ScrollListener) {
            ((ScrollListener) adapter).onScrolled(from - getHeaderCount(), to - getHeaderCount());
        }
    }

    /** 滑删：position为包含header的位置 */
    @Override
    public void onScrollStateChanged(int position) {
        // Same header shift as onScrolled, so with a header a swipe at outer 1 reaches the wrapped
        // adapter as 0.
        if (adapter instanceof ScrollListener) {
            ((ScrollListener) adapter).onScrollStateChanged(position - getHeaderCount());
        }
    }
}
