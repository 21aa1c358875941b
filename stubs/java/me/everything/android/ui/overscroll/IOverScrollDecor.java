// Stand-in for OverScroll decor (not served): a decorated view's listener setters.
package me.everything.android.ui.overscroll;

import android.view.View;

public interface IOverScrollDecor {
    View getView();

    void setOverScrollStateListener(IOverScrollStateListener listener);

    void setOverScrollUpdateListener(IOverScrollUpdateListener listener);
}
