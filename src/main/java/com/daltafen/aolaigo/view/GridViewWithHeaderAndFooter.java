/*
 * GridView that places full-row headers before and full-row footers after the adapter's items by
 * wrapping the adapter in HeaderFooterAdapter. Each header or footer takes a row of columns()
 * cells: the first cell returns the view, and the others are empty placeholders. When footers
 * exist, the data is padded to a full row so footers start on a new line. Added views are wrapped
 * in FullWidthLayout, which measures them at the grid's inner width so they span the row. Adding
 * or removing headers or footers notifies the wrapper, and position arguments always count from
 * the first header cell.
 */
package com.daltafen.aolaigo.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import java.util.ArrayList;

/**
 * 可添加头部、底部的GridView：头部、底部各占一整行，position 从头部开始计数
 */
public class GridViewWithHeaderAndFooter extends GridView {

    /**
     * These lists hold the FullWidthLayout wrappers, not the caller's views; removal finds a
     * wrapper by comparing its first child.
     */
    private final ArrayList<View> headers = new ArrayList<>();
    private final ArrayList<View> footers = new ArrayList<>();
    private HeaderFooterAdapter wrapper;

    public GridViewWithHeaderAndFooter(Context context) {
        super(context);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addHeaderView(View v) {
        // When no adapter is set yet, nothing is notified; the header is picked up once setAdapter
        // builds the wrapper.
        headers.add(new FullWidthLayout(v));
        changed();
    }

    public void addFooterView(View v) {
        footers.add(new FullWidthLayout(v));
        changed();
    }

    public boolean removeHeaderView(View v) {
        return remove(headers, v);
    }

    public boolean removeFooterView(View v) {
        return remove(footers, v);
    }

    private boolean remove(ArrayList<View> list, View v) {
        for (int i = 0; i < list.size(); i++) {
            if (((FullWidthLayout) list.get(i)).getChildAt(0) == v) {
                ((FullWidthLayout) list.remove(i)).removeAllViews();
                changed();
                return true;
            }
        }
        return false;
    }

    private void changed() {
        if (wrapper != null) {
            wrapper.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Every adapter is wrapped; null clears the wrapper and the grid's adapter.
        wrapper = adapter == null ? null : new HeaderFooterAdapter(adapter);
        super.setAdapter(wrapper);
    }

    private int columns() {
        // getNumColumns can return AUTO_FIT (-1) before layout; clamping to at least 1 prevents
        // divide-by-zero and negative sizes.
        return Math.max(1, getNumColumns());
    }

    /** 占满GridView宽度的容器 */
    private class FullWidthLayout extends FrameLayout {
        FullWidthLayout(View child) {
            super(child.getContext());
            // A view can have only one parent, so it is detached from its previous parent first.
            if (child.getParent() != null) {
                ((ViewGroup) child.getParent()).removeView(child);
            }
            addView(child);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = GridViewWithHeaderAndFooter.this.getMeasuredWidth()
                    - GridViewWithHeaderAndFooter.this.getPaddingLeft()
                    - GridViewWithHeaderAndFooter.this.getPaddingRight();
            // The wrapper is measured at the grid's width minus its horizontal padding, which
            // makes it span the row instead of one cell.
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }

    /** 头部、底部各占一行（其余格子为空白），数据之后补齐空白格子使底部另起一行 */
    private class HeaderFooterAdapter extends BaseAdapter implements WrapperListAdapter {
        private final ListAdapter adapter;

        HeaderFooterAdapter(ListAdapter adapter) {
            this.adapter = adapter;
            // Change and invalidation events from the inner adapter are passed on so the grid
            // refreshes.
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        private int dataCountWithPadding() {
            int count = adapter.getCount();
            // Rounds up to a whole number of rows when footers exist: 7 items and 3 columns give
            // (7+2)/3*3 = 9, which adds two blank cells.
            return footers.isEmpty() ? count : (count + columns() - 1) / columns() * columns();
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public int getCount() {
            // With 1 header, 1 footer, 3 columns and 7 items: (1+1)*3 + 9 = 15 cells.
            return (headers.size() + footers.size()) * columns() + dataCountWithPadding();
        }

        @Override
        public Object getItem(int position) {
            // Cells outside the data range return null here, -1 from getItemId, and are disabled
            // in isEnabled.
            int index = position - headers.size() * columns();
            return index >= 0 && index < adapter.getCount() ? adapter.getItem(index) : null;
        }

        @Override
        public long getItemId(int position) {
            int index = position - headers.size() * columns();
            return index >= 0 && index < adapter.getCount() ? adapter.getItemId(index) : -1;
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Always false, because header, footer and padding cells are disabled.
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            int index = position - headers.size() * columns();
            return index >= 0 && index < adapter.getCount() && adapter.isEnabled(index);
        }

        @Override
        public int getViewTypeCount() {
            // One extra type is counted for the non-data cells.
            return adapter.getViewTypeCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            int index = position - headers.size() * columns();
            // Non-data cells use the framework's header/footer type, so they aren't handed back as
            // convertView for data cells.
            return index >= 0 && index < adapter.getCount() ? adapter.getItemViewType(index) : ITEM_VIEW_TYPE_HEADER_OR_FOOTER;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int cols = columns();
            int headerCells = headers.size() * cols;
            int index = position - headerCells;
            if (index >= 0 && index < adapter.getCount()) {
                return adapter.getView(index, convertView, parent);
            }
            // Only the first cell of each header row returns the header. With 3 columns, position
            // 3 gives headers.get(1), while positions 1, 2, 4 and 5 become blanks.
            if (position < headerCells && position % cols == 0) {
                return headers.get(position / cols);
            }
            // Footer cells are counted after the padded data. In the example with 15 cells,
            // position 12 gives index 9, so footerPos is 0 and footer 0 is returned; positions 13
            // and 14 are blank.
            int footerPos = index - dataCountWithPadding();
            if (footerPos >= 0 && footerPos % cols == 0) {
                return footers.get(footerPos / cols);
            }
            // A new empty View is created for each padding or filler cell.
            View empty = new View(parent.getContext());
            empty.setMinimumHeight(0);
            return empty;
        }
    }
}
