/*
 * Binds CategoryActivity's three view fields by id and sends clicks on the search layout to its
 * onclick method through a debouncing listener. Each lookup throws if its view is missing or of
 * the wrong type. unbind clears the fields and the listener, and a second call throws
 * IllegalStateException.
 */
package com.daltafen.aolaigo.ui.category.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.category.NoScrollViewPager;

public class CategoryActivity_ViewBinding implements Unbinder {
    private CategoryActivity target;
    private View searchLayoutView;

    @UiThread
    public CategoryActivity_ViewBinding(CategoryActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CategoryActivity_ViewBinding(final CategoryActivity target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source,R.id.search_layout,"field 'mSearchLayout' and method 'onclick'");
        target.mSearchLayout = Utils.castView(view,R.id.search_layout,"field 'mSearchLayout'", RelativeLayout.class);
        // Kept so unbind can remove the click listener later.
        searchLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });

        target.mTabLayout = Utils.findRequiredViewAsType(source,R.id.tab_layouts,"field 'mTabLayout'", TabLayout.class);
        target.mCategoryContainer = Utils.findRequiredViewAsType(source,R.id.category_content_vp,"field 'mCategoryContainer'", NoScrollViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CategoryActivity target = this.target;
        // target is set to null on the first unbind, which is how a repeated call is detected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mSearchLayout = null;
        target.mTabLayout = null;
        target.mCategoryContainer = null;

        searchLayoutView.setOnClickListener(null);
        searchLayoutView = null;
    }
}
