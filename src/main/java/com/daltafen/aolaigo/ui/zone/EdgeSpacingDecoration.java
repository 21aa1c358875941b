/*
 * Pads each RecyclerView item equally on every side with one fixed spacing value.
 */
package com.daltafen.aolaigo.ui.zone;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class EdgeSpacingDecoration extends RecyclerView.ItemDecoration{
    private int spacing;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Both neighbours add their own spacing, so the gap between items is double the edge gap:
        // spacing 10 gives 20 between items and 10 at the borders.
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = spacing;
        outRect.top = spacing;
    }

    public EdgeSpacingDecoration(int spacing){
        this.spacing = spacing;
    }
}
