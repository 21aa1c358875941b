/*
 * Binds CategoryListFragment's indexed list field to the listView_category view and later clears
 * it. The constructor fails through findRequiredViewAsType when the id is missing or the view is
 * not an IndexableListView, and unbind throws if the binding was already cleared.
 */
package com.daltafen.aolaigo.ui.category.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.category.index.IndexableListView;

public class CategoryListFragment_ViewBinding implements Unbinder {
  private CategoryListFragment target;

  @UiThread
  public CategoryListFragment_ViewBinding(CategoryListFragment target, View source) {
    this.target = target;

    target.indexableListView = Utils.findRequiredViewAsType(source, R.id.listView_category, "field 'indexableListView'", IndexableListView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CategoryListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indexableListView = null;
  }
}
