/*
 * A linear layout manager that sizes the RecyclerView to the sum of its items along the
 * orientation and to the first item across it, so every item shows without the list scrolling on
 * its own. onMeasure asks measureChild about each adapter position and reads the result back from
 * the shared childSize array. An EXACTLY spec then overrides the total. Only the one-argument
 * constructor turns auto-measure off.
 */
package com.daltafen.aolaigo.ui.homenative.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class FullyLinearLayoutManager extends LinearLayoutManager {

    private static final String TAG = FullyLinearLayoutManager.class.getSimpleName();
    /**
     * Reused [width, height] buffer that measureChild fills with size plus margins. A failed
     * measurement leaves the previous values, or the initial zeros, in place.
     */
    private int[] childSize = new int[2];

    public FullyLinearLayoutManager(Context context) {
        super(context);
        setAutoMeasureEnabled(false);
    }

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        for (int i = 0; i < getItemCount(); i++) {
            measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), childSize);
            // Horizontal (0) adds every item's width, so three 100-pixel items give 300, and it
            // takes the first item's height. The vertical branch swaps the two axes.
            if (getOrientation() == 0) {
                width = width + childSize[0];
                height = i == 0 ? childSize[1] : height;
            } else {
                width = i == 0 ? childSize[0] : width;
                height = height + childSize[1];
            }
        }
        // EXACTLY takes the parent's size. The other modes keep the computed total, even when it
        // is larger than the size offered.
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

    /**
     * Measures a view with the given specs, each reduced by this manager's padding, and writes its
     * measured size plus margins into dimensions.
     */
    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] dimensions) {
        try {
            View view = recycler.getViewForPosition(0);
            if (view != null) {
                RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), p.width);
                int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), p.height);
                view.measure(childWidthSpec, childHeightSpec);
                dimensions[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                dimensions[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                // Returning the view to the recycler keeps it available for the real layout pass.
                recycler.recycleView(view);
            }
        } catch (Exception e) {
            // Errors are only logged, so onMeasure goes on summing stale or zero sizes.
            e.printStackTrace();
        }
    }

}
