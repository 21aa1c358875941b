/*
 * Gives every RecyclerView item the same gap on all four sides.
 */
package com.daltafen.aolaigo.ui.zone;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 *
 *能实现列间距和行间距
 */
public class EdgeOffsetDecoration extends RecyclerView.ItemDecoration {

   int offset; //间距

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Each item pads itself, so two neighbours end up twice the offset apart: an offset of 8
        // leaves 16 between items but only 8 at the list's edges.
        outRect.left = offset;
        outRect.right = offset;
        outRect.bottom = offset;
        outRect.top = offset;
    }

    public EdgeOffsetDecoration(int space){
        this.offset = space;
    }
}
