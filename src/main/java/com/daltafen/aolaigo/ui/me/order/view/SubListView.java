/*
 * A list view that grows to the full height of all its rows instead of scrolling, so it can sit
 * inside another scrolling view.
 */
package com.daltafen.aolaigo.ui.me.order.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class SubListView extends ListView {

    public SubListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the same sizing as NestExpandableListView: the largest size the MeasureSpec field
        // can hold, given as an upper bound.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
