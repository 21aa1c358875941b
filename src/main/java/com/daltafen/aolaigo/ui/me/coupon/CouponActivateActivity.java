/*
 * Lets the user type a coupon activation code and submit it. onCreate binds the input and the
 * button, then hides the title bar's back icon. A button tap checks for input and connectivity
 * before calling RequstClient.doActivateCoupon, and the JSON reply decides whether the screen
 * stays open. The server's msg is shown as a toast on every parsed reply, and the screen closes
 * only when the error field is empty.
 */
package com.daltafen.aolaigo.ui.me.coupon;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.request.CustomResponseHandler;
import com.daltafen.aolaigo.request.RequstClient;
import com.daltafen.aolaigo.utils.NetworkUtils;
import com.daltafen.aolaigo.utils.TitleBarHelper;
import com.daltafen.aolaigo.utils.ToastUtils2;
import com.daltafen.aolaigo.view.AutoClearEditText;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**优惠券激活
 */

public class CouponActivateActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 上下文
     */
    private Context context;

    /**
     * 激活码输入框
     */
    private AutoClearEditText couponEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activate);
        findViewById();
        initView();
    }

    @Override
    protected void findViewById() {
        // context is assigned here and later used by onClick for the network check, so this method
        // must run before any click can arrive, as onCreate arranges.
        context = this;
        couponEditText = (AutoClearEditText) findViewById(R.id.editText_no);
        Button activationButton = (Button) findViewById(R.id.button_activation);
        activationButton.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        // The title is blank and the home icon is made invisible, so leaving this screen relies on
        // the system back action or on a successful activation.
        TitleBarHelper helper = new TitleBarHelper(this, "", 2);
        View back = helper.getHomeIcon();
        back.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_activation:
                // TextUtils.isEmpty rejects only zero-length text, so a code made only of spaces
                // is still sent.
                if (!TextUtils.isEmpty(couponEditText.getText())) {
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        RequstClient.doActivateCoupon(couponEditText.getText().toString(), new CustomResponseHandler(this) {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, String result) {
                                super.onSuccess(statusCode, headers, result);
                                if (result!=null && !result.equals("")) {
                                    try {
                                        JSONObject object = new JSONObject(result);
                                        // optString returns an empty string for a missing key, so
                                        // a reply without an error field counts as success and
                                        // closes the screen.
                                        String error = object.optString("error");
                                        String msg = object.optString("msg");
                                        CouponActivateActivity.this.DisplayToast(msg);
                                        if (error.equals("")) {
                                            CouponActivateActivity.this.finish();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    CouponActivateActivity.this.DisplayToast("");
                                }
                            }
                        });
                    } else {
                        ToastUtils2.showToast(context, "");
                    }
                } else {
                    DisplayToast("输入券号不能为空");
                }
                break;
        }
    }
}
