/*
 * Pads every RecyclerView item by the same spacing on its left and right, with none on top or
 * bottom, so neighbours in a horizontal list end up twice the spacing apart.
 */
package com.daltafen.aolaigo.ui.homenative.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration{
    private int spacing;

    public SpaceItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = spacing;
        outRect.right = spacing;
    }
}
