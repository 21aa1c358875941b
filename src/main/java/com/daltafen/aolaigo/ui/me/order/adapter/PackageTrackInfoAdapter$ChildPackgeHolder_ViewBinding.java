/*
 * Binds the views of one package row in the tracking list to a ChildPackgeHolder and releases them
 * again. The constructor looks up nine views by id in the inflated row and assigns each to the
 * matching holder field. unbind drops the holder reference first and then nulls every one of those
 * fields. The constructor runs once per holder on the UI thread, and unbind may be called only
 * once after it.
 */
package com.daltafen.aolaigo.ui.me.order.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.me.order.view.NestExpandableListView;

public class PackageTrackInfoAdapter$ChildPackgeHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private PackageTrackInfoAdapter.ChildPackgeHolder target;

  @UiThread
  public PackageTrackInfoAdapter$ChildPackgeHolder_ViewBinding(PackageTrackInfoAdapter.ChildPackgeHolder target,
      View source) {
    this.target = target;

    // Each lookup throws instead of returning null when the id is absent from source or the view
    // has another type. The quoted field name is used only in that error message.
    target.mGoodsCounts = Utils.findRequiredViewAsType(source, R.id.goods_total_count, "field 'mGoodsCounts'", TextView.class);
    target.mGoodLists = Utils.findRequiredViewAsType(source, R.id.good_list_rv, "field 'mGoodLists'", RecyclerView.class);
    target.mLayoutGoodList = Utils.findRequiredViewAsType(source, R.id.layout_good_list, "field 'mLayoutGoodList'", LinearLayout.class);
    target.mLeftTime = Utils.findRequiredViewAsType(source, R.id.leave_time, "field 'mLeftTime'", TextView.class);
    target.mCourierCompany = Utils.findRequiredViewAsType(source, R.id.ship_company, "field 'mCourierCompany'", TextView.class);
    target.mTrackingNumber = Utils.findRequiredViewAsType(source, R.id.ship_bill, "field 'mTrackingNumber'", TextView.class);
    target.mNoCourierInfo = Utils.findRequiredViewAsType(source, R.id.no_ship_info, "field 'mNoCourierInfo'", LinearLayout.class);
    target.mNoTrackingInfo = Utils.findRequiredViewAsType(source, R.id.trackinginfo_date, "field 'mNoTrackingInfo'", TextView.class);
    target.mTrackingInfoListView = Utils.findRequiredViewAsType(source, R.id.trackinginfo_lv, "field 'mTrackingInfoListView'", NestExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PackageTrackInfoAdapter.ChildPackgeHolder target = this.target;
    // A second unbind finds target already null and fails here rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoodsCounts = null;
    target.mGoodLists = null;
    target.mLayoutGoodList = null;
    target.mLeftTime = null;
    target.mCourierCompany = null;
    target.mTrackingNumber = null;
    target.mNoCourierInfo = null;
    target.mNoTrackingInfo = null;
    target.mTrackingInfoListView = null;
  }
}
