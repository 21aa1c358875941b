/*
 * Binds AllFoodsStoreActivity's view fields and click handler. The constructor looks up each bound
 * view in the source view and assigns it to the activity's field. For the four clickable views it
 * also keeps a reference and installs a listener that forwards to onViewClicked. unbind clears the
 * fields and listeners again and may run only once.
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

public class AllFoodsStoreActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; null means the bindings are cleared.
     */
    private AllFoodsStoreActivity target;
    /**
     * Clickable views are kept only so that unbind can remove their listeners.
     */
    private View viewTitleSecond;
    private View viewAllCity;
    private View viewStoreType;
    private View viewFloor;

    @UiThread
    public AllFoodsStoreActivity_ViewBinding(AllFoodsStoreActivity target) {
        // Looks up views under the window's decor view, so the content view must be set before
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AllFoodsStoreActivity_ViewBinding(final AllFoodsStoreActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of another type makes the lookup fail, naming the quoted field in
        // the error.
        target.iv_store_classify = Utils.findRequiredViewAsType(source, R.id.iv_store_classify, "field 'iv_store_classify'", ImageView.class);
        target.iv_floor = Utils.findRequiredViewAsType(source, R.id.iv_floor, "field 'iv_floor'", ImageView.class);
        target.mRvClassify = Utils.findRequiredViewAsType(source, R.id.rv_classify, "field 'mRvClassify'", LRecyclerView.class);
        target.tv_floor = Utils.findRequiredViewAsType(source, R.id.tv_floor, "field 'tv_floor'", TextView.class);
        target.tv_store_classify = Utils.findRequiredViewAsType(source, R.id.tv_store_classify, "field 'tv_store_classify'", TextView.class);
        // A view with both a field and a click method is looked up once, cast, kept for unbind and
        // given a DebouncingOnClickListener, which suppresses rapid repeat clicks before calling
        // the shared onViewClicked.
        view = Utils.findRequiredView(source, R.id.ll_storetype_layout, "field 'll_storetype_layout' and method 'onViewClicked'");
        target.ll_storetype_layout = Utils.castView(view, R.id.ll_storetype_layout, "field 'll_storetype_layout'", LinearLayout.class);
        this.viewStoreType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_floor_layout, "field 'll_floor_layout' and method 'onViewClicked'");
        target.ll_floor_layout = Utils.castView(view, R.id.ll_floor_layout, "field 'll_floor_layout'", LinearLayout.class);
        this.viewFloor = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.et_find_shop_classify = Utils.findRequiredViewAsType(source, R.id.et_find_shop_classify, "field 'et_find_shop_classify'", EditText.class);
        target.ll_classify_layout = Utils.findRequiredViewAsType(source, R.id.ll_classify_layout, "field 'll_classify_layout'", LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.title_second, "field 'mTitleSecond' and method 'onViewClicked'");
        target.mTitleSecond = Utils.castView(view, R.id.title_second, "field 'mTitleSecond'", ImageView.class);
        this.viewTitleSecond = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_all_city, "field 'mIvAllCity' and method 'onViewClicked'");
        target.mIvAllCity = Utils.castView(view, R.id.iv_all_city, "field 'mIvAllCity'", ImageView.class);
        this.viewAllCity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        AllFoodsStoreActivity target = this.target;
        // A second call throws, because target is nulled before anything else is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.iv_store_classify = null;
        target.iv_floor = null;
        target.mRvClassify = null;
        target.tv_floor = null;
        target.tv_store_classify = null;
        target.ll_storetype_layout = null;
        target.ll_floor_layout = null;
        target.et_find_shop_classify = null;
        target.ll_classify_layout = null;
        target.mTitleSecond = null;
        target.mIvAllCity = null;

        // Removing the listeners means the views no longer hold a reference to the activity.
        this.viewStoreType.setOnClickListener(null);
        this.viewStoreType = null;
        this.viewFloor.setOnClickListener(null);
        this.viewFloor = null;
        this.viewTitleSecond.setOnClickListener(null);
        this.viewTitleSecond = null;
        this.viewAllCity.setOnClickListener(null);
        this.viewAllCity = null;

    }
}
