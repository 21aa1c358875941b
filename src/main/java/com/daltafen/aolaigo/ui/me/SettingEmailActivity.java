/*
 * Binds an email address to the account in two server round trips: first a request for a
 * verification code, then the address submitted with the code the user typed. Text watchers gate
 * the controls. A valid address enables the code checkbox and is recorded in pendingEmail, and a
 * non-empty code enables the next button. Both requests go through SendCodeTask, which posts in
 * the background, leaves the raw reply in the shared response field and maps it to a message code
 * for handler. The handler shows toasts or, on a successful binding, returns to MainActivity,
 * while CodeCountDown locks the checkbox for sixty seconds after each request starts.
 */
package com.daltafen.aolaigo.ui.me;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.bean.PostValue;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.ui.MainActivity;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.CommonUtils;
import com.daltafen.aolaigo.utils.HttpRequest2;
import com.daltafen.aolaigo.utils.NetworkUtils;
import com.daltafen.aolaigo.utils.TitleBarHelper;
import com.daltafen.aolaigo.utils.ToastUtils2;
import com.daltafen.aolaigo.view.AutoClearEditText;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 绑定邮箱
 *
 */
public class SettingEmailActivity extends BaseActivity implements View.OnClickListener {
    private AutoClearEditText emailEdit, codeEdit;
    private CheckBox codeCheckBox;
    private Button nextButton;
    private Context context;
    private CodeCountDown countDownTimer;
    /**
     * pendingEmail holds the last text that passed isEmailValid; response is written on the
     * background thread by postRequest and read back in handleResponse; errorMessage carries the
     * server's msg text to the handler.
     */
    private String pendingEmail, response, errorMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_email);
        findViewById();
        initView();
    }

    @Override
    protected void findViewById() {
        context = this;
        new TitleBarHelper(this, "邮箱验证", 2);
        emailEdit = (AutoClearEditText) findViewById(R.id.register_name_edt);
        codeEdit = (AutoClearEditText) findViewById(R.id.register_verification_edt);
        codeCheckBox = (CheckBox) findViewById(R.id.register_verification_cb);
        nextButton = (Button) findViewById(R.id.next_btn);

        // Stays unclickable until the email watcher sees a valid address, so no code can be
        // requested for empty or malformed input.
        codeCheckBox.setClickable(false);
        nextButton.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        codeEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        // Sixty seconds in one-second ticks; the same instance is restarted for every request.
        countDownTimer = new CodeCountDown(60000, 1000);

        emailEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit; isEmailValid also toasts a prompt whenever the field
                // becomes empty, for example after the last character is deleted.
                if (isEmailValid()) {
                    pendingEmail = emailEdit.getText().toString();
                    codeCheckBox.setClickable(true);
                    codeCheckBox.setBackgroundResource(R.drawable.register_cb_check);
                } else {
                    // Resets the label, which the countdown may have replaced with a seconds count
                    // or the retry text.
                    codeCheckBox.setText("获取验证码");
                    codeCheckBox.setBackgroundResource(R.drawable.register_cb_default);
                    codeCheckBox.setClickable(false);
                }
            }
        });

        codeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Only the checked transition sends a request; CodeCountDown.onFinish unchecks the
                // box, so that call does nothing here and the next tap can check it again.
                if (isChecked) {
                    if (NetworkUtils.isConnected(context)) {
                        // The timer starts before the task, so onTick locks the box while the
                        // request is in flight.
                        countDownTimer.start();
                        new SendCodeTask(1).execute();
                    } else {
                        ToastUtils2.showToast(context, "网络异常,请检查网络");
                    }
                }
            }

        });

        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Rechecked on each code edit: the button is enabled only when both the email and
                // the code are non-empty.
                if (TextUtils.isEmpty(emailEdit.getText()) || TextUtils.isEmpty(codeEdit.getText())) {
                    nextButton.setEnabled(false);
                } else {
                    nextButton.setEnabled(true);
                }
            }
        });
    }

    /**
     * Drives the lock and label of the code checkbox; it is created in initView on the UI thread,
     * so its callbacks can touch the views.
     */
    class CodeCountDown extends CountDownTimer {

        // 参数 millisInFuture ： The number of millis in the future from the call
        // to start() until the countdown is done and onFinish() is called.
        // countDownInterval : The interval along the way to receive
        // onTick(long) callbacks.
        public CodeCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            codeCheckBox.setText("重新获取验证码");
            codeCheckBox.setClickable(true);
            // Unchecking lets the next tap produce a checked change again, and so a fresh code
            // request.
            codeCheckBox.setChecked(false);
            codeCheckBox.setBackgroundResource(R.drawable.register_cb_check);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            codeCheckBox.setClickable(false);
            codeCheckBox.setBackgroundResource(R.drawable.register_cb_default);
            // Integer division floors the remainder: 45300 ms left shows 45.
            codeCheckBox.setText(millisUntilFinished / 1000 + "秒后重新获取");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.next_btn:
                // The address must still match pendingEmail; an edit that leaves the field
                // non-empty but invalid keeps the older valid value there, so the mismatch toast
                // is shown instead of a submission.
                if (emailEdit.getText().length() > 0 && emailEdit.getText().toString().equals(pendingEmail)) {
                    if (NetworkUtils.isConnected(context)) {
                        // Restarting the timer locks the code checkbox during the submission too.
                        countDownTimer.start();
                        new SendCodeTask(2).execute();
                    } else {
                        ToastUtils2.showToast(context, "网络异常,请检查网络");
                    }
                } else {
                    DisplayToast("绑定邮箱已变更");
                }
                break;

            default:
                break;
        }
    }

    // 校验邮箱格式，为空时提示输入
    private Boolean isEmailValid() {
        if (emailEdit.getText().length() > 0) {
            if (!CommonUtils.isEmail(emailEdit.getText().toString())) {
                return false;
            } else {
                return true;
            }
        } else {
            DisplayToast("请输入邮箱号");
            return false;
        }
    }

    /**
     * Performs one request: actionType 1 asks for a code and any other value submits the binding.
     * onPreExecute reads the fields on the UI thread, doInBackground posts, and onPostExecute
     * hands the result to handleResponse.
     */
    class SendCodeTask extends AsyncTask<Void, Void, String> {

        int actionType = 1;// 1 ：获取验证码 2：提交绑定
        PostValue postValue;

        @Override
        protected String doInBackground(Void... params) {
            return postRequest(params);
        }

        @Override
        protected void onPostExecute(String result) {
            handleResponse(result);
        }

        public SendCodeTask(int actionType) {
            this.actionType = actionType;

        }

        protected String postRequest(Void... params) {
            // Stores the reply in the activity field as well as returning it, because
            // handleResponse reads that field.
            response = HttpRequest2.post(postValue, AppTools.personal_path);

            return response;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (actionType == 1) {
                // The second number differs between requests: 6 here for a code, 7 below for
                // binding, which also sends the typed code and a true flag.
                postValue = new PostValue(4, 6, emailEdit.getText().toString());
            } else {
                postValue = new PostValue(4, 7, emailEdit.getText().toString(), codeEdit.getText().toString(), true);
            }

        }

        protected void handleResponse(String response) {
            try {
                // A null, empty or "-500" reply is reported as a timeout without being parsed.
                if (SettingEmailActivity.this.response == null || SettingEmailActivity.this.response.equals("")
                        || SettingEmailActivity.this.response.equals("-500")) {
                    handler.sendEmptyMessage(-2);
                } else {
                    JSONObject res = new JSONObject(SettingEmailActivity.this.response);
                    String error = res.optString("error");
                    errorMessage = res.optString("msg");
                    // Success is the string "0" under error. A missing key makes optString return
                    // an empty string, which counts as a failure and is shown with msg, itself
                    // empty when absent.
                    if (error.equals("0")) {
                        if (actionType == 1) {
                            handler.sendEmptyMessage(-3);
                        } else {
                            handler.sendEmptyMessage(1);
                        }
                    } else {
                        handler.sendEmptyMessage(-1);
                    }

                }

            } catch (JSONException e) {
                // A reply that is not a JSON object sends no message, so the user sees no toast.
                e.printStackTrace();
            }

            super.onPostExecute(response);
        }

    }

    /**
     * Built on the activity's UI-thread looper; what is 1 for bound, -1 for a server error, -2 for
     * a timeout and -3 for code sent.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:
                    DisplayToast("邮箱绑定成功！");
                    finish();
                    // finish() only schedules closing, so these remaining steps still run and the
                    // bound address is kept in AppTools.EMAIL.
                    AppTools.EMAIL = emailEdit.getText().toString();
                    startActivity(new Intent(context, MainActivity.class));
                    // Sent after MainActivity is started; receivers of this action get flag 3.
                    sendBroadcast(new Intent("com.daltafen.aolaigo.SET_TAB_POSITION").putExtra("flag", 3));
                    break;
                case -1:
                    DisplayToast(errorMessage);
                    break;
                case -2:
                    DisplayToast("请求超时");
                    break;
                case -3:
                    DisplayToast("验证码已发送");
                    break;
                default:
                    break;

            }
            super.handleMessage(msg);
        }

    };

}
