/*
 * Attaches a brand row holder to its views: the constructor finds the logo image and the clickable
 * root inside the row and stores them in the holder, and unbind() later drops those references.
 */
package com.daltafen.aolaigo.ui.category.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltafen.aolaigo.R;

public class CategoryAdapter$BrandHolder_ViewBinding implements Unbinder {
  private CategoryAdapter.BrandHolder target;

  @UiThread
  public CategoryAdapter$BrandHolder_ViewBinding(CategoryAdapter.BrandHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType fails if the id is absent or the view has another type, and its
    // error message uses the quoted field text.
    target.mBrandLogo = Utils.findRequiredViewAsType(source, R.id.hot_brand_iv, "field 'mBrandLogo'", ImageView.class);
    target.mBrandRoot = Utils.findRequiredView(source, R.id.root_brand, "field 'mBrandRoot'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryAdapter.BrandHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared before the fields, a second unbind() call reaches the null check
    // above and throws.
    this.target = null;

    target.mBrandLogo = null;
    target.mBrandRoot = null;
  }
}
