/*
 * A grid view with header and footer support that adds nothing of its own and only exposes the two
 * parent constructors.
 */
package com.daltafen.aolaigo.ui.findmall.View;

import android.content.Context;
import android.util.AttributeSet;

import com.daltafen.aolaigo.view.GridViewWithHeaderAndFooter;

public class QuickGridView extends GridViewWithHeaderAndFooter {

    public QuickGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuickGridView(Context context) {
        super(context);
    }
}
