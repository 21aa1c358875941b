/*
 * Connects RedPocketRecordFragment's fields and handlers to the views found under source. The
 * constructor finds each required view by id and casts it into the target's field. Each radio
 * button gets a checked-change listener that forwards to onRadioCheck and a click listener that
 * forwards to onViewClicked, and the pager gets a page-change listener that forwards to
 * onPageSelected. unbind clears the fields and detaches every listener it added, and it may be
 * called only once.
 */
package com.daltafen.aolaigo.ui.me.redpocket.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltafen.aolaigo.R;

public class RedPocketRecordFragment_ViewBinding implements Unbinder {
  private RedPocketRecordFragment target;

  private View usedPocketView;
  private View notUsePocketView;
  private View pagerView;
  private ViewPager.OnPageChangeListener pageChangeListener;

  @UiThread
  public RedPocketRecordFragment_ViewBinding(final RedPocketRecordFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source; the message names the field and methods that need
    // the view.
    view = Utils.findRequiredView(source, R.id.rd_used_red_pocket, "field 'rdUsedRedPocket', method 'onRadioCheck', and method 'onViewClicked'");
    target.rdUsedRedPocket = Utils.castView(view, R.id.rd_used_red_pocket, "field 'rdUsedRedPocket'", RadioButton.class);
    // The view is kept so that unbind can still detach its listeners after the target's fields
    // have been cleared.
    usedPocketView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioCheck(p0, p1);
      }
    });
    // The debouncing listener ignores further clicks until its posted re-enable runs, so a quick
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rd_not_use_red_pocket, "field 'rdNotUseRedPocket', method 'onRadioCheck', and method 'onViewClicked'");
    target.rdNotUseRedPocket = Utils.castView(view, R.id.rd_not_use_red_pocket, "field 'rdNotUseRedPocket'", RadioButton.class);
    notUsePocketView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioCheck(p0, p1);
      }
    });
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The group and the title view are only assigned to fields; no handlers are attached to them.
    target.rgRedPocketGroup = Utils.findRequiredViewAsType(source, R.id.rg_red_pocket_group, "field 'rgRedPocketGroup'", RadioGroup.class);
    target.titleSecond = Utils.findRequiredViewAsType(source, R.id.title_second, "field 'titleSecond'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.vp_red_pocket_content, "field 'vpRedPocketContent' and method 'onPageSelected'");
    target.vpRedPocketContent = Utils.castView(view, R.id.vp_red_pocket_content, "field 'vpRedPocketContent'", ViewPager.class);
    pagerView = view;
    // Only onPageSelected forwards to the target; the scroll callbacks do nothing. The listener is
    // stored because removeOnPageChangeListener needs this same instance.
    pageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int p0, float p1, int p2) {
      }

      @Override
      public void onPageSelected(int p0) {
        target.onPageSelected(p0);
      }

      @Override
      public void onPageScrollStateChanged(int p0) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(pageChangeListener);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPocketRecordFragment target = this.target;
    // target is nulled just below, so a second call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rdUsedRedPocket = null;
    target.rdNotUseRedPocket = null;
    target.rgRedPocketGroup = null;
    target.titleSecond = null;
    target.vpRedPocketContent = null;

    ((CompoundButton) usedPocketView).setOnCheckedChangeListener(null);
    // Removing the listeners stops these views from calling into the fragment after unbind.
    usedPocketView.setOnClickListener(null);
    usedPocketView = null;
    ((CompoundButton) notUsePocketView).setOnCheckedChangeListener(null);
    notUsePocketView.setOnClickListener(null);
    notUsePocketView = null;
    ((ViewPager) pagerView).removeOnPageChangeListener(pageChangeListener);
    pageChangeListener = null;
    pagerView = null;
  }
}
