/*
 * Error view with a title and a retry button, inflated from view_network_error into this vertical
 * LinearLayout; a click on the retry button is forwarded to the listener set by
 * setOnRetryRefreshNetwork, and is ignored when none is set.
 */
package com.daltafen.aolaigo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltafen.aolaigo.R;

/**
 * 没网页面：提示文字 + 重新加载按钮，点击后回调OnRetryRefreshListener
 */
public class NetworkErrorView extends LinearLayout {

    public interface OnRetryRefreshListener {
        void onRetryRefresh();
    }

    private TextView titleView;
    private OnRetryRefreshListener retryListener;

    /** 代码创建时作为顶部的无网络提示条，默认隐藏 */
    public NetworkErrorView(Context context) {
        this(context, null);
        // Only this code constructor hides the view; one inflated from XML through the
        // two-argument constructor starts visible.
        setVisibility(GONE);
    }

    public NetworkErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // attachToRoot is true, so the layout's views become children of this LinearLayout, which
        // is what lets the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_network_error, this, true);
        titleView = (TextView) findViewById(R.id.network_error_title);
        findViewById(R.id.network_error_retry).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryListener != null) {
                    retryListener.onRetryRefresh();
                }
            }
        });
    }

    public void setOnRetryRefreshNetwork(OnRetryRefreshListener listener) {
        retryListener = listener;
    }

    public LinearLayout getRootLayout() {
        return this;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void setShown(boolean shown) {
        setVisibility(shown ? VISIBLE : GONE);
    }
}
