/*
 * Looks up the four views of a SettlementRedPocketAdapter.ViewHolder by id when constructed and
 * assigns them to its fields; unbind clears them again. A missing view or one of the wrong class
 * makes the lookup throw, with the field name in the message.
 */
package com.daltafen.aolaigo.ui.me.order.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltafen.aolaigo.R;

public class SettlementRedPocketAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SettlementRedPocketAdapter.ViewHolder target;

  @UiThread
  public SettlementRedPocketAdapter$ViewHolder_ViewBinding(SettlementRedPocketAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.cbRedPocket = Utils.findRequiredViewAsType(source, R.id.cb_red_pocket, "field 'cbRedPocket'", CheckBox.class);
    target.llRedPocketLayout = Utils.findRequiredViewAsType(source, R.id.ll_red_pocket_layout, "field 'llRedPocketLayout'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettlementRedPocketAdapter.ViewHolder target = this.target;
    // Nulling target on the first call makes a second unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.cbRedPocket = null;
    target.llRedPocketLayout = null;
    target.tvTitle = null;
  }
}
