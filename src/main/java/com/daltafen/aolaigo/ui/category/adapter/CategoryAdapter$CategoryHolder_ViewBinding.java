/*
 * Attaches a category row holder to its image, name text and clickable root by id. unbind() drops
 * those references and can run only once per binding.
 */
package com.daltafen.aolaigo.ui.category.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltafen.aolaigo.R;

public class CategoryAdapter$CategoryHolder_ViewBinding implements Unbinder {
  private CategoryAdapter.CategoryHolder target;

  @UiThread
  public CategoryAdapter$CategoryHolder_ViewBinding(CategoryAdapter.CategoryHolder target,
      View source) {
    this.target = target;

    // Each lookup searches the passed source view rather than the whole screen, so the three ids
    // must all exist inside that one row layout or the constructor fails.
    target.mCategoryLogo = Utils.findRequiredViewAsType(source, R.id.category_good_iv, "field 'mCategoryLogo'", ImageView.class);
    target.mCategoryName = Utils.findRequiredViewAsType(source, R.id.category_name_tv, "field 'mCategoryName'", TextView.class);
    target.mCategoryRoot = Utils.findRequiredView(source, R.id.root_category, "field 'mCategoryRoot'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryAdapter.CategoryHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the holder fields makes any later unbind() call throw at the check
    // above instead of clearing the fields twice.
    this.target = null;

    target.mCategoryLogo = null;
    target.mCategoryName = null;
    target.mCategoryRoot = null;
  }
}
