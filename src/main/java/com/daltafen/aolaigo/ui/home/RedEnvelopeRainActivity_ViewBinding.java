/*
 * Binds the activity's WebView and title container by view id for ButterKnife.bind(this) in
 * onCreate; an id absent from the layout makes the lookup throw. unbind nulls both fields, and
 * calling it a second time throws.
 */
package com.daltafen.aolaigo.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.daltafen.aolaigo.R;

public class RedEnvelopeRainActivity_ViewBinding implements Unbinder {

    private RedEnvelopeRainActivity target;

    @UiThread
    public RedEnvelopeRainActivity_ViewBinding(RedEnvelopeRainActivity target) {
        // Uses the window's decor view as the root for both id lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RedEnvelopeRainActivity_ViewBinding(RedEnvelopeRainActivity target, View source) {
        this.target = target;

        target.webView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.red_rain_webview, "field 'webView'", WebView.class);
        target.titleContainer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.title_second, "field 'titleContainer'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RedEnvelopeRainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.titleContainer = null;
    }
}
