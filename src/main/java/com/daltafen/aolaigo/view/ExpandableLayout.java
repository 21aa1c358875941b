/*
 * Vertical LinearLayout whose first child acts as a header: each click on it toggles every later
 * child between VISIBLE and GONE.
 */
package com.daltafen.aolaigo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 可折叠布局：第一个子View为标题，点击标题展开/收起其余子View
 */
public class ExpandableLayout extends LinearLayout {

    private boolean expanded = true;

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The listener is attached only once, after inflation, and only when there is at least one
        // child.
        if (getChildCount() > 0) {
            getChildAt(0).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The layout starts expanded, so the first click hides the content.
                    expanded = !expanded;
                    for (int i = 1; i < getChildCount(); i++) {
                        getChildAt(i).setVisibility(expanded ? VISIBLE : GONE);
                    }
                }
            });
        }
    }
}
