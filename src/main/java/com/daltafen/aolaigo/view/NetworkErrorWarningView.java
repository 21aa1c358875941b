/*
 * Holds a warning bar inflated from network_error_warning, hidden at first; the caller must add
 * getWarningLayout() to a parent itself and then toggle it with setVisible.
 */
package com.daltafen.aolaigo.view;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltafen.aolaigo.R;

/**
 * 页面顶部的无网络提示条，默认隐藏
 */
public class NetworkErrorWarningView {

    private final LinearLayout warningLayout;
    private final TextView warningText;

    public NetworkErrorWarningView(Activity activity) {
        // Inflated with no parent, so the layout_* attributes on the XML root are not applied; the
        // caller supplies layout params when adding it.
        warningLayout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.network_error_warning, null);
        warningText = (TextView) warningLayout.findViewById(R.id.network_warning_text);
        warningLayout.setVisibility(View.GONE);
    }

    public LinearLayout getWarningLayout() {
        return warningLayout;
    }

    public TextView getWarningText() {
        return warningText;
    }

    public void setVisible(boolean visible) {
        warningLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
