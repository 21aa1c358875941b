/*
 * A grid layout manager that sizes the RecyclerView to fit its items instead of taking the space
 * offered, so the grid can sit inside another scrolling container. onMeasure walks every adapter
 * position and has measureChild fill the shared childSize array with a view's size plus margins.
 * It adds one cell per column or row and then reports the total. Both constructors turn
 * auto-measure off so that this onMeasure decides the size.
 */
package com.daltafen.aolaigo.ui.homenative.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class FullyGridLayoutManager extends GridLayoutManager {

    /**
     * Scratch output of measureChild as [width, height], margins included. It starts as zeros and
     * keeps its previous values whenever a measurement fails.
     */
    private int[] childSize = new int[2];

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        setAutoMeasureEnabled(false);
    }

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
        setAutoMeasureEnabled(false);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state,
                                 int widthSpec, int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        int count = getItemCount();
        int span = getSpanCount();
        for (int i = 0; i < count; i++) {
            // Measure each child with an UNSPECIFIED spec.
            measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), childSize);
            // Orientation 0 is horizontal, and a new column starts at every multiple of span. With
            // 7 items and span 3, the cell width is added at i = 0, 3 and 6, giving three columns,
            // and the height is the first cell's. The vertical branch does the same with rows.
            if (getOrientation() == 0) {
                width = width + (i % span == 0 ? childSize[0] : 0);
                height = i == 0 ? childSize[1] : height;
            } else {
                width = i == 0 ? childSize[0] : width;
                height = height + (i % span == 0 ? childSize[1] : 0);
            }
        }
        // An EXACTLY spec replaces the summed size. The fall-through into the empty cases changes
        // nothing, so AT_MOST and UNSPECIFIED keep the sum without clamping it to the offered
        // size.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }
        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }
        setMeasuredDimension(width, height);
    }

    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec,
                              int heightSpec, int[] dimensions) {
        // Positions at or past the adapter's count leave dimensions untouched, so the caller
        // reuses the last values.
        if (position < getItemCount()) {
            try {
                View view = recycler.getViewForPosition(0);
                if (view != null) {
                    RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                    // The parent spec is reduced by this manager's padding and combined with the
                    // view's own layout width and height.
                    int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), p.width);
                    int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), p.height);
                    view.measure(childWidthSpec, childHeightSpec);
                    // Margins are added so the sum covers all the space each cell occupies, not
                    // just the view itself.
                    dimensions[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                    dimensions[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                    // Handing the view back to the recycler lets the layout pass that follows
                    // reuse it.
                    recycler.recycleView(view);
                }
            } catch (Exception e) {
                // A failure is only printed, and the loop in onMeasure then adds whatever
                // childSize already held.
                e.printStackTrace();
            }
        }
    }

}
