/*
 * A compound LinearLayout that inflates rangeseekbar_layout into itself and ties its RangeSeekbar
 * to two price labels. Every constructor runs initView, so the child views exist right after
 * construction. When either cursor moves, the optional listener is told first, then the matching
 * label shows the progress text prefixed with "￥".
 */
package com.daltafen.aolaigo.ui.category.search.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltafen.aolaigo.R;

public class PriceRangSeekBar extends LinearLayout {

    private TextView tv_left, tv_right;
    private RangeSeekbar ll_price_layout;
    private OnSeekBarListener listener;



    public PriceRangSeekBar(Context context) {
        super(context);
        initView(context);
    }

    public PriceRangSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PriceRangSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PriceRangSeekBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with a null root drops the XML root's layout params, so addView gives the
        // inflated view default LinearLayout params.
        View view = LayoutInflater.from(context).inflate(R.layout.rangeseekbar_layout, null);
        addView(view);
        // These lookups search the children of this layout, so they must run after addView; before
        // it they would return null.
        tv_left = (TextView) findViewById(R.id.tv_left);
        tv_right = (TextView) findViewById(R.id.tv_right);
        ll_price_layout = (RangeSeekbar) findViewById(R.id.seekbar);
        // Only the progress string is used; the percentage argument is ignored.
        ll_price_layout.setOnCursorChangeListener(new RangeSeekbar.OnCursorChangeListener() {
            @Override
            public void onLeftCursorChanged(int precent, String progress) {
                // The listener is optional, and the labels update even when it is null.
                if (listener != null) {
                    listener.OnLeftSeekBarListener(progress);
                }
                tv_left.setText("￥" + progress);
            }

            @Override
            public void onRightCursorChanged(int precent, String progress) {
                if (listener != null) {
                    listener.OnRightSeekBarListener(progress);
                }
                tv_right.setText("￥" + progress);
            }
        });

    }

    /**
     * This replaces any earlier listener; passing null stops the callbacks without affecting the
     * labels.
     */
    public void setOnSeekBarListener(OnSeekBarListener listener) {
        this.listener = listener;
    }

    public void setReset() {
        // This resets only the inner bar. The labels change only if the bar reports new values
        // through the cursor callbacks.
        ll_price_layout.setReset();
    }

    /**
     * Each method receives the new progress text for its cursor.
     */
    public interface OnSeekBarListener {
        void OnLeftSeekBarListener(String text);

        void OnRightSeekBarListener(String text);


    }
}
