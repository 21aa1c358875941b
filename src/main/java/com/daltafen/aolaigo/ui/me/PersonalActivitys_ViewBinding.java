/*
 * Binds the personal-center views of a PersonalActivitys to its fields and wires twelve of them to
 * click handlers. Lookups start from the given root view, and each is required, so a missing id or
 * a view of the wrong class makes the constructor fail. Clicks go to one of two methods on the
 * target, OnClick or Onclick, depending on the view. unbind reverses the work: it nulls every
 * bound field, removes each listener, and can be called only once.
 */
package com.daltafen.aolaigo.ui.me;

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
import com.daltafen.aolaigo.view.MyScrollView;
import com.facebook.drawee.view.SimpleDraweeView;

public class PersonalActivitys_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind, which treats a null value here as a repeated call.
     */
    private PersonalActivitys target;
    /**
     * Each view field below keeps one clickable view so its listener can be removed in unbind;
     * views bound without a click handler get no field here.
     */
    private View viewUserLogo;
    private View viewUserName;
    private View viewUserLevelLayout;
    private View viewGrowValueLayout;
    private View viewAolaiRedPocket;
    private View viewLoginNoLayout;
    private View viewGoVerified;
    private View viewMemberCode;
    private View viewMemberPeanutValue;
    private View viewKnow;
    private View viewKnowDetail;
    private View viewCommissionLayout;

    @UiThread
    public PersonalActivitys_ViewBinding(PersonalActivitys target) {
        // Uses the decor view of the activity window as the search root, so the layout must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalActivitys_ViewBinding(final PersonalActivitys target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws with the quoted description when the id is not under source;
        // castView does the same when the view is not a SimpleDraweeView.
        view = Utils.findRequiredView(source, R.id.user_logo, "field 'mUserLogo' and method 'OnClick'");
        target.mUserLogo = Utils.castView(view, R.id.user_logo, "field 'mUserLogo'", SimpleDraweeView.class);
        this.viewUserLogo = view;
        // Clicks pass through ButterKnife's debouncing listener, which ignores a click that
        // follows another too quickly, and are forwarded with the clicked view as the argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // The user name text is clickable and goes to the same OnClick as the logo.
        view = Utils.findRequiredView(source, R.id.user_name, "field 'mUserName' and method 'OnClick'");
        target.mUserName = Utils.castView(view, R.id.user_name, "field 'mUserName'", TextView.class);
        this.viewUserName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // The level row also calls OnClick; the icon and name inside it are bound below without
        // listeners.
        view = Utils.findRequiredView(source, R.id.user_level_root, "field 'mUserLevelLayout' and method 'OnClick'");
        target.mUserLevelLayout = Utils.castView(view, R.id.user_level_root, "field 'mUserLevelLayout'", LinearLayout.class);
        this.viewUserLevelLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // These five views get no listener; findRequiredViewAsType finds and type-checks them in
        // one step, so no view field is kept for them and unbind only nulls the activity field.
        target.mLevelIcon = Utils.findRequiredViewAsType(source, R.id.level_icon, "field 'mLevelIcon'", SimpleDraweeView.class);
        target.mUserLevelName = Utils.findRequiredViewAsType(source, R.id.user_level_name, "field 'mUserLevelName'", TextView.class);
        target.mUserBottomLayout = Utils.findRequiredViewAsType(source, R.id.user_login_bottom, "field 'mUserBottomLayout'", LinearLayout.class);
        target.mUserGrowValue = Utils.findRequiredViewAsType(source, R.id.user_grow_value, "field 'mUserGrowValue'", TextView.class);
        target.mUserPtValue = Utils.findRequiredViewAsType(source, R.id.user_peanut_value, "field 'mUserPtValue'", TextView.class);
        // The grow-value row is a RelativeLayout and also calls OnClick.
        view = Utils.findRequiredView(source, R.id.grow_value_layout, "field 'mGrowValueLayout' and method 'OnClick'");
        target.mGrowValueLayout = Utils.castView(view, R.id.grow_value_layout, "field 'mGrowValueLayout'", RelativeLayout.class);
        this.viewGrowValueLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.mLoginRoot = Utils.findRequiredViewAsType(source, R.id.login_layout_root, "field 'mLoginRoot'", LinearLayout.class);
        // From here on most clickable views call Onclick, with a lower-case c, which is a
        // different method from OnClick; only the no-login row further down still calls OnClick.
        view = Utils.findRequiredView(source, R.id.rl_aolai_red_pocket, "field 'mAolaiRedPocket' and method 'Onclick'");
        target.mAolaiRedPocket = Utils.castView(view, R.id.rl_aolai_red_pocket, "field 'mAolaiRedPocket'", RelativeLayout.class);
        this.viewAolaiRedPocket = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        target.mUserNameText = Utils.findRequiredViewAsType(source, R.id.user_name_text, "field 'mUserNameText'", TextView.class);
        target.mUserNoLogo = Utils.findRequiredViewAsType(source, R.id.user_no_logo, "field 'mUserNoLogo'", SimpleDraweeView.class);
        // login_no_layout calls OnClick, like the logo, name, level and grow-value rows.
        view = Utils.findRequiredView(source, R.id.login_no_layout, "field 'mLoginNoLayout' and method 'OnClick'");
        target.mLoginNoLayout = Utils.castView(view, R.id.login_no_layout, "field 'mLoginNoLayout'", RelativeLayout.class);
        this.viewLoginNoLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // The verification prompt is a TextView, so castView fails if the layout gives this id
        // another widget class.
        view = Utils.findRequiredView(source, R.id.personal_access_verified, "field 'mGoVerified' and method 'Onclick'");
        target.mGoVerified = Utils.castView(view, R.id.personal_access_verified, "field 'mGoVerified'", TextView.class);
        this.viewGoVerified = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.member_code_root, "field 'mMemberCode' and method 'Onclick'");
        target.mMemberCode = Utils.castView(view, R.id.member_code_root, "field 'mMemberCode'", LinearLayout.class);
        this.viewMemberCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        // mScrollView must be a MyScrollView or a subclass of it; a plain ScrollView under this id
        // fails the cast.
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.personal_scroll_view, "field 'mScrollView'", MyScrollView.class);
        view = Utils.findRequiredView(source, R.id.member_peanut_value, "field 'mMemberPeanutValue' and method 'Onclick'");
        target.mMemberPeanutValue = Utils.castView(view, R.id.member_peanut_value, "field 'mMemberPeanutValue'", RelativeLayout.class);
        this.viewMemberPeanutValue = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        // rootTipUpdate and, further down, title and tvCommissionValue have no click binding.
        target.rootTipUpdate = Utils.findRequiredViewAsType(source, R.id.root_tip_update, "field 'rootTipUpdate'", RelativeLayout.class);
        // know_tv and know_detail_tv both call Onclick, and each passes itself as the argument.
        view = Utils.findRequiredView(source, R.id.know_tv, "field 'know' and method 'Onclick'");
        target.know = Utils.castView(view, R.id.know_tv, "field 'know'", TextView.class);
        this.viewKnow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.know_detail_tv, "field 'knowDetail' and method 'Onclick'");
        target.knowDetail = Utils.castView(view, R.id.know_detail_tv, "field 'knowDetail'", TextView.class);
        this.viewKnowDetail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.tvCommissionValue = Utils.findRequiredViewAsType(source, R.id.tv_commission_value, "field 'tvCommissionValue'", TextView.class);
        // The commission row is the last of the twelve click bindings.
        view = Utils.findRequiredView(source, R.id.rl_commission_layout, "field 'rlCommissionLayout' and method 'Onclick'");
        target.rlCommissionLayout = Utils.castView(view, R.id.rl_commission_layout, "field 'rlCommissionLayout'", RelativeLayout.class);
        this.viewCommissionLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Onclick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying to a local first lets the field be nulled before the clears below, so a second
        // call hits the exception instead of clearing again.
        PersonalActivitys target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All twenty-four fields set in the constructor are nulled, including those without
        // listeners, so none of them keeps a view after unbind.
        target.mUserLogo = null;
        target.mUserName = null;
        target.mUserLevelLayout = null;
        target.mLevelIcon = null;
        target.mUserLevelName = null;
        target.mUserBottomLayout = null;
        target.mUserGrowValue = null;
        target.mUserPtValue = null;
        target.mGrowValueLayout = null;
        target.mLoginRoot = null;
        target.mAolaiRedPocket = null;
        target.mUserNameText = null;
        target.mUserNoLogo = null;
        target.mLoginNoLayout = null;
        target.mGoVerified = null;
        target.mMemberCode = null;
        target.mScrollView = null;
        target.mMemberPeanutValue = null;
        target.rootTipUpdate = null;
        target.know = null;
        target.knowDetail = null;
        target.title = null;
        target.tvCommissionValue = null;
        target.rlCommissionLayout = null;

        // Removing each listener stops later taps from reaching the activity through these views;
        // the saved view fields are needed because the activity fields above are already null.
        this.viewUserLogo.setOnClickListener(null);
        this.viewUserLogo = null;
        this.viewUserName.setOnClickListener(null);
        this.viewUserName = null;
        this.viewUserLevelLayout.setOnClickListener(null);
        this.viewUserLevelLayout = null;
        this.viewGrowValueLayout.setOnClickListener(null);
        this.viewGrowValueLayout = null;
        this.viewAolaiRedPocket.setOnClickListener(null);
        this.viewAolaiRedPocket = null;
        this.viewLoginNoLayout.setOnClickListener(null);
        this.viewLoginNoLayout = null;
        this.viewGoVerified.setOnClickListener(null);
        this.viewGoVerified = null;
        this.viewMemberCode.setOnClickListener(null);
        this.viewMemberCode = null;
        this.viewMemberPeanutValue.setOnClickListener(null);
        this.viewMemberPeanutValue = null;
        this.viewKnow.setOnClickListener(null);
        this.viewKnow = null;
        this.viewKnowDetail.setOnClickListener(null);
        this.viewKnowDetail = null;
        this.viewCommissionLayout.setOnClickListener(null);
        this.viewCommissionLayout = null;
    }
}
