/*
 * Binds each RedPocketActivity view field by id from the activity's view tree. It attaches
 * listeners that forward clicks to onViewClicked, and checked changes on the three radio buttons
 * to onRadioCheck. It keeps the views that have listeners so unbind can detach them. unbind clears
 * every field and listener, and it may run only once.
 */
package com.daltafen.aolaigo.ui.me.redpocket.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.category.NoScrollViewPager;

/**
 * A ButterKnife Unbinder for RedPocketActivity. Its constructor does all the binding in one pass.
 */
public class RedPocketActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind; unbind uses null here to detect a second call.
   */
  private RedPocketActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View imgBackView;

  /**
   * Kept so unbind can remove both the checked-change listener and the click listener of this
   * radio button.
   */
  private View onlineRedPocketView;

  private View currencyRedPocketView;

  private View offlineRedPocketView;

  /**
   * Kept so unbind can remove the record link's click listener.
   */
  private View recordClickLinkView;

  @UiThread
  public RedPocketActivity_ViewBinding(RedPocketActivity target) {
    // Uses the window's decor view as the root, so every id must be somewhere in the layout set by
    // setContentView. That layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPocketActivity_ViewBinding(final RedPocketActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found. The description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // ButterKnife's debouncing listener drops a repeat click that comes before the first has been
    // released on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Each radio button gets a checked-change listener and a click listener. One tap can therefore
    // reach both onRadioCheck and onViewClicked.
    view = Utils.findRequiredView(source, R.id.rd_online_red_pocket, "field 'rdOnlineRedPocket', method 'onRadioCheck', and method 'onViewClicked'");
    target.rdOnlineRedPocket = Utils.castView(view, R.id.rd_online_red_pocket, "field 'rdOnlineRedPocket'", RadioButton.class);
    onlineRedPocketView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onRadioCheck(buttonView,isChecked);
      }
    });
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rd_currency_red_pocket, "field 'rdCurrencyRedPocket', method 'onRadioCheck', and method 'onViewClicked'");
    target.rdCurrencyRedPocket = Utils.castView(view, R.id.rd_currency_red_pocket, "field 'rdCurrencyRedPocket'", RadioButton.class);
    currencyRedPocketView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onRadioCheck(buttonView,isChecked);
      }
    });
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rd_offline_red_pocket, "field 'rdOfflineRedPocket', method 'onRadioCheck', and method 'onViewClicked'");
    target.rdOfflineRedPocket = Utils.castView(view, R.id.rd_offline_red_pocket, "field 'rdOfflineRedPocket'", RadioButton.class);
    offlineRedPocketView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onRadioCheck(buttonView,isChecked);
      }
    });
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These views have no listener, so they are found and cast in one call and no reference to
    // them is kept here.
    target.rgRedPocketGroup = Utils.findRequiredViewAsType(source, R.id.rg_red_pocket_group, "field 'rgRedPocketGroup'", RadioGroup.class);
    target.titleSecond = Utils.findRequiredViewAsType(source, R.id.title_second, "field 'titleSecond'", RelativeLayout.class);
    // The record link has only a click listener, which sends it to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_red_pocket_record_click_link, "field 'tvRedPocketRecordClickLink' and method 'onViewClicked'");
    target.tvRedPocketRecordClickLink = Utils.castView(view, R.id.tv_red_pocket_record_click_link, "field 'tvRedPocketRecordClickLink'", TextView.class);
    recordClickLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlRedPocketContent = Utils.findRequiredViewAsType(source, R.id.rl_red_pocket_content, "field 'rlRedPocketContent'", RelativeLayout.class);
    target.vpCouponContent = Utils.findRequiredViewAsType(source, R.id.vp_coupon_content, "field 'vpCouponContent'", NoScrollViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPocketActivity target = this.target;
    // A second unbind fails here rather than clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the call counts as done even if a later step throws.
    this.target = null;

    target.imgBack = null;
    target.rdOnlineRedPocket = null;
    target.rdCurrencyRedPocket = null;
    target.rdOfflineRedPocket = null;
    target.rgRedPocketGroup = null;
    target.titleSecond = null;
    target.tvRedPocketRecordClickLink = null;
    target.rlRedPocketContent = null;
    target.vpCouponContent = null;
    target.tvTitle = null;

    // The anonymous listeners capture the activity. Removing them stops the views from keeping it
    // reachable.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    ((CompoundButton) onlineRedPocketView).setOnCheckedChangeListener(null);
    onlineRedPocketView.setOnClickListener(null);
    onlineRedPocketView = null;
    ((CompoundButton) currencyRedPocketView).setOnCheckedChangeListener(null);
    currencyRedPocketView.setOnClickListener(null);
    currencyRedPocketView = null;
    ((CompoundButton) offlineRedPocketView).setOnCheckedChangeListener(null);
    offlineRedPocketView.setOnClickListener(null);
    offlineRedPocketView = null;
    recordClickLinkView.setOnClickListener(null);
    recordClickLinkView = null;
  }
}
