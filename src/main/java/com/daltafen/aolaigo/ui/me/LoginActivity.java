/*
 * Runs the login screen, which offers three ways to sign in. A two-tab TabLayout chooses between
 * password login and phone-plus-code login, and third-party login goes through UMShareAPI (WEIXIN)
 * or QqLoginHelper. Password login sends the raw server reply to doLogin("0", ...). Third-party
 * identities, from authListener or a local "qqlogin" broadcast, are posted by loginInto, whose
 * reply reaches doLogin("1", ...); both paths then call getPersonalData. Code login goes through
 * MemberRequest, with replies routed to mHandler by what-codes 10, 11 and 12. Every successful
 * path fills the static AppTools user fields, sends refresh broadcasts and finishes the activity,
 * and shared fields such as openId, loginUName and mPhoneNums carry input between handlers and
 * callbacks.
 */
package com.daltafen.aolaigo.ui.me;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daltafen.aolaigo.BaseApplication;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.adapter.MyspinnerAdapter;
import com.daltafen.aolaigo.bean.RspBodyBaseBean;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.event.count.AnalyticsFacade;
import com.daltafen.aolaigo.jpush.JpushAliasManager;
import com.daltafen.aolaigo.request.CustomResponseHandler;
import com.daltafen.aolaigo.request.HttpRequest;
import com.daltafen.aolaigo.request.RequstClient;
import com.daltafen.aolaigo.storage.AccountDao;
import com.daltafen.aolaigo.ui.category.gooddetail.appkefu.XiaonengKefuApi;
import com.daltafen.aolaigo.ui.category.search.request.SearchFactory;
import com.daltafen.aolaigo.ui.home.RegisterActivity;
import com.daltafen.aolaigo.ui.home.bean.NotificationBean;
import com.daltafen.aolaigo.ui.home.popup.IdentifyingCodeCallback;
import com.daltafen.aolaigo.ui.home.popup.IdentifyingCodePopup;
import com.daltafen.aolaigo.ui.member.request.MemberRequest;
import com.daltafen.aolaigo.ui.me.bean.Personal;
import com.daltafen.aolaigo.ui.me.bean.PersonalInfoBean;
import com.daltafen.aolaigo.ui.me.bean.ValidCodeBean;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.CommonUtils;
import com.daltafen.aolaigo.utils.DialogUtils;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.daltafen.aolaigo.utils.Logger;
import com.daltafen.aolaigo.utils.NetworkUtils;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.daltafen.aolaigo.utils.PushHelper;
import com.daltafen.aolaigo.utils.ToastUtils2;
import com.daltafen.aolaigo.view.AutoClearEditText;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.grantland.widget.AutofitTextView;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登陆界面
 */
public class LoginActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, IdentifyingCodeCallback
{

    /**
     * Clicking this opens RegisterActivity with accesstype 0, as handled in onClick.
     */
    @BindView(R.id.login_access_register)
    TextView mAccessRegist;
    @BindView(R.id.login_back)
    TextView mLoginBack;

    /**
     * Visible only while tab 1 is selected; onTabSelected hides it for tab 0 and shows
     * mLayoutPswdLogin instead.
     */
    @BindView(R.id.layout_quick_login)
    LinearLayout mLayoutQuickLogin;
    @BindView(R.id.layout_pswd_login)
    LinearLayout mLayoutPswdLogin;
    /** Tablayout */
    @BindView(R.id.segment_switch)
    TabLayout mSegmentSwitch;

    // 快速登录有关
    @BindView(R.id.edt_quick_login_phone)
    AutoClearEditText mQuickPhone;
    /**
     * Doubles as the countdown display: countDownTimer rewrites its text every second and keeps it
     * disabled until the timer finishes.
     */
    @BindView(R.id.tv_get_verify_code)
    AutofitTextView mGetVcode;
    @BindView(R.id.edt_quick_login_vwd)
    AutoClearEditText mQuickVwd;

    //密码登录有关
    @BindView(R.id.login_name_edt)
    AutoClearEditText mLoginUserName;
    /**
     * Passed to DialogUtils.showEditTextDropdown as the view the recent-name dropdown is shown
     * against.
     */
    @BindView(R.id.name_layout)
    LinearLayout name_layout;
    @BindView(R.id.login_name_more_btn)
    ImageView mMoreName;
    // 密码是否可见
    @BindView(R.id.iv_see_pswd)
    ImageView mPswdVisible;
    @BindView(R.id.login_pswd_edt)
    AutoClearEditText mLoginUserPswd;
    /** 忘记密码 */
    @BindView(R.id.forget_pwd)
    TextView mForgetPswd;

    // 登陆按钮
    @BindView(R.id.login_btn)
    Button mLoginBtn;

    //微信，QQ
    @BindView(R.id.login_wechat)
    TextView mLoginWechat;
    @BindView(R.id.login_qq)
    TextView mLoginQQ;
    /**
     * Obtained and initialised in onCreate, then used by the QQ click, fed activity results in
     * onActivityResult and logged out in onDestroy.
     */
    private QqLoginHelper qqLoginFactory;//QQ登录
    private ProgressDialog dialog;

    /**
     * A single ButterKnife handler serves all nine listed views and tells them apart by view ID.
     */
    @OnClick
            ({R.id.login_back, R.id.login_access_register, R.id.login_name_more_btn, R.id.iv_see_pswd,
              R.id.tv_get_verify_code, R.id.forget_pwd, R.id.login_btn, R.id.login_wechat, R.id.login_qq})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            // 返回
            case R.id.login_back:
                finish();
                break;
            // 注册
            case R.id.login_access_register:
                Intent intent = new Intent(this, RegisterActivity.class);
                intent.putExtra("accesstype", 0);
                startActivity(intent);
                break;
            // 下拉查看信息
            case R.id.login_name_more_btn:
                // Recent names are reloaded from AccountDao on every tap, so entries deleted in an
                // earlier dropdown stay gone; if none are stored, no dropdown appears.
                cacheNames = service.loadRecentNames("5");
                if (!cacheNames.isEmpty())
                {
                    final MyspinnerAdapter adapter = new MyspinnerAdapter(this, cacheNames);
                    adapter.setOnDeleteListener(new MyspinnerAdapter.OnDeleteListener()
                    {
                        // The account is deleted from the store using the name at this position
                        // before the same position is removed from the list, so the name is read
                        // while the index still points to it.
                        @Override public void onDelete(int position)
                        {
                            service.deleteAccount(cacheNames.get(position));
                            cacheNames.remove(position);
                            adapter.notifyDataSetChanged();
                        }
                    });
                    DialogUtils.showEditTextDropdown(this, mLoginUserName, adapter, name_layout);
                }
                break;

            // 密码是否可见
            case R.id.iv_see_pswd:
                // isOpen starts false, so the first tap reveals the password and the next one
                // hides it again.
                isOpen = isOpen ? false : true;
                hideOrShowPWD(isOpen, mLoginUserPswd);
                break;
            // 获取验证码
            case R.id.tv_get_verify_code:
                // The number is kept in mPhoneNums because getData later sends it together with
                // the code typed into the popup.
                mPhoneNums = mQuickPhone.getText().toString().trim();
                if (TextUtils.isEmpty(mPhoneNums))
                {
                    DisplayToast("手机号不能为空！");
                }
                else if (CommonUtils.isPhoneNumber(mPhoneNums))
                {
                    // The popup reports the entered code back through getData, since this activity
                    // is its IdentifyingCodeCallback; the reference is kept so handler case 12 can
                    // dismiss it.
                    mPopupWindowImp = IdentifyingCodePopup.create(this);
                    mPopupWindowImp.show3(view);
                }
                else
                {
                    DisplayToast("您输入的手机号格式不对！");
                }
                break;
            //忘记密码
            case R.id.forget_pwd:
                openActivity(RetrieveActivity.class);
                break;
            // 登录
            case R.id.login_btn:
                // selectPositon follows the selected tab: 0 runs password login and 1 runs code
                // login; any other value does nothing.
                switch (selectPositon)
                {
                    case SELECT_POSITION_ZERO:
                        loginByPswd();
                        break;
                    case SELECT_POSITION_ONE:
                        loginByPhone();
                        break;
                }
                break;
            // 微信登陆
            case R.id.login_wechat:
                // The WEIXIN package must be installed; a fresh UMShareConfig with
                // isNeedAuthOnGetUserInfo(true) is set before getPlatformInfo, and the outcome
                // arrives in authListener.
                if (ImageUrlUtils.isAppInstalled(this,"com.tencent.mm"))
                {
                    UMShareConfig config = new UMShareConfig();
                    config.isNeedAuthOnGetUserInfo(true);
                    UMShareAPI.get(this).setShareConfig(config);
                    UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
                }
                else {DisplayToast("亲,微信没有安装~~");}

                break;
            // qq登陆
            case R.id.login_qq:
                // Only starts the QQ login; its data comes back through onActivityResult and the
                // local "qqlogin" broadcast that broadcastReceiver hands to loginInto.
                if (ImageUrlUtils.isAppInstalled(this,"com.tencent.mobileqq"))
                qqLoginFactory.login();
                else{DisplayToast("亲,QQ没有安装~~");}
                break;
        }
    }
    /**
     * 快速登录
     */
    private void loginByPhone()
    {
        // Both fields are trimmed and checked by isEmpty; on success the request is sent with
        // what-code 10, so its reply is handled in mHandler case 10.
        identifying_code = mQuickVwd.getText().toString().trim();
        mPhoneNums = mQuickPhone.getText().toString().trim();
        if (isEmpty())
        {
            MemberRequest.loginByCode(this, mPhoneNums, identifying_code, mHandler, 10, true);
        }

    }

    /**
     * Returns true only when the input is usable: a non-empty phone that passes
     * CommonUtils.isPhoneNumber and a non-empty code. Otherwise it shows the message for the first
     * failing check and returns false. For example, an empty phone only reports the phone message,
     * even if the code is empty too.
     */
    private boolean isEmpty()
    {
        boolean isfalse = false;
        if (TextUtils.isEmpty(mPhoneNums))
        {
            DisplayToast("手机号码不能为空！");
        }
        else if (!CommonUtils.isPhoneNumber(mPhoneNums))
        {
            DisplayToast("您输入的手机号格式不对！");
        }
        else if (TextUtils.isEmpty(identifying_code))
        {
            DisplayToast("验证码不能为空！");
        }
        else
            {
                isfalse = true;
            }
        return isfalse;
    }

    /**
     * 密码登录
     */
    private void loginByPswd()
    {
        // Both values are trimmed here, so surrounding spaces never reach the server; the stored
        // loginUName and loginPswd are reused by doLogin for the account list and preferences.
        loginPswd = mLoginUserPswd.getText().toString().trim();
        loginUName = mLoginUserName.getText().toString().trim();
        if(loginUName.length() == 0)
        {
            DisplayToast("用户名不能为空");
        }else if(loginPswd.length() == 0)
        {
            DisplayToast("密码不能为空");
        }else
        {
            // The request is only sent when NetworkUtils reports a connection; otherwise the user
            // just sees a toast and nothing changes.
            if(NetworkUtils.isNetworkAvailable(LoginActivity.this))
            {
                RequstClient.doLogin2(LoginActivity.this,loginUName,loginPswd,new CustomResponseHandler(LoginActivity.this)
                {

                    @Override public void onSuccess(int statusCode, Header[] headers, String content)
                    {
                        super.onSuccess(statusCode, headers, content);
                        // "0" tells doLogin that this reply comes from password login.
                        doLogin("0",content);
                    }
                });
            }else {
                DisplayToast("网络异常,登陆失败");
            }
        }
    }
    /**
     * With a non-empty action and an intent, the third-party fields are first overwritten from the
     * intent's "sqlogin" bundle. The authListener path passes null and "", so the values it just
     * set are used as they are. The request map always carries the fixed cmd/opt keys plus the
     * identity, and SearchFactory.initParam is applied before appchannel and loginType are added.
     */
    private void loginInto(Intent intent,String action)
    {
        if (!TextUtils.isEmpty(action)&&intent!=null)
        {
            Bundle bundleExtra = intent.getBundleExtra("sqlogin");
            openId = bundleExtra.getString("openId");
            nickname = bundleExtra.getString("nickname");
            headimgurl = bundleExtra.getString("headimgurl");
            loginType = bundleExtra.getString("loginType");
        }

        HashMap<String,String> map = new HashMap<>();
        map.put("cmd","3");
        map.put("opt","2");
        map.put("openId",openId);
        // Only the sent copy is encoded; the raw nickname is what gets saved to preferences below.
        map.put("nickname", ImageUrlUtils.encodeNickname(nickname));
        map.put("headimgurl",headimgurl);
        SearchFactory.initParam(map);
        map.put("appchannel", ImageUrlUtils.getAppChannel(getBaseContext()));
        map.put("loginType",loginType);
        HttpRequest<String> hr = new HttpRequest<>();
        // The reply goes to doLogin(String), which forwards it as a third-party login.
        hr.requestData(getBaseContext(),AppTools.personal_path,map,true,new HttpRequest.Callback() {
            @Override
            public void refreshData(String content) {
                Logger.getInstance().verbose("requestGetData: content ==== " + content);
                doLogin(content);
            }
        });
        // This runs right after the request is started, not when it answers, so preferences hold
        // this identity even if the login is refused; a later password login clears it in doLogin.
        PreferenceUtil.getInstance(getBaseContext()).saveLoginConfig(openId,nickname,headimgurl,loginType);
    }
    /**
     * Wraps doLogin with type "1", the third-party branch.
     */
    public void doLogin(String msg)
    {
        doLogin("1",msg);
    }

    /**
     * These third-party identity fields are filled either by authListener or by loginInto from the
     * broadcast bundle, then read when the request is built and when RegisterActivity is opened.
     */
    private String gender;
    private String headimgurl;
    private String openId;
    private String nickname;
    private String identifying_code;
    /**
     * Holds the quick-login phone number from the last "get code" or login tap; getData sends it
     * with the verification code.
     */
    private String mPhoneNums;
    private String loginType;
    private BaseApplication application;
    private IdentifyingCodePopup mPopupWindowImp;
    /**
     * Entered credentials saved for doLogin, which records the name in AccountDao and preferences
     * after a successful password login.
     */
    private String loginUName;
    private String loginPswd;//用户名和密码
    /**
     * Replaced on every dropdown tap and shared with the delete listener, which removes entries
     * from it by position.
     */
    private ArrayList<String> cacheNames = new ArrayList<>();
    /**
     * Created in onCreate; stores recent login names with a time, and these feed the dropdown.
     */
    private AccountDao service;
    /**
     * onComplete copies only the keys "openid", "name", "gender" and "iconurl" from the platform
     * data and ignores any others. A key that is missing leaves the earlier field value in place.
     */
    UMAuthListener authListener = new UMAuthListener()
    {
        @Override
        public void onStart(SHARE_MEDIA platform)
        {
            //授权开始的回调
        }
        @Override public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data)
        {
            // This type code is sent as loginType and passed to RegisterActivity if the account
            // has no phone bound.
            loginType = "12";
            for (Map.Entry<String,String> entry : data.entrySet())
            {
                if ("openid".equals(entry.getKey()))
                {
                    openId = entry.getValue();
                }
                else if ("name".equals(entry.getKey()))
                {
                    nickname = entry.getValue();
                }
                else if ("gender".equals(entry.getKey()))
                {
                    gender = entry.getValue();
                }
                else if ("iconurl".equals(entry.getKey()))
                {
                    headimgurl = entry.getValue();
                }
            }
            // A null intent and an empty action make loginInto skip the bundle and use the fields
            // filled above.
            loginInto(null,"");
        }

        @Override public void onError(SHARE_MEDIA platform, int action, Throwable t)
        {
            Toast.makeText(getBaseContext(), "失败：" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override public void onCancel(SHARE_MEDIA platform, int action)
        {
            Toast.makeText(getBaseContext(), "取消了", Toast.LENGTH_LONG).show();
        }
    };
    /**
     * Runs 60000 ms in 1000 ms ticks, and each tick shows the whole seconds left; for example,
     * 45000 ms left shows "45秒后重新获取". It is started only by handler case 12 after a code is sent
     * successfully.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000,1000)
    {
        @Override public void onTick(long millisUntilFinished)
        {
            mGetVcode.setText(millisUntilFinished / 1000 + "秒后重新获取");
            mGetVcode.setEnabled(false);
        }

        @Override public void onFinish()
        {
            mGetVcode.setText("获取验证码");
            mGetVcode.setEnabled(true);
        }
    };

    /**
     * Equal to the tab positions used in initTabLayout, so tab.getPosition() can be compared with
     * them directly.
     */
    private static final int SELECT_POSITION_ZERO = 0;
    private static final int SELECT_POSITION_ONE = 1;
    private int selectPositon = SELECT_POSITION_ZERO;
    private boolean isOpen = false;
    /**
     * Both actions are registered for the local receiver in onCreate, but broadcastReceiver only
     * acts on QQLOGIN_ACTION.
     */
    public static final String QQLOGIN_ACTION = "qqlogin";
    public static final String WXLOGIN_ACTION = "wxlogin";

    /**
     * Receives replies posted by MemberRequest. The what-code picks the case, and each case casts
     * msg.obj to the bean type its request produces.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler()
    {
        @Override public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            switch (msg.what)
            {
                // Code-login reply. When error is "0" and data is present, it stores the uid,
                // binds push aliases and then requests personal info with code 11. When error is
                // "0" but data is null, nothing happens. Any other error shows the server's msg.
                case 10:
                    ValidCodeBean validCodeBean0 = (ValidCodeBean) msg.obj;
                    String error0 = validCodeBean0.getError();
                    String msg0 = validCodeBean0.getMsg();
                    if (!TextUtils.isEmpty(error0) && "0".equals(error0))
                    {
                        ValidCodeBean.DataBean data0 = validCodeBean0.getData();
                        if (data0 != null)
                        {
                            // The sequence is incremented before setAlias, so each alias call is
                            // given a new sequence number.
                            JpushAliasManager.sequence++;
                            AppTools.UID = data0.getUid();
                            PreferenceUtil.getInstance(getBaseContext()).put("uid", data0.getUid());
                            PushHelper.bindAlias(AppTools.UID, LoginActivity.this);
                            JpushAliasManager.getInstance().setAlias(LoginActivity.this, JpushAliasManager.sequence, AppTools.UID);
                            XiaonengKefuApi.getInstance().login();

                            // The login flag is set before the profile fetch, so it stays set even
                            // if case 11 then reports an error.
                            PreferenceUtil.getInstance(LoginActivity.this).setLogin(true);
                            MemberRequest.getPersonalInfo(getBaseContext(), mHandler, 11, false);
                        }
                    }
                    else
                        {
                            DisplayToast(msg0);
                        }

                    break;
                // Personal-info reply. An empty error string leaves the screen unchanged, "0" with
                // data finishes the login, and any other error shows msg.
                case 11:
                    PersonalInfoBean personalInfoBean = (PersonalInfoBean) msg.obj;
                    String error = personalInfoBean.getError();
                    String msg1 = personalInfoBean.getMsg();
                    if (!TextUtils.isEmpty(error))
                    {
                        if ("0".equals(error))
                        {
                            Personal data = personalInfoBean.getData();
                            if (data != null)
                            {
                                // Later checks win over name: tel_no first, then email, then
                                // nick_name. For example, with name "abc", an empty tel_no and a
                                // non-empty email, the email is used. name is kept only when the
                                // other three are empty.
                                String name = "";
                                if (!TextUtils.isEmpty(data.getName()))
                                {
                                    name = data.getName();
                                }
                                if (!TextUtils.isEmpty(data.getTel_no()))
                                {
                                    name = data.getTel_no();
                                }
                                else if (!TextUtils.isEmpty(data.getEmail()))
                                {
                                    name = data.getEmail();
                                }
                                else if (!TextUtils.isEmpty(data.getNick_name()))
                                {
                                    name = data.getNick_name();
                                }
                                //登录统计上报
                                AnalyticsFacade.loginAccount(name);




                                // Same cache fields as setCacheUserBaseInfo, but here sex and
                                // birthday come from the bean rather than from raw JSON.
                                AppTools.NICK_NAME = data.getNick_name();
                                AppTools.NAME = name;
                                AppTools.ICONIMG = data.getIco_img();
                                AppTools.VIPLV = data.getViply();
                                AppTools.EMAIL = data.getEmail();
                                AppTools.TEL = data.getTel_no();
                                AppTools.PSWLV = data.getSecurity_lv();
                                AppTools.SCORE = data.getScore();
                                AppTools.sex = data.getSex();
                                AppTools.birthday = data.getBirthday();
                                AppTools.LOGIN = true;
                                // Runs before finish, because a setResult made inside it only
                                // reaches the caller if it is set before the activity finishes.
                                relateActivityBroadcastOrCallback();
                                Toast.makeText(getBaseContext(), "你好" + data.getNick_name(), Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        }
                        else
                            {
                                DisplayToast(msg1);
                            }
                    }
                    break;
                // Reply to sending the verification code. Success starts the 60 s countdown and
                // closes the popup, while failure shows the server message and leaves the popup
                // open.
                case 12:
                    ValidCodeBean codeBean = (ValidCodeBean) msg.obj;
                    String error2 = codeBean.getError();
                    if (!TextUtils.isEmpty(error2))
                    {
                        if ("0".equals(error2))
                        {
                            countDownTimer.start();
                            mPopupWindowImp.dismiss();
                        }
                        else
                            {
                                Toast.makeText(LoginActivity.this, codeBean.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                    }
                    break;
            }
        }
    };

    /**
     * Empty because views are bound by ButterKnife in onCreate.
     */
    @Override protected void findViewById()
    {

    }

    @Override protected void initView()
    {

    }

    /**
     * setContentView must come before ButterKnife.bind so the bound views exist. The EventBus and
     * local receiver registrations made here are undone in onDestroy.
     */
    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);// eventbus 注册
        service = new AccountDao(LoginActivity.this);
        dialog = new ProgressDialog(this);
        dialog.setMessage("加载中...");
        // Exceptions from QQ setup are printed and swallowed, so the screen still opens.
        try
        {
            qqLoginFactory = QqLoginHelper.getInstance();
            qqLoginFactory.init(this);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        initTabLayout();

        //注册广播接收者 action为qq  wechat
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WXLOGIN_ACTION);
        intentFilter.addAction(QQLOGIN_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, intentFilter);
    }
    /**
     * Only QQLOGIN_ACTION is passed on, and loginInto then expects the intent to carry a "sqlogin"
     * bundle.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver()
    {
        @Override public void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();
            if (QQLOGIN_ACTION.equals(action))loginInto(intent,action);
        }
    };

    /**
     * Tab 0 is selected as it is added, before the listener is attached, so onTabSelected does not
     * fire for it; which panel shows first is left to the layout's initial visibility.
     */
    private void initTabLayout()
    {
        TabLayout.Tab loginMode = mSegmentSwitch.newTab().setText("账号密码登录");
        mSegmentSwitch.addTab(loginMode, 0, true);

        TabLayout.Tab quickLogin = mSegmentSwitch.newTab().setText("手机快捷登录");
        mSegmentSwitch.addTab(quickLogin, 1, false);
        mSegmentSwitch.addOnTabSelectedListener(this);
    }

    /**
     * Besides switching panels, this stores the position the login button reads; the "forget
     * password" link is shown only with the password panel.
     */
    @Override public void onTabSelected(TabLayout.Tab tab)
    {
        selectPositon = tab.getPosition();
        switch (selectPositon)
        {
            case SELECT_POSITION_ZERO:
                mLayoutQuickLogin.setVisibility(View.GONE);
                mLayoutPswdLogin.setVisibility(View.VISIBLE);
                mForgetPswd.setVisibility(View.VISIBLE);
                break;
            case SELECT_POSITION_ONE:
                mLayoutQuickLogin.setVisibility(View.VISIBLE);
                mLayoutPswdLogin.setVisibility(View.GONE);
                mForgetPswd.setVisibility(View.GONE);
                break;
        }
    }

    @Override public void onTabUnselected(TabLayout.Tab tab)
    {

    }

    @Override public void onTabReselected(TabLayout.Tab tab)
    {

    }

    /**
     * The isOpen parameter shadows the field. After the transformation method is swapped, the
     * cursor is moved back to the end of the text so typing continues where it was.
     */
    private void hideOrShowPWD(boolean isOpen, EditText editText)
    {
        if (isOpen)
        {
            mPswdVisible.setImageDrawable(getResources().getDrawable(R.drawable.btn_account_password_show));
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        else
            {
                mPswdVisible.setImageDrawable(getResources().getDrawable(R.drawable.btn_account_password_conceal));
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        editText.setSelection(editText.getText().length());
    }

    /**
     * Undoes the QQ login, the local receiver and the EventBus registration from onCreate; the
     * UMShareAPI instance is released after super.onDestroy.
     */
    @Override protected void onDestroy()
    {
        qqLoginFactory.logout();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        UMShareAPI.get(this).release();
    }

    /**
     * Forwards the result to both the QQ helper and UMShareAPI, so each one receives the result of
     * the login screen it opened.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        qqLoginFactory.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 登录管理
     *
     * @param logintype:登陆类型 0密码登陆 1第三方登陆
     * @param msg:返回文本
     */
    public void doLogin(String logintype,String msg)
    {
        // A reply that is empty or lacks the text "error" is treated as a network failure.
        // Otherwise the JSON is parsed: error "0" continues the login, and any other value shows
        // msg. For example, {"error":"1","msg":"x"} only shows "x".
        if (!TextUtils.isEmpty(msg) && msg.contains("error"))
        {
            try
            {
                JSONObject jb = new JSONObject(msg);
                String error = jb.optString("error");
                String messg = jb.optString("msg");
                if (error.equals("0"))
                {
                    // A successful password login clears the saved third-party identity stored by
                    // loginInto.
                    if("0".equals(logintype))PreferenceUtil.getInstance(LoginActivity.this).saveLoginConfig("","","","");//关闭第三方接口登录
                    String data = jb.optString("data");
                    JSONObject json = new JSONObject(data);
                    // getString throws if "mobile" is missing; the catch below only prints the
                    // exception, and no toast is shown.
                    String mobile = json.getString("mobile");
                    // Third-party login without a valid bound mobile sends the user to
                    // RegisterActivity with accesstype 1, the openId and the loginType, and leaves
                    // this screen open. With a valid mobile it binds aliases and loads the
                    // profile.
                    if ("1".equals(logintype))
                    {
                        AppTools.UID = json.getString("uid");
                        if (TextUtils.isEmpty(mobile)
                        || !CommonUtils.isPhoneNumber(mobile))
                        {
                            DisplayToast("亲，您还没有绑定手机号！");
                            // Clears the stored openId preference before handing the user to
                            // registration.
                            PreferenceUtil.getInstance(LoginActivity.this).put("openId","");
                            Intent intent0 = new Intent(getBaseContext(),RegisterActivity.class);
                            intent0.putExtra("loginway",logintype);
                            intent0.putExtra("accesstype",1);
                            intent0.putExtra("openid",!TextUtils.isEmpty(openId)?openId:"");
                            intent0.putExtra("logintype",!TextUtils.isEmpty(loginType)?loginType:"");
                            startActivity(intent0);
                        }
                        else
                            {
                                JpushAliasManager.sequence++;
                                PushHelper.bindAlias(AppTools.UID, LoginActivity.this);
                                JpushAliasManager.getInstance().setAlias(LoginActivity.this, JpushAliasManager.sequence, AppTools.UID);
                                getPersonalData();
                            }
                    }
                    else
                    {
                        AppTools.UID = json.getString("uid");
                        JpushAliasManager.sequence++;
                        // Name bookkeeping happens only when a name was typed, so the account list
                        // and preferences are skipped otherwise.
                        if (!TextUtils.isEmpty(loginUName))
                        {
                            PreferenceUtil.getInstance(LoginActivity.this).setName(loginUName);
                            // An existing name gets its time updated, and a new one is inserted;
                            // these rows are what loadRecentNames returns for the dropdown.
                            if (service.findAccountsByName(loginUName).size() > 0)
                            {
                                service.updateAccountTime(loginUName, RspBodyBaseBean.getTime());
                            }
                            else
                                {
                                    service.insertAccount(loginUName, RspBodyBaseBean.getTime());
                                }
                            if (!TextUtils.isEmpty(loginPswd))
                            {
                                PreferenceUtil.getInstance(LoginActivity.this).setPsw(loginPswd);
                            }
                            // LOGINTYPE is 1 for a phone-number name, 2 for an email and 3 for
                            // anything else.
                            if (CommonUtils.isPhoneNumber(loginUName))
                            {
                                AppTools.LOGINTYPE = 1;
                            }
                            else if (CommonUtils.isEmail(loginUName))
                            {
                                AppTools.LOGINTYPE = 2;
                                if (TextUtils.isEmpty(mobile) || !CommonUtils.isPhoneNumber(mobile))
                                {
                                    DisplayToast("亲，您还没有绑定手机号！");
                                    Intent intent0 = new Intent(getBaseContext(),RegisterActivity.class);
                                    intent0.putExtra("loginway",logintype);
                                    intent0.putExtra("accesstype",1);//填写手机号页面
                                    startActivity(intent0);
                                    // An email login without a valid mobile stops here, so
                                    // getPersonalData is never called and this screen stays open.
                                    return;
                                }
                                PushHelper.bindAlias(AppTools.UID, LoginActivity.this);
                                JpushAliasManager.getInstance().setAlias(LoginActivity.this, JpushAliasManager.sequence, AppTools.UID);
                            }
                            else
                                {
                                    AppTools.LOGINTYPE = 3;
                                }
                        }
                        // Reached by every password login that did not return early: the phone,
                        // other and no-name cases, plus email logins with a bound phone.
                        PushHelper.bindAlias(AppTools.UID, LoginActivity.this);
                        JpushAliasManager.getInstance().setAlias(LoginActivity.this, JpushAliasManager.sequence, AppTools.UID);
                        getPersonalData();
                    }

                }
                else
                    {
                        DisplayToast(messg);
                    }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        else
            {
                DisplayToast(getString(R.string.network_please_relogin));
            }
    }

    /**
     * The login flag is saved before the network check, so it is set even when no profile request
     * is sent.
     */
    private void getPersonalData()
    {
        //保存登陆状态
        PreferenceUtil.getInstance(LoginActivity.this).setLogin(true);
        if (NetworkUtils.isNetworkAvailable(LoginActivity.this))
        {

            RequstClient.doRequestPersonalInfo(new CustomResponseHandler(LoginActivity.this,false)
            {

                @Override public void onSuccess(int statusCode, Header[] headers, String content)
                {
                    super.onSuccess(statusCode, headers, content);
                    Logger.getInstance().verbose("requestGetData: content ==== " + content);
                    if (!TextUtils.isEmpty(content))
                    {
                        try
                        {
                            JSONObject jb = new JSONObject(content);
                            String error = jb.optString("error");
                            if (error.equals("0"))
                            {
                                String data = jb.optString("data");
                                JSONObject personal = new JSONObject(data);
                                // nick_name is optional and falls back to "", while the other
                                // seven keys use getString, so a missing one jumps to the outer
                                // catch and the screen stays open.
                                String nickname = "";
                                try
                                {
                                    nickname = personal.getString("nick_name");
                                }
                                catch (JSONException e)
                                {
                                    e.printStackTrace();
                                }
                                Personal person = new Personal(nickname, personal.getString("name"), personal.getString("icon_img"), personal.getString("score"), personal.getString("tel_no"), personal.getString("email"), personal.getString("viply"), personal.getString("security_lv"));
                                // The returned display name is the one reported to
                                // AnalyticsFacade.
                                String name = setCacheUserBaseInfo(personal, person);
                                //登录统计上报
                                AnalyticsFacade.loginAccount(name);

                                XiaonengKefuApi.getInstance().login();
                                relateActivityBroadcastOrCallback();
                                Toast toast = null;
                                toast = Toast.makeText(getBaseContext(), "你好" + person.getNick_name(), Toast.LENGTH_SHORT);
                                toast.show();
                                // Finishes only after the broadcasts and any setResult in
                                // relateActivityBroadcastOrCallback have run.
                                finish();

                            }
                            else
                                {

                                    ToastUtils2.showToast(getBaseContext(), jb.optString("msg"));
                                }
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }

                    }
                    else
                        {
                            ToastUtils2.showToast(getBaseContext(), "网络异常,请求超时");

                        }
                }
            });
        }
        else
            {
                ToastUtils2.showToast(LoginActivity.this, "网络异常,请检查网络");
            }
    }

    /**
     * 缓存用户信息
     */
    private String setCacheUserBaseInfo(
            JSONObject json, Personal person)
    {
        // The choice works the same way as handler case 11: a non-empty tel_no, then email, then
        // nick_name overrides name. For example, name "abc" with an empty tel_no and a non-empty
        // email yields the email. The chosen value is cached as AppTools.NAME and returned.
        String Uname = "";
        if (!person.getName().equals("") && person.getName() != null)
        {
            Uname = person.getName();
        }
        if (!person.getTel_no().equals("") && person.getTel_no() != null)
        {
            Uname = person.getTel_no();
        }
        else if (!person.getEmail().equals("") && person.getEmail() != null)
        {

            Uname = person.getEmail();
        }
        else if (!person.getNick_name().equals("") && person.getNick_name() != null)
        {
            Uname = person.getNick_name();
        }

        //缓存个人信息
        AppTools.NICK_NAME = person.getNick_name();
        AppTools.NAME = Uname;
        AppTools.ICONIMG = person.getIco_img();
        AppTools.VIPLV = person.getViply();
        AppTools.EMAIL = person.getEmail();
        AppTools.TEL = person.getTel_no();
        AppTools.PSWLV = person.getSecurity_lv();
        AppTools.SCORE = person.getScore();
        // Missing "sex" or "birthday" keys give "" through the optString defaults, rather than
        // throwing.
        AppTools.sex = json.optString("sex", "");
        AppTools.birthday = json.optString("birthday", "");
        AppTools.LOGIN = true;
        return Uname;

    }

    /**
     * 发送广播通告其他页面
     */
    private void relateActivityBroadcastOrCallback()
    {
        //通知推荐页刷新
        Intent intent = new Intent("recommand_action");
        // All three app-wide broadcasts are sent on every successful login, whatever screen
        // launched this one.
        sendBroadcast(intent);

        //H5 页面刷新
        Intent intent0 = new Intent("h5refreshaction");
        sendBroadcast(intent0);

        Intent intent5 = new Intent("overdue_coupon");
        sendBroadcast(intent5);
        // The launching intent's "type" extra adds caller-specific work: "start_activity" sets
        // result 1, "coupon_act" sends one more broadcast and "channel_activity" sets result 12. A
        // missing or unknown type adds nothing.
        String type = getIntent().getStringExtra("type");
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case "start_activity"://开屏页面
                    setResult(1);
                    break;
                case "coupon_act"://领取优惠券页面
                    Intent intent1 = new Intent("getcouponaction");
                    sendBroadcast(intent1);
                    break;
                case "channel_activity"://渠道页面
                    setResult(12);
                    break;
            }
        }

    }

    //软键盘回车键登录
    public void inputMethodEnterLogin()
    {
        // Enter on the soft keyboard always runs password login, whichever tab is selected.
        doLogin();
    }

    /**
     * Password login like loginByPswd, but the field text is not trimmed and the request uses
     * getBaseContext.
     */
    private void doLogin()
    {
        loginUName = mLoginUserName.getText().toString();
        loginPswd = mLoginUserPswd.getText().toString();
        if (loginUName.length() == 0)
        {
            DisplayToast("用户名不能为空");
        }
        else if (loginPswd.length() == 0)
        {
            DisplayToast("密码不能为空");
        }
        else
            {
                if (NetworkUtils.isNetworkAvailable(LoginActivity.this))
                {
                    RequstClient.doLogin2(getBaseContext(), loginUName, loginPswd, new CustomResponseHandler(LoginActivity.this)
                    {

                        @Override public void onSuccess(int statusCode, Header[] headers, String content)
                        {
                            super.onSuccess(statusCode, headers, content);
                            doLogin("0",content);
                        }
                    });
                }
                else
                    {
                        DisplayToast("网络异常,登陆失败");
                    }

            }
    }

    //收到事件后关闭当前界面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCaptureDataEvent(String event){finish();}

    /**
     * Any NotificationBean posted to the default EventBus closes this screen on the main thread,
     * as does any String event in onCaptureDataEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateUI(NotificationBean event){finish();}

    /**
     * 输入的验证码
     */
    @Override public void getData(String ver, String verify)
    {
        // Sends the popup's two values together with mPhoneNums under what-code 12, so the reply
        // is handled by handler case 12, which starts the countdown.
        MemberRequest.submitPassword(this, ver, verify,0, mPhoneNums, mHandler, 12, true);
    }


}
