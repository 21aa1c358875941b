/*
 * Collects a phone number and SMS code, then either registers a new account or binds the phone to
 * a third-party login, depending on the integer extra accesstype read in onCreate. Clicks go
 * through onclick. Sending a code first opens IdentifyingCodePopup, and the getData callback
 * issues the send request. Each MemberRequest call gets the shared handler plus a what code: 12/15
 * for sending a code, 10/13 for register/bind, 17 for the profile. handleMessage dispatches on
 * those codes. A successful register or bind stores the uid, fetches the profile, copies it into
 * static AppTools fields, sends refresh broadcasts and finishes.
 */
package com.daltafen.aolaigo.ui.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.event.count.AnalyticsFacade;
import com.daltafen.aolaigo.ui.home.popup.IdentifyingCodeCallback;
import com.daltafen.aolaigo.ui.home.popup.IdentifyingCodePopup;
import com.daltafen.aolaigo.ui.me.LoginActivity;
import com.daltafen.aolaigo.ui.me.MyProtocol;
import com.daltafen.aolaigo.ui.me.bean.Personal;
import com.daltafen.aolaigo.ui.me.bean.PersonalInfoBean;
import com.daltafen.aolaigo.ui.me.bean.ValidCodeBean;
import com.daltafen.aolaigo.ui.member.request.MemberRequest;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.CommonUtils;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.daltafen.aolaigo.view.AutoClearEditText;

import me.grantland.widget.AutofitTextView;

import org.greenrobot.eventbus.EventBus;

/**
 * 注册页面，非注册入口进入时用于绑定手机号。
 */
public class RegisterActivity extends BaseActivity implements IdentifyingCodeCallback {

    /**
     * Values compared against the accesstype extra. Only ACCESS_REGISTER is tested directly, so
     * ACCESS_BIND or any other value, including the -1 default, takes the bind path.
     */
    public static final int ACCESS_REGISTER = 0x000;
    public static final int ACCESS_BIND = 0x001;

    @BindView(R.id.s_back)
    TextView mBackBtn;
    @BindView(R.id.login_btn)
    TextView mAccessLoginBtn;
    @BindView(R.id.textView_content)
    TextView mTitle;
    @BindView(R.id.edt_regist_phone)
    AutoClearEditText mRegistPhone;
    @BindView(R.id.edt_regist_vwd)
    AutoClearEditText mRegistVCode;
    @BindView(R.id.tv_verify_code)
    AutofitTextView mSendVCode;
    @BindView(R.id.next_btn)
    Button mNextBtn;
    @BindView(R.id.register_agreement_btn)
    TextView mAgreementBtn;


    /**
     * Phone and code as last read from the inputs. getData sends phone, so it holds the trimmed
     * value from the verify-code click unless a next_btn click has overwritten it since.
     */
    private String phone;
    private String vCode;

    /**
     * Sent with the bind request; both stay empty strings unless loginway is "1".
     */
    private String openId = "";
    private String loginType = "";

    /**
     * Created during field initialisation on the main thread, so replies are handled on the UI
     * thread and may touch views. The what values it switches on are the ones passed to each
     * MemberRequest call in this class.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 短信验证码发送结果（注册 / 绑定）
                case 12:
                case 15:

                    // Cases 12 and 15 share one path. Error "0" means the code went out, so the
                    // 60-second countdown starts and the popup closes. Any other non-empty error
                    // is shown as a toast, and an empty error does nothing.
                    ValidCodeBean codeBean = (ValidCodeBean) msg.obj;
                    String error = codeBean.getError();
                    if (!TextUtils.isEmpty(error)) {
                        if ("0".equals(error)) {
                            codeBean.getData();
                            countDownTimer.start();
                            codeDialog.dismiss();
                        } else {
                            Toast.makeText(RegisterActivity.this, codeBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                // 注册 / 绑定手机号结果
                case 10:
                case 13:
                    // Register uses what 10 and bind uses 13, and both reach this branch. On error
                    // "0", register takes the uid even when it is empty, while bind keeps the
                    // existing UID if the reply's uid is empty. The uid and login flag are saved
                    // before the profile is requested with what 17. The server message is toasted
                    // whatever the result.
                    ValidCodeBean data = (ValidCodeBean) msg.obj;
                    String code = data.getError();
                    if (!TextUtils.isEmpty(code) && "0".equals(code)) {
                        String uid = data.getData().getUid();
                        if (accessType == ACCESS_REGISTER) {
                            AppTools.UID = uid;
                        } else {
                            if (!TextUtils.isEmpty(uid)) {
                                AppTools.UID = uid;
                            }
                        }
                        PreferenceUtil.getInstance(getBaseContext()).setUid(AppTools.UID);
                        PreferenceUtil.getInstance(getBaseContext()).setLogin(true);
                        MemberRequest.getPersonalInfo(getBaseContext(), handler, 17, true);
                    }
                    DisplayToast(data.getMsg());
                    break;

                // 个人信息结果
                case 17:
                    PersonalInfoBean usBean = (PersonalInfoBean) msg.obj;
                    String err = usBean.getError();
                    if (!TextUtils.isEmpty(err)) {
                        if ("0".equals(err)) {

                            Personal uBean = usBean.getData();
                            if (uBean != null) {

                                // Label priority is tel, then email, then nickname; the real name
                                // survives only when all three are empty. Example: name "A", tel
                                // and email empty, nickname "N" gives "N".
                                String uName = "";

                                if (!TextUtils.isEmpty(uBean.getName())) {
                                    uName = uBean.getName();
                                }
                                if (!TextUtils.isEmpty(uBean.getTel_no())) {
                                    uName = uBean.getTel_no();
                                } else if (!TextUtils.isEmpty(uBean.getEmail())) {
                                    uName = uBean.getEmail();
                                } else if (!TextUtils.isEmpty(uBean.getNick_name())) {
                                    uName = uBean.getNick_name();
                                }

                                // Reports the chosen label to analytics before the static session
                                // fields are filled.
                                AnalyticsFacade.loginAccount(uName);

                                // Fills the static AppTools session fields from the profile, with
                                // NAME taking the label chosen above rather than the raw name.
                                AppTools.NICK_NAME = uBean.getNick_name();
                                AppTools.NAME = uName;
                                AppTools.ICONIMG = uBean.getIco_img();
                                AppTools.VIPLV = uBean.getViply();
                                AppTools.EMAIL = uBean.getEmail();
                                AppTools.TEL = uBean.getTel_no();
                                AppTools.PSWLV = uBean.getSecurity_lv();
                                AppTools.SCORE = uBean.getScore();
                                AppTools.sex = uBean.getSex();
                                AppTools.birthday = uBean.getBirthday();
                                AppTools.LOGIN = true;
                                // The broadcasts and any setResult run before finish(), so the
                                // caller receives the result code set there.
                                sendLoginBroadcasts();
                                Toast.makeText(getBaseContext(), "你好" + uBean.getNick_name(), Toast.LENGTH_SHORT).show();

                                // Posts the string "0" on the default EventBus, then closes the
                                // screen.
                                EventBus.getDefault().post("0");
                                finish();

                            }

                        } else {

                            // On a non-zero error only the message is shown. The uid and login
                            // flag saved in case 10/13 stay in place.
                            DisplayToast(usBean.getMsg());
                        }
                    }

                    break;
            }
        }
    };

    /**
     * Set once in onCreate from the accesstype extra (default -1). It is read by the back button,
     * next_btn, the reply handler and getData.
     */
    private int accessType;

    @Override
    protected void findViewById() {
    }

    @Override
    protected void initView() {
    }

    /**
     * 60-second countdown with 1-second ticks, started only after a code send succeeds. onTick
     * shows whole seconds by integer division, e.g. 45999 ms shows "45秒后重新获取". It keeps the button
     * disabled until onFinish re-enables it.
     */
    CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mSendVCode.setText(millisUntilFinished / 1000 + "秒后重新获取");
            mSendVCode.setEnabled(false);
        }

        @Override
        public void onFinish() {
            mSendVCode.setText("获取验证码");
            mSendVCode.setEnabled(true);

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The view binder routes clicks on the four clickable views here.
     */
    @OnClick({R.id.s_back, R.id.next_btn, R.id.login_btn, R.id.tv_verify_code})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.s_back:
                // In bind mode, leaving clears the in-memory UID and the stored login flag, so
                // backing out of binding leaves the user logged out. Register mode just closes.
                if (accessType == ACCESS_REGISTER) {
                    finish();
                } else {
                    AppTools.UID = "";
                    PreferenceUtil.getInstance(getBaseContext()).setLogin(false);
                    finish();
                }


                break;
            case R.id.next_btn:

                // Inputs are read untrimmed here, replacing the trimmed phone stored by the
                // verify-code click.
                vCode = mRegistVCode.getText().toString();
                phone = mRegistPhone.getText().toString();

                // Register sends what 10. Bind also sends loginType and openId and uses what 13.
                // Both replies reach the same handler branch.
                if (accessType == ACCESS_REGISTER) {

                    if (checkInput()) {
                        MemberRequest.registerByCode(this,
                                phone, vCode, handler, 10, true);

                    }
                } else {
                    if (checkInput()) {
                        MemberRequest.bindThirdPartyAccount(this,
                                phone, vCode, loginType, openId, handler, 13, true);
                    }
                }


                break;
            case R.id.login_btn:
                startActivity(new Intent(this, LoginActivity.class));
                break;
            case R.id.tv_verify_code:
                // A non-empty, valid phone is needed before the popup opens. codeDialog is kept so
                // the handler can dismiss it once the code is sent. The inner break leaves the
                // switch directly.
                phone = mRegistPhone.getText().toString().trim();
                if (!TextUtils.isEmpty(phone)) {
                    if (CommonUtils.isMobileNumber(phone)) {

                        codeDialog = IdentifyingCodePopup.create(RegisterActivity.this);
                        codeDialog.show3(view);
                        break;
                    } else {
                        DisplayToast("您输入的手机号格式不对！");
                    }
                } else {

                    DisplayToast("手机号不能为空！");
                }
                break;
        }


    }

    private IdentifyingCodePopup codeDialog;

    /**
     * Checks in order: phone present, phone format, code present. It toasts only the first failure
     * and returns true only when all three pass. Example: a valid phone with an empty code returns
     * false and shows "验证码不能为空！".
     */
    private boolean checkInput() {

        boolean rsBp = false;
        if (TextUtils.isEmpty(phone)) {

            DisplayToast("手机号码不能为空！");
        } else {
            if (CommonUtils.isMobileNumber(phone)) {

                if (TextUtils.isEmpty(vCode)) {

                    DisplayToast("验证码不能为空！");
                } else {
                    rsBp = true;
                }
            } else {

                DisplayToast("您输入的手机号格式不对！");
            }
        }

        return rsBp;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        // -1 when the extra is absent, which falls into the bind branch below.
        accessType = getIntent().getIntExtra("accesstype", -1);

        // Register mode shows the agreement line and login link; bind mode hides both and changes
        // the titles.
        if (accessType == ACCESS_REGISTER) {
            mTitle.setText("注册");
            mNextBtn.setText("注册");
            mAgreementBtn.setVisibility(View.VISIBLE);
            mAccessLoginBtn.setVisibility(View.VISIBLE);

            setAgreementText();
        } else {
            String loginWay = getIntent().getStringExtra("loginway");
            if (!TextUtils.isEmpty(loginWay)) {
                // Only loginway "1" reads openid and logintype. "0", other values or a missing
                // extra leave both at their empty-string initial values for the bind request.
                switch (loginWay) {
                    case 0 + "":
                        break;
                    case 1 + "":
                        openId = getIntent().getStringExtra("openid");
                        loginType = getIntent().getStringExtra("logintype");
                        break;
                }

            }
            mTitle.setText("绑定手机号");
            mNextBtn.setText("绑定手机号");
            mAgreementBtn.setVisibility(View.GONE);
            mAccessLoginBtn.setVisibility(View.GONE);

        }

    }

    /**
     * Builds the agreement line from one string. indexOf finds 《 at index 5, so characters 0–5 are
     * grey, and index 5 to the end (length 15) form a link that opens MyProtocol with data
     * "regist". The UnderlineSpan override colours that range red and turns its underline off.
     */
    private void setAgreementText() {
        String commentString = "注册即同意《示例商城会员协议》";
        int FirstLen = commentString.indexOf(("《"));

        SpannableString ss = new SpannableString(commentString);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.lightgrey)), 0, FirstLen,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(getBaseContext(), MyProtocol.class).putExtra(
                        "data", "regist"));

            }
        }, FirstLen, commentString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(
                        R.color.main_color_red));
                ds.setUnderlineText(false);
            }
        }, FirstLen, commentString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is needed for the ClickableSpan to receive taps.
        mAgreementBtn.setMovementMethod(LinkMovementMethod
                .getInstance());
        mAgreementBtn.setText(ss);
    }

    /**
     * Always sends the three refresh broadcasts. The type extra from the launching intent then
     * picks one more step: result 1, the coupon broadcast, or result 12. A missing or unknown type
     * adds nothing.
     */
    private void sendLoginBroadcasts() {

        sendBroadcast(new Intent("recommand_action"));
        sendBroadcast(new Intent("h5refreshaction"));
        sendBroadcast(new Intent("overdue_coupon"));
        String type = getIntent().getStringExtra("type");

        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case "start_activity":
                    setResult(1);
                    break;
                case "coupon_act":
                    sendBroadcast(new Intent("getcouponaction"));
                    break;
                case "channel_activity":
                    setResult(12);
                    break;

            }
        }

    }

    /**
     * IdentifyingCodeCallback method taking the two values from the popup. Register mode calls
     * submitPassword with type 1 and what 12; otherwise resetPassword is called with what 15. Both
     * use the phone stored by the last click that read it.
     */
    @Override
    public void getData(String vCode, String imageCode) {

        if (accessType == ACCESS_REGISTER) {
            MemberRequest.submitPassword(this,
                    vCode, imageCode, 1, phone, handler, 12, true);
        } else {

            MemberRequest.resetPassword(this,
                    vCode, imageCode, phone, handler, 15, true);
        }
    }
}
