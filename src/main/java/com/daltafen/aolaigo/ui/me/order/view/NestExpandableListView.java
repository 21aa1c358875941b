/*
 * An expandable list that measures itself tall enough to show every row, so it can sit inside
 * another scrolling container.
 */
package com.daltafen.aolaigo.ui.me.order.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class NestExpandableListView extends ExpandableListView {
    public NestExpandableListView(Context context) { super(context); }
    public NestExpandableListView(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps the mode in the top two bits, so MAX_VALUE >> 2 is the largest size it
        // can hold. Used with AT_MOST, it lets all rows count toward the height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
