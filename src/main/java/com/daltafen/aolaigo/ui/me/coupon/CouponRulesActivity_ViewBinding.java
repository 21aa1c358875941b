/*
 * Binds the annotated view fields of CouponRulesActivity by view id and routes clicks on the range
 * row and the back title to its Onclick method; unbind undoes both. The constructor must run
 * before the activity reads any bound field. unbind may run only once per instance, since a second
 * call throws IllegalStateException.
 */
package com.daltafen.aolaigo.ui.me.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltafen.aolaigo.R;

public class CouponRulesActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second call is detected.
   */
  private CouponRulesActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View layoutCouponBrandView;

  private View titleBackView;

  @UiThread
  public CouponRulesActivity_ViewBinding(CouponRulesActivity target) {
    // Given only the activity, views are looked up from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponRulesActivity_ViewBinding(final CouponRulesActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing. The description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.ll_coupon_brand, "field 'mLayoutCouponBrand' and method 'Onclick'");
    target.mLayoutCouponBrand = Utils.castView(view, R.id.ll_coupon_brand, "field 'mLayoutCouponBrand'", RelativeLayout.class);
    layoutCouponBrandView = view;
    // DebouncingOnClickListener ignores further clicks until its reset runs on the main thread, so
    // a quick double tap calls Onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.Onclick(clickedView);
      }
    });
    target.mBrandArrow = Utils.findRequiredViewAsType(source, R.id.tv_arrow_brand_name, "field 'mBrandArrow'", TextView.class);
    target.mCouponRules = Utils.findRequiredViewAsType(source, R.id.tv_coupon_rules, "field 'mCouponRules'", TextView.class);
    target.mCouponNotes = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'mCouponNotes'", TextView.class);
    target.mCouponArea = Utils.findRequiredViewAsType(source, R.id.tv_fit_area, "field 'mCouponArea'", TextView.class);
    target.mRangeName = Utils.findRequiredViewAsType(source, R.id.range_type_name, "field 'mRangeName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'Onclick'");
    target.mTitleBack = Utils.castView(view, R.id.title_back, "field 'mTitleBack'", TextView.class);
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.Onclick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponRulesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutCouponBrand = null;
    target.mBrandArrow = null;
    target.mCouponRules = null;
    target.mCouponNotes = null;
    target.mCouponArea = null;
    target.mRangeName = null;
    target.mTitleBack = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    layoutCouponBrandView.setOnClickListener(null);
    layoutCouponBrandView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
