/*
 * Connects the title text and arrow image of a package group header to a GroupPackgeHolder and
 * clears both references on unbind, which works only once per binding.
 */
package com.daltafen.aolaigo.ui.me.order.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltafen.aolaigo.R;

public class PackageTrackInfoAdapter$GroupPackgeHolder_ViewBinding implements Unbinder {
  private PackageTrackInfoAdapter.GroupPackgeHolder target;

  @UiThread
  public PackageTrackInfoAdapter$GroupPackgeHolder_ViewBinding(PackageTrackInfoAdapter.GroupPackgeHolder target,
      View source) {
    this.target = target;

    // Throws if either id is missing from the header layout or names a view of another type,
    // naming the field in the message.
    target.mPackageTitle = Utils.findRequiredViewAsType(source, R.id.package_title, "field 'mPackageTitle'", TextView.class);
    target.mPackageArrow = Utils.findRequiredViewAsType(source, R.id.package_arrow, "field 'mPackageArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PackageTrackInfoAdapter.GroupPackgeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPackageTitle = null;
    target.mPackageArrow = null;
  }
}
