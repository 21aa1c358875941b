/*
 * An ExpandableListView that, when measured, always asks for the full height of all its rows
 * instead of a height limited by its parent. This suits it to a parent that itself scrolls.
 */
package com.daltafen.aolaigo.ui.me.returnchangegoods;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class CustomExpandableListview extends ExpandableListView {
    public CustomExpandableListview(Context context, AttributeSet attrs,
                                    int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomExpandableListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomExpandableListview(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is shifted right by 2 because a MeasureSpec keeps its mode in the top two bits,
        // so the largest size it can carry fits in the lower 30 bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
