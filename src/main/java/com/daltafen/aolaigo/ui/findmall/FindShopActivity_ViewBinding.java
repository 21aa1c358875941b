/*
 * Connects a FindShopActivity to its title text, title bar, content container, close icon and
 * search box. It also sends clicks on the title bar and the close icon to the activity's
 * onViewClicked. The constructor looks up and casts each required view under a root view and keeps
 * the two clickable views. unbind later nulls the activity's fields and detaches those listeners.
 * It must run once; a second call throws.
 */
package com.daltafen.aolaigo.ui.findmall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltafen.aolaigo.R;

public class FindShopActivity_ViewBinding implements Unbinder {
    private FindShopActivity target;
    private View llTitleLayoutView;
    private View titleSecondView;

    @UiThread
    public FindShopActivity_ViewBinding(FindShopActivity target) {
        // Starts the lookups from the window's decor view, which requires the activity's content
        // view to be set already.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FindShopActivity_ViewBinding(final FindShopActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // The description string appears in the exception thrown when this id is missing from the
        // layout.
        view = Utils.findRequiredView(source, R.id.ll_title_layout, "field 'll_title_layout' and method 'onViewClicked'");
        target.ll_title_layout = Utils.castView(view, R.id.ll_title_layout, "field 'll_title_layout'", LinearLayout.class);
        llTitleLayoutView = view;
        // Both clickable views forward to the same onViewClicked, passing themselves so the
        // activity can tell them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ll_sv_content_layout = Utils.findRequiredViewAsType(source, R.id.ll_sv_content_layout, "field 'll_sv_content_layout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.title_second, "field 'title_second' and method 'onViewClicked'");
        target.title_second = Utils.castView(view, R.id.title_second, "field 'title_second'", ImageView.class);
        // Stored alongside llTitleLayoutView because unbind needs both to remove their listeners.
        titleSecondView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.findshop_edit_search = Utils.findRequiredViewAsType(source, R.id.findshop_edit_search, "field 'findshop_edit_search'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FindShopActivity target = this.target;
        // A null target means unbind already ran; throwing stops the listener fields below from
        // being used after they were cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tv_title = null;
        target.ll_title_layout = null;
        target.ll_sv_content_layout = null;
        target.title_second = null;
        target.findshop_edit_search = null;

        // Removing the listeners releases the anonymous classes that hold the target activity.
        llTitleLayoutView.setOnClickListener(null);
        llTitleLayoutView = null;
        titleSecondView.setOnClickListener(null);
        titleSecondView = null;
    }
}
