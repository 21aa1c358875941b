/*
 * Connects the views of an inflated popup layout to the fields of GoodsDetailsPopWindow. It also
 * routes clicks on four of those views to onViewClicked. The constructor looks up every required
 * id in the source view and casts each one to its field type. unbind reverses this by nulling all
 * of those fields and removing the four listeners, and it may run only once.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.view;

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
import com.facebook.drawee.view.SimpleDraweeView;

public class GoodsDetailsPopWindow_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value here means the bindings are already released.
   */
  private GoodsDetailsPopWindow target;

  /**
   * The four clickable views are kept so that unbind can remove their listeners.
   */
  private View closeView;

  private View linkLayoutView;

  private View posterLayoutView;

  private View savePosterLayoutView;

  @UiThread
  public GoodsDetailsPopWindow_ViewBinding(GoodsDetailsPopWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout. The message names the field
    // and method that needed it, so a layout change fails loudly at bind time.
    view  = Utils.findRequiredView(source, R.id.sdv_close_pic, "field 'sdvClosePic' and method 'onViewClicked'");
    target.sdvClosePic = Utils.castView(view, R.id.sdv_close_pic, "field 'sdvClosePic'", TextView.class);
    closeView  = view;
    // The debouncing listener drops repeated taps until the main thread re-enables clicks, so a
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in a single call.
    target.sdvLinkPic = Utils.findRequiredViewAsType(source, R.id.sdv_link_pic, "field 'sdvLinkPic'", SimpleDraweeView.class);
    view  = Utils.findRequiredView(source, R.id.sdv_link_layout, "field 'sdvLinkLayout' and method 'onViewClicked'");
    target.sdvLinkLayout = Utils.castView(view, R.id.sdv_link_layout, "field 'sdvLinkLayout'", LinearLayout.class);
    linkLayoutView  = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sdvPosterPic = Utils.findRequiredViewAsType(source, R.id.sdv_poster_pic, "field 'sdvPosterPic'", SimpleDraweeView.class);
    view  = Utils.findRequiredView(source, R.id.sdv_poster_layout, "field 'sdvPosterLayout' and method 'onViewClicked'");
    target.sdvPosterLayout = Utils.castView(view, R.id.sdv_poster_layout, "field 'sdvPosterLayout'", LinearLayout.class);
    posterLayoutView  = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sdvSavePosterPic = Utils.findRequiredViewAsType(source, R.id.sdv_save_poster_pic, "field 'sdvSavePosterPic'", SimpleDraweeView.class);
    view  = Utils.findRequiredView(source, R.id.sdv_save_poster_layout, "field 'sdvSavePosterLayout' and method 'onViewClicked'");
    target.sdvSavePosterLayout = Utils.castView(view, R.id.sdv_save_poster_layout, "field 'sdvSavePosterLayout'", LinearLayout.class);
    savePosterLayoutView  = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These fields are read by bindData and captureView, so every id must exist in the layout that
    // showPoster inflates.
    target.sdvGoodsDetailPic = Utils.findRequiredViewAsType(source, R.id.sdv_goods_detail_pic, "field 'sdvGoodsDetailPic'", SimpleDraweeView.class);
    target.tvGoodsDetailName = Utils.findRequiredViewAsType(source, R.id.tv_goods_detail_name, "field 'tvGoodsDetailName'", TextView.class);
    target.tvGoodsDetailNewPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_detail_new_price, "field 'tvGoodsDetailNewPrice'", TextView.class);
    target.tvGoodsDetailOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_detail_old_price, "field 'tvGoodsDetailOldPrice'", TextView.class);
    target.sdvGoodsDetailQrCode = Utils.findRequiredViewAsType(source, R.id.sdv_goods_detail_qr_code, "field 'sdvGoodsDetailQrCode'", SimpleDraweeView.class);
    target.llShareLayout = Utils.findRequiredViewAsType(source, R.id.ll_share_layout, "field 'llShareLayout'", LinearLayout.class);
    target.llShareAllLayout = Utils.findRequiredViewAsType(source, R.id.ll_share_all_layout, "field 'llShareAllLayout'", LinearLayout.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.llAllContentLayout = Utils.findRequiredViewAsType(source, R.id.ll_all_content_layout, "field 'llAllContentLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailsPopWindow target = this.target;
    // A second unbind call throws instead of silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so the binding holds no reference to the popup
    // object after this call.
    this.target = null;

    // Nulling the fields lets the popup's view tree be collected even while the popup object is
    // still referenced.
    target.sdvClosePic = null;
    target.sdvLinkPic = null;
    target.sdvLinkLayout = null;
    target.sdvPosterPic = null;
    target.sdvPosterLayout = null;
    target.sdvSavePosterPic = null;
    target.sdvSavePosterLayout = null;
    target.sdvGoodsDetailPic = null;
    target.tvGoodsDetailName = null;
    target.tvGoodsDetailNewPrice = null;
    target.tvGoodsDetailOldPrice = null;
    target.sdvGoodsDetailQrCode = null;
    target.llShareLayout = null;
    target.llShareAllLayout = null;
    target.ivLogo = null;
    target.llAllContentLayout = null;

    // Removing each listener breaks the link from the view back to target through the anonymous
    // click classes.
    closeView.setOnClickListener(null);
    closeView = null;
    linkLayoutView.setOnClickListener(null);
    linkLayoutView = null;
    posterLayoutView.setOnClickListener(null);
    posterLayoutView = null;
    savePosterLayoutView.setOnClickListener(null);
    savePosterLayoutView = null;
  }
}
