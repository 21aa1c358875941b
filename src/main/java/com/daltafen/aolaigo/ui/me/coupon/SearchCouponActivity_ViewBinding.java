/*
 * Binds SearchCouponActivity's annotated view fields from a root view and wires the back button,
 * with unbind undoing both. The one-argument constructor binds from the window's decor view. Each
 * view is looked up by id and cast to the field's type, and ButterKnife's Utils reports the quoted
 * field description when a view is missing or of another type.
 */
package com.daltafen.aolaigo.ui.me.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltafen.aolaigo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchCouponActivity_ViewBinding implements Unbinder {
    private SearchCouponActivity target;
    private View backClickView;

    @UiThread
    public SearchCouponActivity_ViewBinding(SearchCouponActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchCouponActivity_ViewBinding(final SearchCouponActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.search_back, "field 'mSearchBackBtn' and method 'OnClick'");
        target.mSearchBackBtn = Utils.castView(view, R.id.search_back, "field 'mSearchBackBtn'", TextView.class);
        // Kept so that unbind can remove its click listener.
        backClickView = view;
        // DebouncingOnClickListener drops a click that follows too quickly after another, then
        // forwards the click to the activity's OnClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        target.mSearchInput = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'mSearchInput'", EditText.class);
        target.mCouponsList = Utils.findRequiredViewAsType(source, R.id.search_result_list, "field 'mCouponsList'", RecyclerView.class);
        target.mSearchEmptyLayout = Utils.findRequiredViewAsType(source, R.id.root_search_empty, "field 'mSearchEmptyLayout'", LinearLayout.class);
        target.mSearchRefreshLayout = Utils.findRequiredViewAsType(source, R.id.search_refresh_layout, "field 'mSearchRefreshLayout'", SmartRefreshLayout.class);
        target.mRecommendList = Utils.findRequiredViewAsType(source, R.id.recommend_list, "field 'mRecommendList'", RecyclerView.class);
        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'mRootLayout'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SearchCouponActivity target = this.target;
        // A second unbind fails, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSearchBackBtn = null;
        target.mSearchInput = null;
        target.mCouponsList = null;
        target.mSearchEmptyLayout = null;
        target.mSearchRefreshLayout = null;
        target.mRecommendList = null;
        target.mRootLayout = null;

        // Removing the listener releases the anonymous listener's reference to the activity.
        backClickView.setOnClickListener(null);
        backClickView = null;
    }
}
