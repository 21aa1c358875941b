/*
 * Binds and releases the eight view fields of a reply-row view holder. The constructor looks up
 * each view by id inside the row's view and casts it to the declared type. Each string names its
 * field so that a missing id can be reported. unbind hands back the holder, clears every field and
 * can succeed only once per binding.
 */
package com.daltafen.aolaigo.ui.me.message.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltafen.aolaigo.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class MessageCenterDetailsAdapter$InteractMessageViewHolder_ViewBinding implements Unbinder {
  private MessageCenterDetailsAdapter.InteractMessageViewHolder target;

  @UiThread
  public MessageCenterDetailsAdapter$InteractMessageViewHolder_ViewBinding(MessageCenterDetailsAdapter.InteractMessageViewHolder target,
      View source) {
    // The target is kept so unbind can later clear the same holder's fields.
    this.target = target;

    // Each lookup throws if the id is absent from the inflated row or the view has a different
    // type, so a layout lacking any of these eight ids fails when the holder is created.
    target.interactorLogo = Utils.findRequiredViewAsType(source, R.id.interact_message_img, "field 'interactorLogo'", SimpleDraweeView.class);
    target.msgState = Utils.findRequiredViewAsType(source, R.id.interact_message_state, "field 'msgState'", TextView.class);
    target.replyContent = Utils.findRequiredViewAsType(source, R.id.interact_msg_reply_content, "field 'replyContent'", TextView.class);
    target.replyTime = Utils.findRequiredViewAsType(source, R.id.interact_msg_reply_time, "field 'replyTime'", TextView.class);
    target.ownAssessContent = Utils.findRequiredViewAsType(source, R.id.interact_msg_other_reply, "field 'ownAssessContent'", TextView.class);
    target.msgOrigin = Utils.findRequiredViewAsType(source, R.id.interact_msg_origin, "field 'msgOrigin'", TextView.class);
    target.replyBtn = Utils.findRequiredViewAsType(source, R.id.interact_msg_reply_button, "field 'replyBtn'", TextView.class);
    target.goodImg = Utils.findRequiredViewAsType(source, R.id.interact_message_good_img, "field 'goodImg'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageCenterDetailsAdapter.InteractMessageViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so this binding no longer holds the holder even
    // while its fields are being nulled.
    this.target = null;

    target.interactorLogo = null;
    target.msgState = null;
    target.replyContent = null;
    target.replyTime = null;
    target.ownAssessContent = null;
    target.msgOrigin = null;
    target.replyBtn = null;
    target.goodImg = null;
  }
}
