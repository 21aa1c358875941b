package com.daltafen.aolaigo.view;

import android.support.annotation.ar;
import android.support.annotation.i;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.e_2;

import com.daltafen.aolaigo.R;

public class TipRelativeLayout_ViewBinding implements Unbinder {
  private TipRelativeLayout target;

  private View clickView;

  @ar
  public TipRelativeLayout_ViewBinding(TipRelativeLayout target) {
    // The view itself is the source that all ids are looked up in.
    this(target, target);
  }

  @ar
  public TipRelativeLayout_ViewBinding(final TipRelativeLayout target, View source) {
    this.target = target;

    target.ivTipImg = e_2.b(source, R.id.iv_tip_img, "field 'ivTipImg'", ImageView.class);
    View view;
    view = e_2.a(source, R.id.tv_tip_no_notice, "field 'tvTipNoNotice' and method 'onViewClicked'");
    target.tvTipNoNotice = e_2.c(view, R.id.tv_tip_no_notice, "field 'tvTipNoNotice'", TextView.class);
    // Kept so unbind can remove the click listener from the same view.
    clickView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTipTitle = e_2.b(source, R.id.tv_tip_title, "field 'tvTipTitle'", TextView.class);
  }

  @i
  @Override
  public void unbind() {
    TipRelativeLayout target = this.target;
    // Unbinding is single-use: a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTipImg = null;
    target.tvTipNoNotice = null;
    target.tvTipTitle = null;

    // Clearing the listener drops the anonymous handler, which still refers to the old target.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
