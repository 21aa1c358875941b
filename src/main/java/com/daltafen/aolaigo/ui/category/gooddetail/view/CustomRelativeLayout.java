/*
 * Forces a RelativeLayout to a square size taken from the screen rather than from its parent. Each
 * measure pass subtracts a fixed spacing from the display width, divides the rest by three, and
 * passes that value as an exact spec for both width and height, so three cells fit across one row.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.daltafen.aolaigo.utils.ImageUrlUtils;

public class CustomRelativeLayout extends RelativeLayout {
    private int extraOffset = 0;

    public CustomRelativeLayout(Context context) {
        super(context);
    }

    public CustomRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // A third of the screen width minus 18dp of spacing; used for both width and height (square cell)
        int cellWidth = (wm.getDefaultDisplay().getWidth() - ImageUrlUtils.dip2px(getContext(), 18F)) / 3;
        int widthSpec = MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY);
        // Passing the width spec as the height too is what makes the cell square, and the parent's
        // own specs play no part in the final size.
        super.onMeasure(widthSpec, widthSpec);
    }

}
