/*
 * Draws adapter items as rows stacked around a centred selection band and lets a vertical drag
 * change the current item. Item views are created lazily, measured at the view's width and cached
 * by index. The cache and the row height are discarded when the adapter, its data or the view size
 * changes. A drag shifts the rows by scrollOffset; crossing half a row moves currentItem by one
 * and notifies listeners, and lifting the finger snaps back with no animation.
 */
package com.daltafen.aolaigo.ui.me.address.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.daltafen.aolaigo.ui.me.address.widget.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：纵向显示适配器的条目，中间一行为当前项；拖动后停在最近的条目上，
 * 当前项变化时通知 OnWheelChangedListener。
 */
public class WheelView extends View {
    private WheelViewAdapter viewAdapter;
    /**
     * Number of rows shown at once; it sets the height asked for in onMeasure and how many rows
     * onDraw paints.
     */
    private int visibleItems = 5;
    private int currentItem = 0;
    private int itemHeight = 0;
    /**
     * Pixel shift of the rows during a drag, kept between minus half and plus half a row height.
     */
    private float scrollOffset = 0;
    private float lastY;
    private final SparseArray<View> itemViews = new SparseArray<View>();
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final Paint linePaint = new Paint();
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            resetItems();
        }

        @Override
        public void onInvalidated() {
            resetItems();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(2);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        // The old adapter drops this view's observer so its data changes no longer reset this
        // wheel.
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        resetItems();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** 越界或没有条目时不变；变化时通知监听器 */
    public void setCurrentItem(int index) {
        if (viewAdapter == null || index < 0 || index >= viewAdapter.getItemsCount() || index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        // moveTo restores the offset that is zeroed here whenever the change comes from a drag.
        scrollOffset = 0;
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, old, currentItem);
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private void resetItems() {
        int count = viewAdapter != null ? viewAdapter.getItemsCount() : 0;
        // Clamps to the last item, or to 0 when the list is empty; listeners are not told of this
        // change.
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        itemViews.clear();
        itemHeight = 0;
        scrollOffset = 0;
        requestLayout();
        invalidate();
    }

    private View itemView(int index) {
        View view = itemViews.get(index);
        if (view == null) {
            view = viewAdapter.getItem(index, null, null);
            // Before the first layout getWidth is 0, so at least 1 pixel is used; onSizeChanged
            // later clears such entries.
            int width = Math.max(getWidth(), 1);
            view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, width, view.getMeasuredHeight());
            itemViews.put(index, view);
        }
        return view;
    }

    /**
     * Cached after first use. It is the first item's measured height, or, if that is 0 or there
     * are no items, the view height divided by visibleItems, with a minimum of 1.
     */
    private int getItemHeight() {
        if (itemHeight == 0) {
            if (viewAdapter != null && viewAdapter.getItemsCount() > 0) {
                itemHeight = itemView(0).getMeasuredHeight();
            }
            if (itemHeight == 0) {
                itemHeight = Math.max(getHeight() / Math.max(visibleItems, 1), 1);
            }
        }
        return itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Without an exact height the wheel asks for visibleItems rows of the first item's height.
        // Rows of 40 px and 5 items want 200, capped at 150 under AT_MOST 150; an exact height is
        // used as given.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && viewAdapter != null
                && viewAdapter.getItemsCount() > 0) {
            View first = viewAdapter.getItem(0, null, null);
            first.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int wanted = first.getMeasuredHeight() * visibleItems;
            height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST ? Math.min(wanted, height) : wanted;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        itemViews.clear();
        itemHeight = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        int h = getItemHeight();
        float centerTop = (getHeight() - h) / 2f;
        // One extra row is painted on each side so partly scrolled rows at the edges still show;
        // with 5 visible, half is 3 and up to 7 rows are drawn.
        int half = visibleItems / 2 + 1;
        int count = viewAdapter.getItemsCount();
        for (int i = Math.max(0, currentItem - half); i <= Math.min(count - 1, currentItem + half); i++) {
            canvas.save();
            // Row i sits (i - currentItem) row heights from the centre band, plus the drag offset.
            // With a height of 250 and rows of 50, centerTop is 100 and the next item starts at
            // 150.
            canvas.translate(0, centerTop + (i - currentItem) * h + scrollOffset);
            itemView(i).draw(canvas);
            canvas.restore();
        }
        canvas.drawLine(0, centerTop, getWidth(), centerTop, linePaint);
        canvas.drawLine(0, centerTop + h, getWidth(), centerTop + h, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return false;
        }
        int h = getItemHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                scrollOffset += event.getY() - lastY;
                lastY = event.getY();
                // 拖过半行就换当前项，到两端不再越过
                while (scrollOffset > h / 2f && currentItem > 0) {
                    // Dragging down gives a positive offset and moves to the previous item: with
                    // rows of 50, an offset of 30 becomes -20 and currentItem drops by one.
                    scrollOffset -= h;
                    moveTo(currentItem - 1);
                }
                while (scrollOffset < -h / 2f && currentItem < viewAdapter.getItemsCount() - 1) {
                    scrollOffset += h;
                    moveTo(currentItem + 1);
                }
                // At either end the loops stop, so the offset is clamped here to half a row.
                scrollOffset = Math.max(-h / 2f, Math.min(h / 2f, scrollOffset));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releasing snaps straight back to the current item.
                scrollOffset = 0;
                invalidate();
                break;
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    /**
     * setCurrentItem zeroes scrollOffset; saving and restoring it keeps the leftover drag so the
     * rows don't jump.
     */
    private void moveTo(int index) {
        float offset = scrollOffset;
        setCurrentItem(index);
        scrollOffset = offset;
    }
}
