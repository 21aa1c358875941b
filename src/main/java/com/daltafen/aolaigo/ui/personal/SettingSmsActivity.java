/*
 * Verifies a phone number by SMS code: submit starts a 60-second countdown and an
 * SmsVerifyCodeTask in mode 2, both of which receive this activity. Once five characters are typed
 * into the code field, they are compared with verifyCode, and a match ticks a checkbox the user
 * cannot click. boundPhone and verifyCode are package-visible and start null, so both the submit
 * check and the code match depend on another class assigning them first.
 */
package com.daltafen.aolaigo.ui.personal;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.utils.ListViewUtils;
import com.daltafen.aolaigo.utils.NetworkUtils;
import com.daltafen.aolaigo.utils.TitleBar;
import com.daltafen.aolaigo.utils.ToastUtils;
import com.daltafen.aolaigo.view.AutoClearEditText;

public class SettingSmsActivity extends BaseActivity implements OnClickListener {

    AutoClearEditText phoneInput, codeInput;
    CheckBox verifiedCheckBox;
    Button submitButton;
    SmsCountDownTimer countDownTimer;

    Context context;
    String oldPhone, boundPhone, verifyCode;

    /**
     * Built with this activity at field initialisation, before onCreate runs.
     */
    Handler handler = new SmsCountDownHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_sms);
        findViewById();
        initView();
    }

    @Override
    protected void findViewById() {
        context = this;
        new TitleBar(this, "手机验证", 2);
        phoneInput = (AutoClearEditText) findViewById(R.id.et_phone);
        codeInput = (AutoClearEditText) findViewById(R.id.et_code);
        verifiedCheckBox = (CheckBox) findViewById(R.id.check_verified);
        submitButton = (Button) findViewById(R.id.btn_submit);

        // Disabling clicks keeps the box display-only; it becomes checked only when the typed code
        // matches.
        verifiedCheckBox.setClickable(false);
        submitButton.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        // Both fields use the phone keypad, so the code is expected to be numeric.
        phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
        codeInput.setInputType(InputType.TYPE_CLASS_PHONE);
        // 60,000 ms total with 1,000 ms intervals gives 60 ticks before the timer finishes.
        countDownTimer = new SmsCountDownTimer(SettingSmsActivity.this, 60000, 1000);
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        verifiedCheckBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });

        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The check runs only when the length is exactly 5, for example on typing the
                // fifth digit or on deleting from six digits back to five.
                if (codeInput.getText().length() == 5) {
                    if (isPhoneValid()) {
                        if (codeInput.getText().toString().equals(verifyCode)) {
                            verifiedCheckBox.setChecked(true);
                        } else {
                            DisplayToast("验证码错误");
                        }
                    } else {
                        DisplayToast("手机验证失败");
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * An empty field gives a toast and false; a non-empty value rejected by
     * ListViewUtils.isMobileNumber gives false with no toast here, and the caller then shows the
     * failure message.
     */
    final Boolean isPhoneValid() {
        Boolean state = true;
        if (phoneInput.getText().length() > 0) {
            if (!ListViewUtils.isMobileNumber(phoneInput.getText().toString()))
                state = false;
        } else {
            DisplayToast("请输入手机号");
            state = false;
        }
        return state;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // The entered number must be non-empty and equal to boundPhone, and a null
                // boundPhone always falls through to the else toast.
                if (phoneInput.getText().length() > 0 && phoneInput.getText().toString().equals(boundPhone)) {
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        // The countdown starts before the task is launched, so it runs whether or
                        // not the request succeeds.
                        countDownTimer.start();
                        new SmsVerifyCodeTask(SettingSmsActivity.this, 2).execute();
                    } else {
                        ToastUtils.showToast(context, "网络异常,请检查网络");
                    }
                } else {
                    DisplayToast("绑定手机号码已变更");
                }
                break;
        }
    }
}
