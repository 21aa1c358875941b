/*
 * Shows a retrieve form with a phone field, a code field and a locally drawn captcha image; the
 * next button's logic is delegated to RetrieveNextClickListener, which receives this activity.
 * findViewById must run before initView, because initView attaches listeners to the views found
 * there.
 */
package com.daltafen.aolaigo.ui.personal;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.utils.TitleBar;
import com.daltafen.aolaigo.view.AutoClearEditText;
import com.daltafen.aolaigo.view.CaptchaManager;

public class RetrieveActivity extends BaseActivity {

    private Button bt_next;

    AutoClearEditText phone_input, et_num;

    String phone_num;

    String num;

    int type;

    Context context;

    ImageView captcha_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retrieve);
        context = RetrieveActivity.this;
        findViewById();
        initView();
    }

    @Override
    protected void findViewById() {
        new TitleBar(this, getString(R.string.retrieve), false);

        phone_input = (AutoClearEditText) findViewById(R.id.et_retrieve_phone);
        et_num = (AutoClearEditText) findViewById(R.id.et_num);
        captcha_img = (ImageView) findViewById(R.id.captcha_img);

        bt_next = (Button) findViewById(R.id.btn_submit);

    }

    @Override
    protected void initView() {

        captcha_img.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap replaces the image with a newly generated captcha from the shared
                // CaptchaManager instance.
                captcha_img.setImageBitmap(CaptchaManager.getInstance().createBitmap());
            }
        });

        bt_next.setOnClickListener(new RetrieveNextClickListener(this));
    }


    @Override
    protected void onResume() {
        // The captcha is regenerated on every resume, so coming back to this screen shows a fresh
        // one.
        captcha_img.setImageBitmap(CaptchaManager.getInstance().createBitmap());
        super.onResume();
    }

}
