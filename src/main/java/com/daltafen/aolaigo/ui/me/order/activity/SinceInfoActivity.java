/*
 * Lets the user enter the name and phone number for picking up an order, prefilled from the
 * sinceAddress extra, and returns them joined by a full-width comma with result code 1 once they
 * pass validation.
 */
package com.daltafen.aolaigo.ui.me.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.ui.me.coupon.view.KeyboardHeightObserver;
import com.daltafen.aolaigo.utils.CommonUtils;
import com.daltafen.aolaigo.utils.TitleBarHelper;

/**
 * 自提信息录入
 */
public class SinceInfoActivity extends BaseActivity implements View.OnClickListener {

    private EditText nameInput;

    private EditText phoneInput;

    private Button confirmButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.since_info_layout);
        findViewById();
        initView();
    }

    @Override
    protected void findViewById() {
        nameInput = ((EditText) findViewById(R.id.since_name_value));
        phoneInput = ((EditText) findViewById(R.id.since_phone_value));
        confirmButton = ((Button) findViewById(R.id.since_confirm));
        new TitleBarHelper(SinceInfoActivity.this, "自提信息", 2).getHomeIcon().setVisibility(View.INVISIBLE);
        confirmButton.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        String sinceAddress = getIntent().getStringExtra("sinceAddress");
        String name = "";
        String phone = "";
        if (!TextUtils.isEmpty(sinceAddress)) {
            // The value is split on the full-width comma. For "A，B" the name is A and the phone is
            // B, parts after the second are ignored, and a value with no such comma leaves both
            // fields empty.
            String[] split = sinceAddress.split("，");
            if (split.length >= 2) {
                name = split[0];
                phone = split[1];
            }
        }
        nameInput.setText(name);
        phoneInput.setText(phone);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.since_confirm:
                // Checks run in order: empty name, empty phone, then CommonUtils.isPhoneNumber.
                // The first failure shows a toast and keeps the screen open.
                if (TextUtils.isEmpty(nameInput.getText().toString())) {
                    Toast.makeText(SinceInfoActivity.this, "请输入姓名！", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(phoneInput.getText().toString())) {
                    Toast.makeText(SinceInfoActivity.this, "请输入手机号码！", Toast.LENGTH_SHORT).show();
                } else if (!CommonUtils.isPhoneNumber(phoneInput.getText().toString())) {
                    Toast.makeText(SinceInfoActivity.this, "请输入正确的手机号码！", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent();
                    // Uses the same name-comma-phone format that initView parses, so the result
                    // can be passed back in as sinceAddress.
                    intent.putExtra("sinceAddress",nameInput.getText().toString()+"，"+ phoneInput.getText().toString());
                    setResult(1,intent);

                    // The keyboard is hidden before finishing so it does not stay over the
                    // previous screen.
                    KeyboardHeightObserver.hideKeyboardFromActivity(SinceInfoActivity.this);
                    finish();
                }
                break;
        }
    }
}
