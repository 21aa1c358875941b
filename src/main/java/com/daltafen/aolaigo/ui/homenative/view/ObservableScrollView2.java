/*
 * A ScrollView that reports each scroll change to one registered listener, passing itself along
 * with the new and old horizontal and vertical offsets.
 */
package com.daltafen.aolaigo.ui.homenative.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObservableScrollView2 extends ScrollView {
    private OnScrollChangedListener scrollListener;

    public interface OnScrollChangedListener {
        void onScrolled(ObservableScrollView2 scrollView, int l, int t, int oldl, int oldt);
    }

    public ObservableScrollView2(Context context) {
        super(context);
    }

    public ObservableScrollView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * The parent updates first, so the listener sees the view already at its new position. With no
     * listener set, only the normal scroll handling happens.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (scrollListener != null) {
            scrollListener.onScrolled(this, l, t, oldl, oldt);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops the reports.
     */
    public void setOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener) {
        this.scrollListener = onScrollChangedListener;
    }
}
