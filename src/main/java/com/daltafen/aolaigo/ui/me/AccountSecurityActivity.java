/*
 * Shows the account's security state from static AppTools values: a password strength image, and
 * the bound phone and email. The change-password row can always be tapped. The phone and email
 * rows get click listeners only when the matching value is empty, and then open
 * SettingChangeActivity in phone or email mode. onCreate binds views before initView, because
 * initView writes to them.
 */
package com.daltafen.aolaigo.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.ui.me.bean.Personal;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.TitleBarHelper;
import com.daltafen.aolaigo.utils.ImageUrlUtils;

/**
 * 账户安全
 */
public class AccountSecurityActivity extends BaseActivity implements View.OnClickListener {

    private ImageView passwordLevelImage;
    private TextView telText, emailText;
    private RelativeLayout bindTelLayout, bindEmailLayout;
    private Personal personal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_security);
        findViewById();
        initView();
    }

    @Override
    protected void findViewById() {
        passwordLevelImage = (ImageView) findViewById(R.id.psw_lv);
        telText = (TextView) findViewById(R.id.tel_txt);
        emailText = (TextView) findViewById(R.id.email_txt);
        // Kept local because only its click listener is needed, and that listener is set right
        // here.
        RelativeLayout mChangePswLayout = (RelativeLayout) findViewById(R.id.change_psw_layout);
        bindTelLayout = (RelativeLayout) findViewById(R.id.binding_tel_layout);
        bindEmailLayout = (RelativeLayout) findViewById(R.id.binding_email_layout);
        mChangePswLayout.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        TitleBarHelper titleBarHelper = new TitleBarHelper(this, getString(R.string.account_security), 2);
        titleBarHelper.getHomeIcon().setVisibility(View.INVISIBLE);
        // "1", "2" and "3" select the low, middle and high images; for example "2" shows the
        // middle image. Any other value clears the background, so no level is shown.
        if (AppTools.PSWLV.equals("1")) {
            passwordLevelImage.setBackgroundResource(R.drawable.img_my_security_low);
        } else if (AppTools.PSWLV.equals("2")) {
            passwordLevelImage.setBackgroundResource(R.drawable.img_my_security_middle);

        } else if (AppTools.PSWLV.equals("3")) {
            passwordLevelImage.setBackgroundResource(R.drawable.img_my_security_high);
        } else {
            passwordLevelImage.setBackground(null);
        }
        // An empty phone shows red "unbound" text, and only then does the row get a listener; a
        // bound phone shows formatPhone's text, and tapping its row does nothing.
        if (AppTools.TEL.equals("")) {
            telText.setTextColor(getResources().getColor(R.color.light_red));
            telText.setText(getString(R.string.account_unbounded));
            bindTelLayout.setOnClickListener(this);
        } else {
            telText.setTextColor(getResources().getColor(R.color.lightgrey));
            telText.setText(ImageUrlUtils.formatPhone(AppTools.TEL));
        }

        // Same rule as the phone row: the email row is clickable only when no email is bound.
        if (AppTools.EMAIL.equals("")) {
            emailText.setTextColor(getResources().getColor(R.color.light_red));
            emailText.setText(getString(R.string.account_unbounded));
            bindEmailLayout.setOnClickListener(this);
        } else {
            emailText.setTextColor(getResources().getColor(R.color.lightgrey));
            emailText.setText(ImageUrlUtils.formatEmail(AppTools.EMAIL));
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.change_psw_layout:
                // Opened through BaseActivity's openActivity helper with no extras.
                openActivity(ChangePswActivity.class);
                break;
            case R.id.binding_tel_layout:
                // SettingChangeActivity picks its mode from the "data" extra, "phone" or "email".
                Intent intent = new Intent(this, SettingChangeActivity.class);
                intent.putExtra("data", "phone");
                startActivity(intent);
                break;
            case R.id.binding_email_layout:
                Intent i = new Intent(this, SettingChangeActivity.class);
                i.putExtra("data", "email");
                startActivity(i);
                break;
        }
    }
}
