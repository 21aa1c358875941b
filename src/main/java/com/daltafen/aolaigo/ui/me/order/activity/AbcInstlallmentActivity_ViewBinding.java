/*
 * Fills AbcInstlallmentActivity's view fields from a view tree and clears them again, following
 * the Butter Knife Unbinder contract. The one-argument constructor searches the activity window's
 * decor view, the tree that ButterKnife.bind(activity) uses. Each lookup requires the id to exist
 * and the view to have the given type, and the quoted text names the field in the error raised
 * otherwise. unbind sets back to null each field the constructor set and drops the target, so a
 * second call fails.
 */
package com.daltafen.aolaigo.ui.me.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.me.order.view.CustomNestRadioGroup;

public class AbcInstlallmentActivity_ViewBinding implements Unbinder {
    /**
     * Holds the target until unbind; null afterwards marks the bindings as cleared.
     */
    private AbcInstlallmentActivity activity;

    @UiThread
    public AbcInstlallmentActivity_ViewBinding(AbcInstlallmentActivity target) {
        // Binds against the decor view, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AbcInstlallmentActivity_ViewBinding(AbcInstlallmentActivity target, View source) {
        this.activity = target;

        target.mSBack = Utils.findRequiredViewAsType(source, R.id.s_back, "field 'mSBack'", TextView.class);
        target.mTextViewContent = Utils.findRequiredViewAsType(source, R.id.textView_content, "field 'mTextViewContent'", TextView.class);
        // mDivide is a plain View, so no type check is needed, only that the id exists.
        target.mDivide = Utils.findRequiredView(source, R.id.divide, "field 'mDivide'");
        target.mIvAbcPay = Utils.findRequiredViewAsType(source, R.id.iv_abc_pay, "field 'mIvAbcPay'", ImageView.class);
        target.mAbcBankPayCommen = Utils.findRequiredViewAsType(source, R.id.abc_bank_pay_commen, "field 'mAbcBankPayCommen'", RadioButton.class);
        target.mIvAbcPayModeDetail = Utils.findRequiredViewAsType(source, R.id.iv_abc_pay_mode_detail, "field 'mIvAbcPayModeDetail'", ImageView.class);
        target.mAbcBankPayThree = Utils.findRequiredViewAsType(source, R.id.abc_bank_pay_three, "field 'mAbcBankPayThree'", RadioButton.class);
        target.mAbcBankPaySix = Utils.findRequiredViewAsType(source, R.id.abc_bank_pay_six, "field 'mAbcBankPaySix'", RadioButton.class);
        target.mAbcBankPayNine = Utils.findRequiredViewAsType(source, R.id.abc_bank_pay_nine, "field 'mAbcBankPayNine'", RadioButton.class);
        target.mAbcBankPayTwelve = Utils.findRequiredViewAsType(source, R.id.abc_bank_pay_twelve, "field 'mAbcBankPayTwelve'", RadioButton.class);
        target.mTitleSecond = Utils.findRequiredViewAsType(source, R.id.title_second, "field 'mTitleSecond'", RelativeLayout.class);
        target.llFenqiTitle = Utils.findRequiredViewAsType(source, R.id.ll_fenqi_title, "field 'llFenqiTitle'", LinearLayout.class);
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.group_abc_pay_mode, "field 'mRadioGroup'", CustomNestRadioGroup.class);
        target.mTvThreePay = Utils.findRequiredViewAsType(source, R.id.tv_three_pay, "field 'mTvThreePay'", TextView.class);
        target.mTvThreeService = Utils.findRequiredViewAsType(source, R.id.tv_three_service_charge, "field 'mTvThreeService'", TextView.class);
        target.mTvSixPay = Utils.findRequiredViewAsType(source, R.id.tv_six_pay, "field 'mTvSixPay'", TextView.class);
        target.mTvSixService = Utils.findRequiredViewAsType(source, R.id.tv_six_service_charge, "field 'mTvSixService'", TextView.class);
        target.mTvTwelvePay = Utils.findRequiredViewAsType(source, R.id.tv_twelve_pay, "field 'mTvTwelvePay'", TextView.class);
        target.mTvTwelveService = Utils.findRequiredViewAsType(source, R.id.tv_twelve_service_charge, "field 'mTvTwelveService'", TextView.class);
        target.mTvNinePay = Utils.findRequiredViewAsType(source, R.id.tv_nine_pay, "field 'mTvNinePay'", TextView.class);
        target.mTvNineService = Utils.findRequiredViewAsType(source, R.id.tv_nine_service_charge, "field 'mTvNineService'", TextView.class);
        target.mConfirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'mConfirm'", Button.class);
        // Also fills modeDetail, which the activity declares apart from the other bound fields.
        target.modeDetail = Utils.findRequiredViewAsType(source, R.id.rl_pay_mode_detail, "field 'modeDetail'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AbcInstlallmentActivity target = this.activity;
        // Guards against a second unbind, which would otherwise null the fields of an activity
        // that has already lost its bindings.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        // Releasing the views lets the old layout be collected while the activity object lives on.
        target.mSBack = null;
        target.mTextViewContent = null;
        target.mDivide = null;
        target.mIvAbcPay = null;
        target.mAbcBankPayCommen = null;
        target.mIvAbcPayModeDetail = null;
        target.mAbcBankPayThree = null;
        target.mAbcBankPaySix = null;
        target.mAbcBankPayNine = null;
        target.mAbcBankPayTwelve = null;
        target.mTitleSecond = null;
        target.llFenqiTitle = null;
        target.mRadioGroup = null;
        target.mTvThreePay = null;
        target.mTvThreeService = null;
        target.mTvSixPay = null;
        target.mTvSixService = null;
        target.mTvTwelvePay = null;
        target.mTvTwelveService = null;
        target.mTvNinePay = null;
        target.mTvNineService = null;
        target.mConfirm = null;
        target.modeDetail = null;
    }
}
