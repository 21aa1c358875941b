/*
 * Binds the ListView with id package_detail_list into PackageDetailActivity.mPackageDetailList and
 * releases it again on unbind. The one-argument constructor searches the activity's window decor
 * view for the id.
 */
package com.daltafen.aolaigo.ui.me.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltafen.aolaigo.R;

public class PackageDetailActivity_ViewBinding implements Unbinder {
  private PackageDetailActivity target;

  @UiThread
  public PackageDetailActivity_ViewBinding(PackageDetailActivity target) {
    // The decor view is the root of the whole window, so any view in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PackageDetailActivity_ViewBinding(PackageDetailActivity target, View source) {
    this.target = target;

    target.mPackageDetailList = Utils.findRequiredViewAsType(source, R.id.package_detail_list, "field 'mPackageDetailList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PackageDetailActivity target = this.target;
    // Checked before clearing, so a second unbind fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPackageDetailList = null;
  }
}
