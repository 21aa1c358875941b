/*
 * Connects GoodsDetailsPopShareContentWindow to its inflated layout. The constructor finds each
 * view by id in source, casts it to the field's type, stores it on the target, and gives the four
 * clickable views listeners that forward to target.onViewClicked. It keeps its own references to
 * those four views so unbind can detach the listeners, and unbind also nulls every bound field on
 * the target. unbind can succeed only once per instance.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltafen.aolaigo.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class GoodsDetailsPopShareContentWindow_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null here marks the bindings as already
     * cleared.
     */
    private GoodsDetailsPopShareContentWindow target;

    /**
     * These references are held only so unbind can remove the click listeners from the same views.
     */
    private View viewClosePic;
    private View viewWechatFriendsLayout;
    private View viewCircleOfFriendsLayout;
    private View viewBtnQqPicLayout;

    @UiThread
    public GoodsDetailsPopShareContentWindow_ViewBinding(final GoodsDetailsPopShareContentWindow target, View source) {
        this.target = target;

        View view;
        // The findRequiredView methods throw when the id is absent from source, naming the field
        // from the given text. A layout missing any of these ids therefore fails at bind time
        // rather than at first use.
        target.sdvWechatFriends = Utils.findRequiredViewAsType(source, R.id.sdv_wechat_friends, "field 'sdvWechatFriends'", SimpleDraweeView.class);
        view = Utils.findRequiredView(source, R.id.ll_wechat_friends_layout, "field 'llWechatFriendsLayout' and method 'onViewClicked'");
        target.llWechatFriendsLayout = Utils.castView(view, R.id.ll_wechat_friends_layout, "field 'llWechatFriendsLayout'", LinearLayout.class);
        viewWechatFriendsLayout = view;
        // DebouncingOnClickListener ignores a repeat click that arrives before the main thread has
        // finished with the previous one, so a rapid double tap does not start two shares. The
        // clicked view is forwarded so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.sdvCircleOfFriends = Utils.findRequiredViewAsType(source, R.id.sdv_circle_of_friends, "field 'sdvCircleOfFriends'", SimpleDraweeView.class);
        view = Utils.findRequiredView(source, R.id.ll_circle_of_friends_layout, "field 'llCircleOfFriendsLayout' and method 'onViewClicked'");
        target.llCircleOfFriendsLayout = Utils.castView(view, R.id.ll_circle_of_friends_layout, "field 'llCircleOfFriendsLayout'", LinearLayout.class);
        viewCircleOfFriendsLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.sdvBtnQqPic = Utils.findRequiredViewAsType(source, R.id.sdv_btn_qq_pic, "field 'sdvBtnQqPic'", SimpleDraweeView.class);
        view = Utils.findRequiredView(source, R.id.ll_btn_qq_pic_layout, "field 'llBtnQqPicLayout' and method 'onViewClicked'");
        target.llBtnQqPicLayout = Utils.castView(view, R.id.ll_btn_qq_pic_layout, "field 'llBtnQqPicLayout'", LinearLayout.class);
        viewBtnQqPicLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.sdv_close_pic, "field 'sdvClosePic' and method 'onViewClicked'");
        // The close control is cast to TextView, and castView throws if the view found under that
        // id has a different type.
        target.sdvClosePic = Utils.castView(view, R.id.sdv_close_pic, "field 'sdvClosePic'", TextView.class);
        viewClosePic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // These three views are looked up and stored but get no click listener.
        target.llShareAllLayout = Utils.findRequiredViewAsType(source, R.id.ll_share_all_layout, "field 'llShareAllLayout'", LinearLayout.class);
        target.llAllContentLayout = Utils.findRequiredViewAsType(source, R.id.ll_all_content_layout, "field 'llAllContentLayout'", RelativeLayout.class);
        target.sdvDemo = Utils.findRequiredViewAsType(source, R.id.sdv_demo, "field 'sdvDemo'", SimpleDraweeView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        GoodsDetailsPopShareContentWindow target = this.target;
        // Reading target into a local and clearing the field first makes a second unbind throw
        // instead of repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sdvWechatFriends = null;
        target.llWechatFriendsLayout = null;
        target.sdvCircleOfFriends = null;
        target.llCircleOfFriendsLayout = null;
        target.sdvBtnQqPic = null;
        target.llBtnQqPicLayout = null;
        target.sdvClosePic = null;
        target.llShareAllLayout = null;
        target.llAllContentLayout = null;
        target.sdvDemo = null;

        // Listeners are removed through the stored view references, because the target's matching
        // fields were nulled just above.
        viewWechatFriendsLayout.setOnClickListener(null);
        viewWechatFriendsLayout = null;
        viewCircleOfFriendsLayout.setOnClickListener(null);
        viewCircleOfFriendsLayout = null;
        viewBtnQqPicLayout.setOnClickListener(null);
        viewBtnQqPicLayout = null;
        viewClosePic.setOnClickListener(null);
        viewClosePic = null;
    }
}
