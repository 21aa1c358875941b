// Stand-in for SmartRefreshLayout 1.x (not served): the classic text header.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class ClassicsHeader extends TextView implements RefreshHeader {
    private SpinnerStyle spinnerStyle = SpinnerStyle.Translate;

    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // Text stays fixed here; the library's header changes it with each state.
        setText("下拉刷新中...");
    }

    public ClassicsHeader setSpinnerStyle(SpinnerStyle style) {
        spinnerStyle = style;
        return this;
    }
}
