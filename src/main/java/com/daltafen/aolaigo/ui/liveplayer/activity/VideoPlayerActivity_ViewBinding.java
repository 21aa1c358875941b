/*
 * Connects an activity's layout to VideoPlayerActivity: each view is found by resource id, cast to
 * its field's type and stored in the activity's matching field. Six of those views also get click
 * listeners, and every listener forwards to the activity's single onViewClicked handler. The
 * binder keeps the activity and the six clickable views in its own fields, which lets unbind later
 * clear each activity field and detach every listener. The constructor must run first; unbind may
 * then be called once, and a second call throws.
 */
package com.daltafen.aolaigo.ui.liveplayer.activity;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltafen.aolaigo.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.liteav.demo.play.SuperPlayerView;

public class VideoPlayerActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind; a null value is what marks the
   * bindings as already cleared.
   */
  private VideoPlayerActivity target;

  /**
   * This and the next five fields hold the views that were given click listeners, so unbind can
   * remove those listeners without looking the views up again.
   */
  private View view2131625371;

  private View view2131625430;

  private View view2131625451;

  private View view2131626637;

  private View view2131626638;

  private View view2131626632;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * activity window; the layout must already be inflated into it.
   */
  @UiThread
  public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source view is the root for every lookup; a missing or wrongly typed view fails with an
   * exception whose message uses the quoted field description.
   */
  @UiThread
  public VideoPlayerActivity_ViewBinding(final VideoPlayerActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call does the id lookup and the cast in one step; the string
    // argument only serves as the error text.
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.ivLiveMainImg = Utils.findRequiredViewAsType(source, R.id.iv_live_main_img, "field 'ivLiveMainImg'", SimpleDraweeView.class);
    target.srlLayout = Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'srlLayout'", ScrollView.class);
    target.cdlLayout = Utils.findRequiredViewAsType(source, R.id.cdl_layout, "field 'cdlLayout'", CoordinatorLayout.class);
    target.mainSuperPlayerView = Utils.findRequiredViewAsType(source, R.id.main_super_player_view, "field 'mainSuperPlayerView'", SuperPlayerView.class);
    target.sdvSotreListPic = Utils.findRequiredViewAsType(source, R.id.sdv_sotre_list_pic, "field 'sdvSotreListPic'", SimpleDraweeView.class);
    target.sotreListName = Utils.findRequiredViewAsType(source, R.id.sotre_list_name, "field 'sotreListName'", TextView.class);
    target.sotreListNameType = Utils.findRequiredViewAsType(source, R.id.sotre_list_name_type, "field 'sotreListNameType'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvSotreListTime = Utils.findRequiredViewAsType(source, R.id.tv_sotre_list_time, "field 'tvSotreListTime'", TextView.class);
    // Clickable views are found as a plain View first and then cast, so the same reference can go
    // to the activity field, the binder's field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_sotre_list_phone, "field 'tvSotreListPhone' and method 'onViewClicked'");
    target.tvSotreListPhone = Utils.castView(view, R.id.tv_sotre_list_phone, "field 'tvSotreListPhone'", TextView.class);
    view2131625371 = view;
    // Butter Knife's debouncing listener ignores a click that arrives before the re-enable step
    // posted by an earlier click has run on the main thread, which guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View clickedView) {
        // Every listener in this constructor calls the same method with the clicked view, so the
        // activity must tell the six views apart, for example by their ids.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_go_see, "field 'btGoSee' and method 'onViewClicked'");
    target.btGoSee = Utils.castView(view, R.id.bt_go_see, "field 'btGoSee'", Button.class);
    view2131625430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.sotreListCount = Utils.findRequiredViewAsType(source, R.id.sotre_list_count, "field 'sotreListCount'", TextView.class);
    // The content container is clickable as well, which makes a tap anywhere in it reach
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_content_layout, "field 'llContentLayout' and method 'onViewClicked'");
    target.llContentLayout = Utils.castView(view, R.id.ll_content_layout, "field 'llContentLayout'", LinearLayout.class);
    view2131625451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.svStoreData = Utils.findRequiredViewAsType(source, R.id.sv_store_data, "field 'svStoreData'", LinearLayout.class);
    // From here the bindings repeat the first group for a second set of views with the suffix 2,
    // including three more clickable views wired the same way.
    target.sdvSotreListPic2 = Utils.findRequiredViewAsType(source, R.id.sdv_sotre_list_pic2, "field 'sdvSotreListPic2'", SimpleDraweeView.class);
    target.sotreListName2 = Utils.findRequiredViewAsType(source, R.id.sotre_list_name2, "field 'sotreListName2'", TextView.class);
    target.sotreListNameType2 = Utils.findRequiredViewAsType(source, R.id.sotre_list_name_type2, "field 'sotreListNameType2'", TextView.class);
    target.tvAddress2 = Utils.findRequiredViewAsType(source, R.id.tv_address2, "field 'tvAddress2'", TextView.class);
    target.tvSotreListTime2 = Utils.findRequiredViewAsType(source, R.id.tv_sotre_list_time2, "field 'tvSotreListTime2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sotre_list_phone2, "field 'tvSotreListPhone2' and method 'onViewClicked'");
    target.tvSotreListPhone2 = Utils.castView(view, R.id.tv_sotre_list_phone2, "field 'tvSotreListPhone2'", TextView.class);
    view2131626637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_go_see2, "field 'btGoSee2' and method 'onViewClicked'");
    target.btGoSee2 = Utils.castView(view, R.id.bt_go_see2, "field 'btGoSee2'", Button.class);
    view2131626638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.sotreListCount2 = Utils.findRequiredViewAsType(source, R.id.sotre_list_count2, "field 'sotreListCount2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_content_layout2, "field 'llContentLayout2' and method 'onViewClicked'");
    target.llContentLayout2 = Utils.castView(view, R.id.ll_content_layout2, "field 'llContentLayout2'", LinearLayout.class);
    view2131626632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // This is the last binding and it gets no listener, so unbind only clears it.
    target.clStoreData = Utils.findRequiredViewAsType(source, R.id.cl_store_data, "field 'clStoreData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and nulling this.target before any other step means a repeated unbind
    // fails at once instead of running twice.
    VideoPlayerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field stops the activity from holding references to views that belong
    // to a released layout.
    target.collapsingToolbar = null;
    target.tabLayout = null;
    target.appbar = null;
    target.viewpager = null;
    target.ivLiveMainImg = null;
    target.srlLayout = null;
    target.cdlLayout = null;
    target.mainSuperPlayerView = null;
    target.sdvSotreListPic = null;
    target.sotreListName = null;
    target.sotreListNameType = null;
    target.tvAddress = null;
    target.tvSotreListTime = null;
    target.tvSotreListPhone = null;
    target.btGoSee = null;
    target.sotreListCount = null;
    target.llContentLayout = null;
    target.svStoreData = null;
    target.sdvSotreListPic2 = null;
    target.sotreListName2 = null;
    target.sotreListNameType2 = null;
    target.tvAddress2 = null;
    target.tvSotreListTime2 = null;
    target.tvSotreListPhone2 = null;
    target.btGoSee2 = null;
    target.sotreListCount2 = null;
    target.llContentLayout2 = null;
    target.clStoreData = null;

    // Each listener is an anonymous class that captures target, so removing the listeners ends the
    // views' reference back to the activity; nulling the stored views then frees them from this
    // binder.
    view2131625371.setOnClickListener(null);
    view2131625371 = null;
    view2131625430.setOnClickListener(null);
    view2131625430 = null;
    view2131625451.setOnClickListener(null);
    view2131625451 = null;
    view2131626637.setOnClickListener(null);
    view2131626637 = null;
    view2131626638.setOnClickListener(null);
    view2131626638 = null;
    view2131626632.setOnClickListener(null);
    view2131626632 = null;
  }
}
