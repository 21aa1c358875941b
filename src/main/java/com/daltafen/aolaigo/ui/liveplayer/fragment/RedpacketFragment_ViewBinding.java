/*
 * Fills the fragment's two view fields from the inflated layout and clears them again on unbind.
 * It must be constructed after inflation, and each instance can unbind only once.
 */
package com.daltafen.aolaigo.ui.liveplayer.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltafen.aolaigo.R;

public class RedpacketFragment_ViewBinding implements Unbinder {
  private RedpacketFragment target;

  @UiThread
  public RedpacketFragment_ViewBinding(RedpacketFragment target, View source) {
    this.target = target;

    // The required lookups throw if the id is absent or has another type, so both fields are
    // non-null after construction.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.ivNotDataImg = Utils.findRequiredViewAsType(source, R.id.iv_not_data_img, "field 'ivNotDataImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedpacketFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.ivNotDataImg = null;
  }
}
