/*
 * Binds each RedPocketDetailActivity view field by id from the activity's view tree. The back icon
 * and the order row send their clicks to onViewClicked. It keeps both clickable views so unbind
 * can remove their listeners. unbind nulls every field and may run only once.
 */
package com.daltafen.aolaigo.ui.me.redpocket.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltafen.aolaigo.R;

/**
 * A ButterKnife Unbinder for RedPocketDetailActivity. Its constructor does all the binding.
 */
public class RedPocketDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind call throws.
   */
  private RedPocketDetailActivity target;

  /**
   * Only the two views with listeners are kept, so unbind can detach them.
   */
  private View imgBackView;

  private View orderIdLayoutView;

  @UiThread
  public RedPocketDetailActivity_ViewBinding(RedPocketDetailActivity target) {
    // Searches from the window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPocketDetailActivity_ViewBinding(final RedPocketDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws if R.id.img_back is missing, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // A debounced listener that forwards to onViewClicked, where the back icon finishes the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views with no listener are found and cast in one call and are not kept here.
    target.tvRedPocketStutas = Utils.findRequiredViewAsType(source, R.id.tv_red_pocket_stutas, "field 'tvRedPocketStutas'", TextView.class);
    target.titleSecond = Utils.findRequiredViewAsType(source, R.id.title_second, "field 'titleSecond'", RelativeLayout.class);
    target.tvRedPocketName = Utils.findRequiredViewAsType(source, R.id.tv_red_pocket_name, "field 'tvRedPocketName'", TextView.class);
    target.tvRedPocketManeyValue = Utils.findRequiredViewAsType(source, R.id.tv_red_pocket_maney_value, "field 'tvRedPocketManeyValue'", TextView.class);
    target.tvRedPocketTime = Utils.findRequiredViewAsType(source, R.id.tv_red_pocket_time, "field 'tvRedPocketTime'", TextView.class);
    target.llRecordTitleLayout = Utils.findRequiredViewAsType(source, R.id.ll_record_title_layout, "field 'llRecordTitleLayout'", LinearLayout.class);
    target.tvGoSeeOrderId = Utils.findRequiredViewAsType(source, R.id.tv_go_see_order_id, "field 'tvGoSeeOrderId'", TextView.class);
    target.ivStatusPic = Utils.findRequiredViewAsType(source, R.id.iv_status_pic, "field 'ivStatusPic'", ImageView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvOrderValue = Utils.findRequiredViewAsType(source, R.id.tv_order_value, "field 'tvOrderValue'", TextView.class);
    target.llOrderIdLayout = Utils.findRequiredViewAsType(source, R.id.ll_order_id_layout, "field 'llOrderIdLayout'", LinearLayout.class);
    // The order row is the second clickable view. onViewClicked opens the order only if an order
    // code exists.
    view = Utils.findRequiredView(source, R.id.rl_order_id_layout, "field 'rlOrderIdLayout' and method 'onViewClicked'");
    target.rlOrderIdLayout = Utils.castView(view, R.id.rl_order_id_layout, "field 'rlOrderIdLayout'", RelativeLayout.class);
    orderIdLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPocketDetailActivity target = this.target;
    // Guards against a second unbind, after which the fields would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvRedPocketStutas = null;
    target.titleSecond = null;
    target.tvRedPocketName = null;
    target.tvRedPocketManeyValue = null;
    target.tvRedPocketTime = null;
    target.llRecordTitleLayout = null;
    target.tvGoSeeOrderId = null;
    target.ivStatusPic = null;
    target.tvOrderId = null;
    target.tvOrderValue = null;
    target.llOrderIdLayout = null;
    target.rlOrderIdLayout = null;

    // The anonymous listeners capture the activity, so they are removed before the view references
    // are dropped.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    orderIdLayoutView.setOnClickListener(null);
    orderIdLayoutView = null;
  }
}
