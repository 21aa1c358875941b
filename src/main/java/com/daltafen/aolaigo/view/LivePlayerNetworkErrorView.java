/*
 * Network-error page for live and video screens; it adds only an XML-inflation constructor to
 * NetworkErrorView.
 */
package com.daltafen.aolaigo.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 直播、视频页的没网页面
 */
public class LivePlayerNetworkErrorView extends NetworkErrorView {

    public LivePlayerNetworkErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
