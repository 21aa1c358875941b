/*
 * Moves the account to a new phone number in three steps: an image code, an SMS code and a submit.
 * Each resume downloads a fresh image code on a background task. The fetch button sends the phone
 * and image code through MemberRequest, and the submit button sends the phone and SMS code after
 * local checks. Both requests report back through the shared handler, tagged MSG_SEND_CODE or
 * MSG_SUBMIT, with a ConmentBean in msg.obj. A successful code request starts a 60-second
 * countdown that keeps the fetch button disabled. A successful submit stores the new number in
 * AppTools.TEL and opens MainActivity two seconds later.
 */
package com.daltafen.aolaigo.ui.me;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.jpush.JpushAliasManager;
import com.daltafen.aolaigo.ui.MainActivity;
import com.daltafen.aolaigo.ui.member.request.MemberRequest;
import com.daltafen.aolaigo.ui.zone.bean.ConmentBean;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.CommonUtils;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.OkHttpClient;

import java.io.IOException;
import java.io.InputStream;

import me.grantland.widget.AutofitTextView;

/**
 * @DESC: 手机号变更
 */
public class ChangePhoneNumberActivity extends BaseActivity {
    @BindView(R.id.current_bind_phone)
    TextView mCurrentBindPhone;
    @BindView(R.id.input_phone_et)
    EditText mInputNewPhoneEt;
    @BindView(R.id.input_img_code_et)
    EditText mInputImageCodeEt;
    @BindView(R.id.code_img_ib)
    ImageButton mImageCodeBtn;
    @BindView(R.id.input_verify_code_et)
    EditText mInputVerifyCodeEt;
    @BindView(R.id.code_msg_ib)
    AutofitTextView mFetchCodeBtn;
    @BindView(R.id.submit_tv)
    TextView mSubmitBtn;
    @BindView(R.id.title_back)
    TextView mBack;

    /**
     * Handler message codes. 1 and 2 tag the two request replies, and -3 and -4 are handled the
     * same way, by enabling the button and starting the countdown.
     */
    private static final int MSG_IDLE = 0;
    private static final int MSG_SEND_CODE = MSG_IDLE + 1;
    private static final int MSG_SUBMIT = MSG_IDLE + 2;
    private static final int MSG_COUNTDOWN_START = -3;
    private static final int MSG_COUNTDOWN_RESET = -4;

    // inner handler
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SEND_CODE:// 获取验证码
                    ConmentBean conmentBean = (ConmentBean) msg.obj;
                    String error = conmentBean.getError();
                    if (!TextUtils.isEmpty(error) && "0".equals(error)) {
                        // The fetch button was disabled in onClick and stays disabled until the
                        // countdown's onFinish enables it. On failure it is enabled at once and
                        // the server's msg is shown.
                        countDownTimer.start();
                    } else {
                        mFetchCodeBtn.setEnabled(true);
                        DisplayToast(conmentBean.getMsg());
                    }
                    break;
                case MSG_SUBMIT:// 点击提交
                    ConmentBean submitBean = (ConmentBean) msg.obj;
                    String submitError = submitBean.getError();
                    if (!TextUtils.isEmpty(submitError) && "0".equals(submitError)) { //提交成功
                        // AppTools.TEL takes the new number, which onCreate shows as the current
                        // binding the next time this screen opens.
                        AppTools.TEL = mInputNewPhoneEt.getText().toString().trim();
                        DisplayToast("手机号码变更成功");
                        final Handler handler = ChangePhoneNumberActivity.this.handler;
                        // Uses the same field handler; MainActivity opens with index "5", and this
                        // screen finishes 2000 ms after the success toast.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startActivity(new Intent(ChangePhoneNumberActivity.this, MainActivity.class)
                                        .putExtra("index", "5"));
                                finish();
                            }
                        }, 2000);
                    } else {
                        DisplayToast(submitBean.getMsg());
                    }
                    break;
                case MSG_COUNTDOWN_RESET:
                case MSG_COUNTDOWN_START:
                    mFetchCodeBtn.setEnabled(true);
                    countDownTimer.start();
                    break;
            }
        }
    };

    /**
     * Counts 60 s in 1 s steps. Each tick shows the whole seconds left, for example 59000 ms left
     * gives 59 followed by the seconds suffix.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mFetchCodeBtn.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            mFetchCodeBtn.setText("获取验证码");
            mFetchCodeBtn.setEnabled(true);
        }
    };

    @OnFocusChange(value = {R.id.input_phone_et, R.id.input_img_code_et, R.id.input_verify_code_et})
    public void onFocusChange(View v, boolean hasFocus) {
        String phone;
        String imageCode;
        String verifyCode;
        switch (v.getId()) {
            case R.id.input_phone_et: // 手机号
                if (!hasFocus) {
                    phone = mInputNewPhoneEt.getText().toString().trim();
                    if (TextUtils.isEmpty(phone)) {
                        DisplayToast("手机号不能为空！");
                    } else if (!CommonUtils.isPhoneNumber(phone)) {
                        DisplayToast("请填写正确的手机号码！");
                    }
                }
                break;
            case R.id.input_img_code_et: // 图形验证码
                if (!hasFocus) {
                    imageCode = mInputImageCodeEt.getText().toString().trim();
                    if (TextUtils.isEmpty(imageCode)) {
                        DisplayToast("图形验证码不能为空！");
                    }
                }
                break;
            case R.id.input_verify_code_et: // 手机验证码
                if (!hasFocus) {
                    verifyCode = mInputVerifyCodeEt.getText().toString().trim();
                    if (TextUtils.isEmpty(verifyCode)) {
                        DisplayToast("手机号验证码不能为空！");
                    }
                }
                break;
        }
    }

    @OnClick(value = {R.id.code_msg_ib, R.id.submit_tv, R.id.title_back, R.id.code_img_ib})
    public void onClick(View v) {
        String mPhone;
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;

            case R.id.code_img_ib:
                loadImageCode();
                break;

            case R.id.code_msg_ib: // 获取验证码
                // The button is disabled before the request and stays so while a reply is awaited.
                // Only the image code is checked here, and the phone is sent without validation.
                // An empty image code enables the button again.
                mFetchCodeBtn.setEnabled(false);
                mPhone = mInputNewPhoneEt.getText().toString().trim();
                String imageCode = mInputImageCodeEt.getText().toString().trim();
                if (!TextUtils.isEmpty(imageCode)) {
                    MemberRequest.verifyName(this, mPhone, imageCode, handler, MSG_SEND_CODE, false);
                } else {
                    mFetchCodeBtn.setEnabled(true);
                    DisplayToast("请填写图形验证码！");
                }
                break;

            case R.id.submit_tv: // 提交
                mPhone = mInputNewPhoneEt.getText().toString().trim();
                String verifyCode = mInputVerifyCodeEt.getText().toString().trim();
                // Only the phone and SMS code are sent. The image code is checked for presence but
                // not passed.
                if (validateInput(mPhone, verifyCode)) {
                    MemberRequest.updatePhone(this, mPhone, verifyCode, handler, MSG_SUBMIT, true);
                }
                break;
        }
    }

    // 验证信息
    private boolean validateInput(String phone, String verifyCode) {
        boolean isValidated = false;
        if (TextUtils.isEmpty(phone)) {
            DisplayToast("手机号不能为空！");
        } else if (!CommonUtils.isPhoneNumber(phone)) {
            DisplayToast("请填写正确的手机号码！");
        } else if (TextUtils.isEmpty(mInputImageCodeEt.getText().toString().trim())) {
            DisplayToast("图形验证码不能为空！");
        } else if (TextUtils.isEmpty(verifyCode)) {
            DisplayToast("短信验证码不能为空！");
        } else {
            isValidated = true;
        }
        return isValidated;
    }

    // on create
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone_number);
        // Binding must follow setContentView so the annotated views exist, since mCurrentBindPhone
        // is used right after.
        ButterKnife.bind(this);
        mCurrentBindPhone.setText("当前绑定的手机号为：" + AppTools.TEL);
    }

    // on resume
    @Override
    protected void onResume() {
        super.onResume();
        // A new image code is fetched on every resume, both the first one after onCreate and each
        // return to this screen.
        loadImageCode();
    }

    // 获取图形验证码
    private void loadImageCode() {
        // The name parameter is AppTools.IMEI, or the JPush registration id when IMEI is empty.
        String path = AppTools.VALID_CODE_URL;
        // imei码可能为空
        if (!TextUtils.isEmpty(AppTools.IMEI)) {
            path += "?name=" + AppTools.IMEI;
        } else {
            path += "?name=" + JpushAliasManager.getRegistrationId(this);
        }
        new ImageCodeTask().execute(path);
    }

    @SuppressLint("StaticFieldLeak")
    class ImageCodeTask extends AsyncTask<String, Bitmap, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... params) {
            return downloadBitmap(params);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            showImageCode(bitmap);
        }

        /**
         * Uses only params[0]. It returns null when the call throws IOException or the body can't
         * be decoded as an image, and that null reaches setImageBitmap.
         */
        protected Bitmap downloadBitmap(String... params) {
            Bitmap bitmap = null;
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder().url(params[0]).build();
            try {
                Response response = client.newCall(request).execute();
                if (response != null && response.body() != null) {
                    InputStream in = response.body().byteStream();
                    bitmap = BitmapFactory.decodeStream(in);
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
            return bitmap;

        }

        protected void showImageCode(Bitmap bitmap) {
            mImageCodeBtn.setImageBitmap(bitmap);
        }
    }
}
