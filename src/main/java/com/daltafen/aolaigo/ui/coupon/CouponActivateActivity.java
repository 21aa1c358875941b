/*
 * Lets the user type a coupon number and activate it. onCreate finds the input and the submit
 * button, then builds the title bar. A tap on submit requires non-empty input and an available
 * network, then sends the code through RequstClient.doActivateCoupon, and CouponActivateCallback
 * handles the reply.
 */
package com.daltafen.aolaigo.ui.coupon;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.request.RequstClient;
import com.daltafen.aolaigo.utils.NetworkUtils;
import com.daltafen.aolaigo.utils.TitleBar;
import com.daltafen.aolaigo.utils.ToastUtils;
import com.daltafen.aolaigo.view.AutoClearEditText;

public class CouponActivateActivity extends BaseActivity implements
        android.view.View.OnClickListener {
    private AutoClearEditText couponInput;
    private Context context;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coupon_activate);
        findViewById();
        initView();
    }

    /**
     * Stores the activity as the context that the later network check and toast use, and routes
     * the submit button to onClick.
     */
    protected void findViewById() {
        context = this;
        couponInput = (AutoClearEditText) findViewById(R.id.coupon_input);
        Button submitButton = (Button) findViewById(R.id.coupon_activate);
        submitButton.setOnClickListener(this);
    }

    protected void initView() {
        TitleBar titleBar = new TitleBar(this,"激活优惠券", 2);
        // The title bar shows its title, but its right view is hidden.
        titleBar.getRightView().setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.coupon_activate:
                // Empty input shows "输入券号不能为空" (coupon number can't be empty) and sends nothing.
                // With no network, only a toast appears and no request is made.
                if( !TextUtils.isEmpty(couponInput.getText())){
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        RequstClient.doActivateCoupon(couponInput.getText().toString(), new CouponActivateCallback(this, this));
                    } else {
                        ToastUtils.showToast(context, "网络异常,请检查网络");
                    }
                }else{
                    DisplayToast("输入券号不能为空");
                }

                break;
        }
    }
}
