/*
 * Lets a logged-in user change the login password using three password fields, a show-password
 * checkbox and a save button. A watcher on each field re-evaluates whether save is enabled, and
 * the new-password watcher also swaps a strength background based on length. Tapping save
 * validates the trimmed entries locally, then sends the change request. If the server replies with
 * error "0", a dialog sends the user to LoginActivity and wipes the stored credentials and the
 * session values held in AppTools. findViewById must run before initView and before any watcher
 * fires, since all of them read the fields it assigns.
 */
package com.daltafen.aolaigo.ui.me;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.request.CustomResponseHandler;
import com.daltafen.aolaigo.request.RequstClient;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.daltafen.aolaigo.utils.TitleBarHelper;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.daltafen.aolaigo.utils.CommonUtils;
import com.daltafen.aolaigo.utils.ToastUtils2;
import com.daltafen.aolaigo.utils.NetworkUtils;
import com.daltafen.aolaigo.view.AutoClearEditText;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class ChangePswActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Assigned in findViewById; the watchers and the save handler read them directly.
     */
    private AutoClearEditText originalPswEt,  newPswEt ,newPswConfirmEt;
    private Button saveButton;

    /**
     * 密码是否可见
     */
    private CheckBox checkPwd;

    /**
     * Set at the start of findViewById and used for network checks, dialogs, preferences and the
     * login intent.
     */
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_psw);
        // The no-argument findViewById and initView are this class's BaseActivity hooks, called
        // here in that order.
        findViewById();
        initView();
    }

    @Override
    protected void findViewById() {
        context=ChangePswActivity.this;
        originalPswEt = (AutoClearEditText) findViewById(R.id.original_psw);
        newPswEt = (AutoClearEditText) findViewById(R.id.new_psw);
        newPswConfirmEt=(AutoClearEditText) findViewById(R.id.new_psw1);

        // Each watcher is given its own field so afterTextChanged can tell from the id which one
        // changed.
        originalPswEt.addTextChangedListener(new PasswordTextWatcher(originalPswEt));
        newPswEt.addTextChangedListener(new PasswordTextWatcher(newPswEt));
        newPswConfirmEt.addTextChangedListener(new PasswordTextWatcher(newPswConfirmEt));

        checkPwd = (CheckBox) findViewById(R.id.check_pwd);
        checkPwd.setOnClickListener(this);

        saveButton = (Button) findViewById(R.id.save);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    String originalPsw = originalPswEt.getText().toString().trim();
                    String newPsw = newPswEt.getText().toString().trim();
                    String newPswConfirm = newPswConfirmEt.getText().toString().trim();

                    // The checks run in this order and stop at the first failure: the new password
                    // must pass CommonUtils.isValidPassword, must differ from the original and
                    // must equal the confirmation. For example, new "abc123" with original
                    // "abc123" shows the same-as-original toast even if the confirmation also
                    // differs.
                    if(!CommonUtils.isValidPassword(newPsw)) {
                        DisplayToast("密码需包含字母与数字并且长度至少为6");
                    }else if(newPsw.equals(originalPsw)){
                        DisplayToast("新密码不能与原密码相同");
                    }else if(!newPsw.equals(newPswConfirm)){
                        DisplayToast("新密码与重复新密码不一致");
                    }else{
                        if (NetworkUtils.isNetworkAvailable(context)) {
                            // Validation uses the trimmed text, but the request sends the
                            // untrimmed field contents.
                            RequstClient.doChangePassword(originalPswEt.getText().toString(), newPswEt.getText().toString(), new CustomResponseHandler(ChangePswActivity.this) {
                                @Override
                                public void onSuccess(int statusCode, Header[] headers, String content) {
                                    super.onSuccess(statusCode, headers, content);
                                    // A null or empty body is reported as a failed submit; a body
                                    // that is not JSON only prints the exception, so the user sees
                                    // nothing.
                                    if (content != null && !content.equals("")) {
                                        try {
                                            JSONObject object = new JSONObject(content);
                                            // optString gives an empty string for a missing key,
                                            // so only an explicit "0" counts as success; any other
                                            // value shows the server's msg.
                                            if (object.optString("error").equals("0")) {
                                                new AlertDialog.Builder(context).setMessage("密码修改成功，请重新登录")
                                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                // Logs the user out locally: LoginActivity is
                                                                // started, the saved login flag, name and password
                                                                // are cleared, the static session values in AppTools
                                                                // are reset, and this screen finishes.
                                                                startActivity(new Intent(context, LoginActivity.class));
                                                                PreferenceUtil.getInstance(context).setLogin(false);
                                                                PreferenceUtil.getInstance(context).setName("");
                                                                PreferenceUtil.getInstance(context).setPsw("");
                                                                AppTools.UID = "";
                                                                AppTools.LOGINTYPE = 0;
                                                                AppTools.NAME = "";
                                                                AppTools.SCORE="0";
                                                                AppTools.ICONIMG="";
                                                                finish();
                                                            }
                                                        })
                                                        .create()
                                                        .show();
                                            } else {
                                                DisplayToast(object.optString("msg"));
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        DisplayToast("网络异常，提交失败");
                                    }
                                }
                            });
                        } else {
                            ToastUtils2.showToast(context, "网络异常,请检查网络");
                        }
                    }
            }
        });

    }

    @Override
    protected void initView() {
        // Sets the title bar text and hides its home icon.
        new TitleBarHelper(this, "修改登录密码", 1).getHomeIcon().setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.check_pwd:
                // The same checkbox state is applied to all three fields, so they show or hide
                // their text together.
                ImageUrlUtils.applyPasswordVisibility(checkPwd,newPswEt);
                ImageUrlUtils.applyPasswordVisibility(checkPwd,newPswConfirmEt);
                ImageUrlUtils.applyPasswordVisibility(checkPwd,originalPswEt);
                break;
        }
    }

    /**
     * One instance per password field; only afterTextChanged does any work.
     */
    class PasswordTextWatcher implements TextWatcher {
        private View watchedView;

        public PasswordTextWatcher(View watchedView) {
            this.watchedView = watchedView;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            switch (watchedView.getId()) {
                case R.id.original_psw:
                    updateSubmitState();
                    break;
                case R.id.new_psw:
                    updateSubmitState();
                    // Length picks the strength background: under 6 gets none, 6 to 8 gets
                    // psw_lv1, 9 to 11 gets psw_lv2, and 12 or more gets psw_lv3. For example, 10
                    // characters falls in the third branch and shows psw_lv2. This length counts
                    // spaces, unlike the trimmed check on save.
                    int psw = newPswEt.length();
                    if (psw < 6) {
                        newPswEt.setBackgroundResource(0);
                    } else if (psw >= 6 && psw <= 8) {
                        newPswEt.setBackgroundResource(R.drawable.psw_lv1);
                    } else if (psw > 8 && psw < 12) {
                        newPswEt.setBackgroundResource(R.drawable.psw_lv2);
                    } else if (psw >= 12) {
                        newPswEt.setBackgroundResource(R.drawable.psw_lv3);
                    }
                    break;
                case R.id.new_psw1:
                    updateSubmitState();
                    break;
            }
        }

        public void updateSubmitState() {
            // Save is enabled only while all three fields hold text; a field with only spaces
            // counts as filled here and is caught later by the trimmed checks on tap.
            if (!TextUtils.isEmpty(originalPswEt.getText()) && !TextUtils.isEmpty(newPswEt.getText())&& !TextUtils.isEmpty(newPswConfirmEt.getText())) {
                saveButton.setEnabled(true);
            } else {
                saveButton.setEnabled(false);
            }
        }
    }
}
