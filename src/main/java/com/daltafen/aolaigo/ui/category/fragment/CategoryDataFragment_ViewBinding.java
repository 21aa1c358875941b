/*
 * Binds CategoryDataFragment's seven view fields to views in its inflated layout and later clears
 * them. The constructor looks up each id in the source view and assigns the result straight into
 * the fragment's package-visible fields, and unbind sets them all back to null.
 */
package com.daltafen.aolaigo.ui.category.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltafen.aolaigo.R;

public class CategoryDataFragment_ViewBinding implements Unbinder {
  private CategoryDataFragment target;

  @UiThread
  public CategoryDataFragment_ViewBinding(CategoryDataFragment target, View source) {
    this.target = target;

    target.mTopBannerSrc = Utils.findRequiredViewAsType(source, R.id.top_banner_logo, "field 'mTopBannerSrc'", ImageView.class);
    target.mHotCategoryView = Utils.findRequiredViewAsType(source, R.id.hot_category_recycler, "field 'mHotCategoryView'", RecyclerView.class);
    target.mHotBrandView = Utils.findRequiredViewAsType(source, R.id.hot_brand_recycler, "field 'mHotBrandView'", RecyclerView.class);
    target.mCategoryLayout = Utils.findRequiredView(source, R.id.hot_category_layout, "field 'mCategoryLayout'");
    target.mBrandLayout = Utils.findRequiredView(source, R.id.hot_brand_layout, "field 'mBrandLayout'");
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.state_no_data, "field 'mNoData'", TextView.class);
    target.mHaveData = Utils.findRequiredView(source, R.id.state_have_data, "field 'mHaveData'");
  }

  @CallSuper
  @Override
  public void unbind() {
    CategoryDataFragment target = this.target;
    // A second unbind throws here because the first one cleared target; nulling target before the
    // fields makes any later call hit this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBannerSrc = null;
    target.mHotCategoryView = null;
    target.mHotBrandView = null;
    target.mCategoryLayout = null;
    target.mBrandLayout = null;
    target.mNoData = null;
    target.mHaveData = null;
  }
}
