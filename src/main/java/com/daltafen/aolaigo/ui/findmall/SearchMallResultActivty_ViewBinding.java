/*
 * Binds a SearchMallResultActivty's result list, search box and back icon to its fields, and
 * routes back-icon clicks to onViewClicked. The constructor looks up and casts each required view
 * under a root view and keeps the back icon. unbind later nulls the fields and detaches the back
 * icon's listener. It must be called once; a second call throws.
 */
package com.daltafen.aolaigo.ui.findmall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltafen.aolaigo.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class SearchMallResultActivty_ViewBinding implements Unbinder {
    private SearchMallResultActivty target;
    private View ivBackView;

    @UiThread
    public SearchMallResultActivty_ViewBinding(SearchMallResultActivty activty) {
        // Searches from the window's decor view, so the activity's layout must be set before this
        // runs.
        this(activty, activty.getWindow().getDecorView());
    }

    @UiThread
    public SearchMallResultActivty_ViewBinding(final SearchMallResultActivty target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.lrv_classify_result, "field 'mRecyclerView'", LRecyclerView.class);
        target.edit_search = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'edit_search'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        // Kept because unbind must remove this view's listener after the activity's field is
        // nulled.
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the clicked view so the activity's handler can switch on its id.
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchMallResultActivty target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference first makes a repeated unbind fail the null check instead of
        // touching the already cleared listener field.
        this.target = null;
        target.mRecyclerView = null;
        target.edit_search = null;
        target.iv_back = null;

        // Detaching the listener releases the anonymous class that holds the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
