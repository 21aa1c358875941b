/*
 * Butterknife binding for AllClassifyStoreActivity. It finds each annotated view under a root
 * view, casts it, and stores it in the activity's fields. Four of the views get debounced click
 * listeners that call the activity's onViewClicked. The binding keeps references to those four
 * views so that unbind can remove their listeners after clearing the activity's fields.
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
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class AllClassifyStoreActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private AllClassifyStoreActivity target;
    /**
     * Kept only so unbind can remove the click listener; the other three view fields serve the
     * same purpose.
     */
    private android.view.View viewTitleSecond;
    private android.view.View viewAllCity;
    private android.view.View viewStoreTypeLayout;
    private android.view.View viewFloorLayout;

    @UiThread
    public AllClassifyStoreActivity_ViewBinding(AllClassifyStoreActivity target) {
        // Binding an activity starts from its window's decor view, so every id in the inflated
        // layout can be reached.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AllClassifyStoreActivity_ViewBinding(final AllClassifyStoreActivity target, android.view.View source) {
        this.target = target;

        android.view.View view;
        // findRequiredView throws if the id is missing from the layout, and the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.title_second, "field 'mTitleSecond' and method 'onViewClicked'");
        target.mTitleSecond = Utils.castView(view, R.id.title_second, "field 'mTitleSecond'", ImageView.class);
        viewTitleSecond = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not, for
        // example, open the mall list twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_all_city, "field 'mIvAllCity' and method 'onViewClicked'");
        target.mIvAllCity = Utils.castView(view, R.id.iv_all_city, "field 'mIvAllCity'", ImageView.class);
        viewAllCity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onViewClicked(v);
            }
        });
        // Views without click handling are found and cast in one call, and no reference is kept
        // because unbind only needs to null the activity's field.
        target.iv_store_classify = Utils.findRequiredViewAsType(source, R.id.iv_store_classify, "field 'iv_store_classify'", ImageView.class);
        target.iv_floor = Utils.findRequiredViewAsType(source, R.id.iv_floor, "field 'iv_floor'", ImageView.class);
        target.mRvClassify = Utils.findRequiredViewAsType(source, R.id.rv_classify, "field 'mRvClassify'", LRecyclerView.class);
        target.tv_floor = Utils.findRequiredViewAsType(source, R.id.tv_floor, "field 'tv_floor'", TextView.class);
        target.tv_store_classify = Utils.findRequiredViewAsType(source, R.id.tv_store_classify, "field 'tv_store_classify'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_storetype_layout, "field 'll_storetype_layout' and method 'onViewClicked'");
        target.ll_storetype_layout = Utils.castView(view, R.id.ll_storetype_layout, "field 'll_storetype_layout'", LinearLayout.class);
        viewStoreTypeLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_floor_layout, "field 'll_floor_layout' and method 'onViewClicked'");
        target.ll_floor_layout = Utils.castView(view, R.id.ll_floor_layout, "field 'll_floor_layout'", LinearLayout.class);
        viewFloorLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onViewClicked(v);
            }
        });
        target.et_find_shop_classify = Utils.findRequiredViewAsType(source, R.id.et_find_shop_classify, "field 'et_find_shop_classify'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllClassifyStoreActivity target = this.target;
        // A second unbind fails fast instead of dereferencing views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so even if a later step throws, the binding is marked as
        // released.
        this.target = null;

        target.mTitleSecond = null;
        target.mIvAllCity = null;
        target.iv_store_classify = null;
        target.iv_floor = null;
        target.mRvClassify = null;
        target.tv_floor = null;
        target.tv_store_classify = null;
        target.ll_storetype_layout = null;
        target.ll_floor_layout = null;
        target.et_find_shop_classify = null;

        // Removing the listeners lets the views stop holding the anonymous classes that reference
        // the activity.
        viewTitleSecond.setOnClickListener(null);
        viewTitleSecond = null;
        viewAllCity.setOnClickListener(null);
        viewAllCity = null;
        viewStoreTypeLayout.setOnClickListener(null);
        viewStoreTypeLayout = null;
        viewFloorLayout.setOnClickListener(null);
        viewFloorLayout = null;
    }
}
