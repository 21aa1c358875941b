/*
 * Binds LoginActivity's view fields to views under a root view, routes clicks on nine ids to
 * LoginActivity.onClick, and undoes both in unbind. The constructor looks up each view by id and
 * assigns it to the activity's field. The CLICKS array drives both setting up the listeners and
 * removing them, so the two stay in step. unbind may be called once; after it, the activity's
 * bound fields are null.
 */
package com.daltafen.aolaigo.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.view.AutoClearEditText;

import me.grantland.widget.AutofitTextView;

/**
 * Wires the views and click listeners of LoginActivity. unbind releases them.
 */
public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Ids whose views get a click listener; unbind walks the same array, so an id added here is
     * wired and cleared together.
     */
    private static final int[] CLICKS = {R.id.login_back, R.id.login_access_register, R.id.login_name_more_btn,
            R.id.iv_see_pswd, R.id.tv_get_verify_code, R.id.forget_pwd, R.id.login_btn, R.id.login_wechat, R.id.login_qq};

    /**
     * Null after unbind; this is how a second unbind is detected.
     */
    private LoginActivity target;

    /**
     * Kept so unbind can find the same clickable views again by id.
     */
    private View source;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;
        this.source = source;
        // Butter Knife's findRequiredViewAsType finds the id under source and casts it to the
        // given class; the quoted text names the field in the error it raises when the view is
        // missing or of another type.
        target.mAccessRegist = Utils.findRequiredViewAsType(source, R.id.login_access_register, "field 'mAccessRegist'", TextView.class);
        target.mLoginBack = Utils.findRequiredViewAsType(source, R.id.login_back, "field 'mLoginBack'", TextView.class);
        target.mLayoutQuickLogin = Utils.findRequiredViewAsType(source, R.id.layout_quick_login, "field 'mLayoutQuickLogin'", LinearLayout.class);
        target.mLayoutPswdLogin = Utils.findRequiredViewAsType(source, R.id.layout_pswd_login, "field 'mLayoutPswdLogin'", LinearLayout.class);
        target.mSegmentSwitch = Utils.findRequiredViewAsType(source, R.id.segment_switch, "field 'mSegmentSwitch'", TabLayout.class);
        target.mQuickPhone = Utils.findRequiredViewAsType(source, R.id.edt_quick_login_phone, "field 'mQuickPhone'", AutoClearEditText.class);
        target.mGetVcode = Utils.findRequiredViewAsType(source, R.id.tv_get_verify_code, "field 'mGetVcode'", AutofitTextView.class);
        target.mQuickVwd = Utils.findRequiredViewAsType(source, R.id.edt_quick_login_vwd, "field 'mQuickVwd'", AutoClearEditText.class);
        target.mLoginUserName = Utils.findRequiredViewAsType(source, R.id.login_name_edt, "field 'mLoginUserName'", AutoClearEditText.class);
        target.name_layout = Utils.findRequiredViewAsType(source, R.id.name_layout, "field 'name_layout'", LinearLayout.class);
        target.mMoreName = Utils.findRequiredViewAsType(source, R.id.login_name_more_btn, "field 'mMoreName'", ImageView.class);
        target.mPswdVisible = Utils.findRequiredViewAsType(source, R.id.iv_see_pswd, "field 'mPswdVisible'", ImageView.class);
        target.mLoginUserPswd = Utils.findRequiredViewAsType(source, R.id.login_pswd_edt, "field 'mLoginUserPswd'", AutoClearEditText.class);
        target.mForgetPswd = Utils.findRequiredViewAsType(source, R.id.forget_pwd, "field 'mForgetPswd'", TextView.class);
        target.mLoginBtn = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'mLoginBtn'", Button.class);
        target.mLoginWechat = Utils.findRequiredViewAsType(source, R.id.login_wechat, "field 'mLoginWechat'", TextView.class);
        target.mLoginQQ = Utils.findRequiredViewAsType(source, R.id.login_qq, "field 'mLoginQQ'", TextView.class);
        // Each id gets its own listener, and all of them call the same target.onClick, which must
        // tell the views apart by the view it receives. Butter Knife's debouncing listener drops a
        // click that arrives before the main thread has finished with the previous one.
        for (int id : CLICKS) {
            source.findViewById(id).setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // Calling unbind a second time throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        for (int id : CLICKS) {
            // Removing the listeners drops the references they hold to the activity.
            source.findViewById(id).setOnClickListener(null);
        }
        target.mAccessRegist = null;
        target.mLoginBack = null;
        target.mLayoutQuickLogin = null;
        target.mLayoutPswdLogin = null;
        target.mSegmentSwitch = null;
        target.mQuickPhone = null;
        target.mGetVcode = null;
        target.mQuickVwd = null;
        target.mLoginUserName = null;
        target.name_layout = null;
        target.mMoreName = null;
        target.mPswdVisible = null;
        target.mLoginUserPswd = null;
        target.mForgetPswd = null;
        target.mLoginBtn = null;
        target.mLoginWechat = null;
        target.mLoginQQ = null;
    }
}
