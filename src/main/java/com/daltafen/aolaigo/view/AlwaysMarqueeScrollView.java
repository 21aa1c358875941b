/*
 * Single-line TextView that scrolls its text endlessly as a marquee whether or not it has focus.
 */
package com.daltafen.aolaigo.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 始终滚动显示（跑马灯）的单行文字，不需要获得焦点
 */
public class AlwaysMarqueeScrollView extends TextView {

    public AlwaysMarqueeScrollView(Context context) {
        this(context, null);
    }

    public AlwaysMarqueeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A repeat limit of -1 makes the marquee repeat forever.
        setMarqueeRepeatLimit(-1);
    }

    /**
     * Reporting focus as true lets TextView run the marquee even while another view holds real
     * focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
