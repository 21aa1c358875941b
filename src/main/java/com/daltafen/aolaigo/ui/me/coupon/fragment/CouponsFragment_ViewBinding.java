/*
 * Connects CouponsFragment's annotated fields to the views in its inflated layout and sends clicks
 * on both toggle buttons to its Onclick method. unbind undoes this: it clears the fields and
 * removes the click listeners.
 */
package com.daltafen.aolaigo.ui.me.coupon.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.me.coupon.view.SmartRefreshLayout2;

public class CouponsFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; it is set to null by unbind, so a second unbind throws.
   */
  private CouponsFragment target;

  /**
   * The toggle views are kept so that unbind can remove their click listeners.
   */
  private View viewBtnToggle;

  private View viewBtnToggleUp;

  @UiThread
  public CouponsFragment_ViewBinding(final CouponsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or has the wrong view
    // type; the description string names the field in that error.
    target.mCouponList = Utils.findRequiredViewAsType(source, R.id.coupon_list, "field 'mCouponList'", RecyclerView.class);
    target.mCategoryType = Utils.findRequiredViewAsType(source, R.id.coupon_category_type, "field 'mCategoryType'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_toggle, "field 'mToggleBtn' and method 'Onclick'");
    target.mToggleBtn = Utils.castView(view, R.id.btn_toggle, "field 'mToggleBtn'", ImageView.class);
    viewBtnToggle = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before they reach Onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    target.mTabAllLayout = Utils.findRequiredViewAsType(source, R.id.tab_all_layout, "field 'mTabAllLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_toggle_up, "field 'mToggleUpBtn' and method 'Onclick'");
    target.mToggleUpBtn = Utils.castView(view, R.id.btn_toggle_up, "field 'mToggleUpBtn'", ImageView.class);
    viewBtnToggleUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    target.mTabAllLists = Utils.findRequiredViewAsType(source, R.id.tabs_all_list, "field 'mTabAllLists'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.coupon_list_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout2.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponsFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCouponList = null;
    target.mCategoryType = null;
    target.mToggleBtn = null;
    target.mTabAllLayout = null;
    target.mToggleUpBtn = null;
    target.mTabAllLists = null;
    target.smartRefreshLayout = null;
    target.mEmptyLayout = null;

    // Removing the listeners stops the views from holding the fragment after unbinding.
    viewBtnToggle.setOnClickListener(null);
    viewBtnToggle = null;
    viewBtnToggleUp.setOnClickListener(null);
    viewBtnToggleUp = null;
  }
}
