/*
 * Connects GetCouponsActivity's view fields to views looked up in a source view, and routes taps
 * on the back, my-coupon, share and search views to the activity's onClick. Each lookup is
 * required, so binding fails if the layout lacks one of these ids. The four clickable views are
 * kept in fields so unbind can remove their listeners. unbind also nulls every target field, so a
 * second call fails.
 */
package com.daltafen.aolaigo.ui.me.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.me.coupon.view.CustomStickHeadScrollView2;

public class GetCouponsActivity_ViewBinding implements Unbinder {
  private GetCouponsActivity target;

  private View titleBackView;

  private View accessCouponView;

  private View titleShareView;

  private View searchView;

  @UiThread
  public GetCouponsActivity_ViewBinding(GetCouponsActivity target) {
    // Binding against the window's decor view searches the whole content layout. It therefore has
    // to run after setContentView, as it does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetCouponsActivity_ViewBinding(final GetCouponsActivity target, View source) {
    this.target = target;

    View view;
    // The string names the field in the error raised when the id is absent or the view has another
    // type.
    target.mSwitchControl = Utils.findRequiredViewAsType(source, R.id.switch_controller, "field 'mSwitchControl'", RadioGroup.class);
    target.mSwitchStore = Utils.findRequiredViewAsType(source, R.id.switch_store, "field 'mSwitchStore'", RadioButton.class);
    target.mSwitchOnlineShop = Utils.findRequiredViewAsType(source, R.id.switch_online_shop, "field 'mSwitchOnlineShop'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onClick'");
    target.mTitleBack = Utils.castView(view, R.id.title_back, "field 'mTitleBack'", TextView.class);
    titleBackView = view;
    // DebouncingOnClickListener ignores a tap that follows another too closely. This keeps a
    // double tap from, for example, finishing or starting an activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.access_my_coupon, "field 'mAccessCoupon' and method 'onClick'");
    target.mAccessCoupon = Utils.castView(view, R.id.access_my_coupon, "field 'mAccessCoupon'", TextView.class);
    accessCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_btn_share, "field 'mTitleShare' and method 'onClick'");
    target.mTitleShare = Utils.castView(view, R.id.title_btn_share, "field 'mTitleShare'", TextView.class);
    titleShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_search_ed, "field 'mSearchButton' and method 'onClick'");
    target.mSearchButton = Utils.castView(view, R.id.title_search_ed, "field 'mSearchButton'", EditText.class);
    // Kept apart from target.mSearchButton because unbind clears the target field before it
    // detaches this listener.
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mBannerList = Utils.findRequiredViewAsType(source, R.id.banner_coupon_category_rl, "field 'mBannerList'", RecyclerView.class);
    target.mStickScrollView = Utils.findRequiredViewAsType(source, R.id.stick_scroll_view, "field 'mStickScrollView'", CustomStickHeadScrollView2.class);
    target.mFragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_layout, "field 'mFragmentContainer'", FrameLayout.class);
    target.mCouponRootLayout = Utils.findRequiredViewAsType(source, R.id.root_coupon_layout, "field 'mCouponRootLayout'", LinearLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetCouponsActivity target = this.target;
    // Clearing target first makes any second unbind call throw here instead of touching nulled
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwitchControl = null;
    target.mSwitchStore = null;
    target.mSwitchOnlineShop = null;
    target.mTitleBack = null;
    target.mAccessCoupon = null;
    target.mTitleShare = null;
    target.mSearchButton = null;
    target.mBannerList = null;
    target.mStickScrollView = null;
    target.mFragmentContainer = null;
    target.mCouponRootLayout = null;
    target.mSwipeRefreshLayout = null;

    // Listeners are detached so the views stop holding the anonymous listeners, which refer to
    // target.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    accessCouponView.setOnClickListener(null);
    accessCouponView = null;
    titleShareView.setOnClickListener(null);
    titleShareView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
