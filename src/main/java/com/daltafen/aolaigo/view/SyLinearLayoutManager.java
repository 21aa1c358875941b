/*
 * Measures a RecyclerView itself: each constructor turns auto-measure off, so RecyclerView calls
 * this onMeasure. It fetches every adapter item from the recycler, measures it, records its size
 * with margins and recycles it. The shared childSize array carries each item's size from
 * measureChild back to onMeasure, which adds the sizes up along the orientation. Layout is left to
 * LinearLayoutManager.
 */
package com.daltafen.aolaigo.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class SyLinearLayoutManager extends LinearLayoutManager {

    private static final int VERTICAL_ORIENTATION = 1;
    private static final int HORIZONTAL_ORIENTATION = 0;
    private static final int DEFAULT_CACHE_SIZE = 100;
    private final int[] tempMeasure = new int[2];
    /**
     * Scratch pair reused for every item. Index 0 is the width plus left and right margins, and
     * index 1 is the height plus top and bottom margins. It is overwritten only when measureChild
     * gets a view.
     */
    private int[] childSize = new int[2];

    public SyLinearLayoutManager(Context context) {
        super(context);
        setAutoMeasureEnabled(false);
    }

    public SyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        setAutoMeasureEnabled(false);
    }

    private int cacheSize = DEFAULT_CACHE_SIZE;
    private boolean measureDone;

    /**
     * 测量：按方向累加各子View的尺寸，高度为 EXACTLY 时直接使用给定高度
     */
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        // Sizes along the axis picked by getOrientation() are summed; across it only child 0 counts. Example:
        // with getOrientation() equal to HORIZONTAL_ORIENTATION and children 100, 120 and 80 wide, width
        // becomes 300 and height is child 0's height.
        for (int i = 0; i < getItemCount(); i++) {
            try {
                // If getViewForPosition throws, the exception is only printed and childSize keeps
                // the previous item's values. Example: in vertical mode with items 50 and 60 high
                // and item 2 failing, the height is 50 + 60 + 60 = 170.
                measureChild(recycler, i, widthSpec, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), childSize);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
            if (getOrientation() == HORIZONTAL_ORIENTATION) {
                width = width + childSize[0];
                if (i == 0) {
                    height = childSize[1];
                }
            } else {
                height = height + childSize[1];
                if (i == 0) {
                    width = childSize[0];
                }
            }
        }
        // Only EXACTLY replaces the sum. Under AT_MOST or UNSPECIFIED the summed height stands
        // even above heightSize, and an empty adapter gives 0.
        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
                break;
            default:
                break;
        }
        setMeasuredDimension(widthSpec, height);
    }

    /**
     * 测量指定位置的子View，宽高（含外边距）写入 childDimensions
     *
     * @param recycler
     * @param position
     * @param widthSpec
     * @param heightSpec
     * @param childDimensions
     */
    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] childDimensions) {
        //获取该layoutPosition放置的View
        View view = recycler.getViewForPosition(position);
        if (view != null) {
            //取出该View的布局参数
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            // The child's height spec comes from heightSpec minus vertical padding and
            // params.height, and the width spec passes through unchanged. Example: measured height
            // 200 with margins 8 and 8 records 216.
            view.measure(widthSpec, ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), params.height));
            childDimensions[0] = view.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            childDimensions[1] = view.getMeasuredHeight() + params.bottomMargin + params.topMargin;
            // Recycling returns the view to the pool so the later layout pass can reuse it.
            recycler.recycleView(view);
        }
    }

    // 布局子View，直接交给父类处理
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
    }
}
