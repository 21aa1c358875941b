/*
 * Gives each item of the list it decorates extra space at the bottom, converted from dp with the
 * context passed in; onDraw adds nothing beyond the superclass.
 */
package com.daltafen.aolaigo.ui.me.order.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.utils.DensityUtils2;

public class ListSpacingDecoration extends RecyclerView.ItemDecoration {

    private Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect bounds = new Rect();

    private Context context;
    private ColorDrawable background;

    /**
     * The context is kept because getItemOffsets converts dp to pixels on every call.
     */
    public ListSpacingDecoration(Context context) {
        this.context = context;
        background = new ColorDrawable(context.getResources().getColor(R.color.white));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    /**
     * Only the bottom offset is set, so the first item gets no gap above it while the last item
     * still gets one below.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // 10dp gap below every item
        outRect.set(0, 0, 0, DensityUtils2.dp2px(context, 10f));
    }
}
