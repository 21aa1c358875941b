/*
 * Login screen for an account name and password, plus QQ and WeChat login. onCreate removes the
 * title bar, sets the layout and creates AccountDao. It then binds the views, sets up the QQ
 * helper and loads recent names for the dropdown. doLogin checks both fields and, when online,
 * sends the login request with LoginCallback. startActivity sets the login flag, records the name
 * with the server time in AccountDao, and requests personal info. Activity results and destruction
 * are passed on to the QQ helper.
 */
package com.daltafen.aolaigo.ui.personal;

import android.animation.AnimatorSet;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltafen.aolaigo.BaseApplication;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.adapter.MyspinnerAdapter;
import com.daltafen.aolaigo.bean.RspBodyBaseBean;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.storage.AccountDao;
import com.daltafen.aolaigo.request.RequstClient;
import com.daltafen.aolaigo.ui.home.RegisterActivity;
import com.daltafen.aolaigo.ui.me.QqLoginHelper;
import com.daltafen.aolaigo.ui.me.RetrieveActivity;
import com.daltafen.aolaigo.utils.ButtonClickUtils;
import com.daltafen.aolaigo.utils.CommonUtils;
import com.daltafen.aolaigo.utils.DialogUtils;
import com.daltafen.aolaigo.utils.NetworkUtils;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.daltafen.aolaigo.utils.ToastUtils;
import com.daltafen.aolaigo.view.ProgressWheel;
import com.daltafen.aolaigo.wxapi.WeChatManager;

import java.util.ArrayList;

public class LoginsActivity extends BaseActivity implements View.OnClickListener {

	EditText mLogin_name_edt;// 用户名编辑框
	private EditText mLogin_pswd_edt;// 密码编辑框
	/**
	 * Set by doLogin from the two fields and read again by startActivity, so startActivity uses
	 * the name from the most recent doLogin call.
	 */
	String userName, userPass;
	String msgString;
	private TextView mTvBack, mLookPWD, mLogin_retrieve, mTxtRegister;
	private AnimatorSet setLoginAnimation;
	// 显示/隐藏  密码
	private CheckBox checkPwd;
	// 注册
	private Button mRegister_btn;
	// 登陆
	private Button mLogin_btn;
	
	private RelativeLayout imageRelativeLayout;
	private ProgressWheel progress;
	
	Context context;
	private BaseApplication application;
	private AccountDao service;
	private LinearLayout linear;
	private LinearLayout name_layout;
	private RadioButton login_qq;
	private RadioButton login_wx;
	private QqLoginHelper qqLoginFactory;
	private ImageView login_name_more_btn;
	/**
	 * Empty until initData fills it; while it is empty, the more button does nothing.
	 */
	private ArrayList<String> arrayNames = new ArrayList<String>(); 
	/**
	 *  创建登录界面
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 // requestWindowFeature must run before setContentView, or the platform throws.
		 requestWindowFeature(Window.FEATURE_NO_TITLE);  
		 //去标题栏
		setContentView(R.layout.activity_login);
		context=this;
		// AccountDao must exist before initData reads recent names from it.
		service = new AccountDao(context);
		findViewById();
		// The shared QQ helper is set up with this activity before any click can reach login().
		qqLoginFactory=QqLoginHelper.getInstance();
		qqLoginFactory.init(this);
		initView();
		initData();
	}
	

	/**
	 * 控件绑定
	 */
	@Override
	protected void findViewById() {
		mTvBack = (TextView) findViewById(R.id.tv_title_bar_back);
		mLookPWD = (TextView) findViewById(R.id.tv_look_pwd);
		mTxtRegister = (TextView) findViewById(R.id.txt_agree_register);
		imageRelativeLayout = (RelativeLayout)findViewById(R.id.imageRelativeLayout);
		progress = (ProgressWheel)findViewById(R.id.progressBar1);
		login_name_more_btn = (ImageView)findViewById(R.id.login_name_more_btn);
		linear = (LinearLayout)findViewById(R.id.main);
		

		mLogin_retrieve = (TextView) findViewById(R.id.login_retrieve_btn);
		mLogin_name_edt = (EditText) findViewById(R.id.login_name_edt);
		mLogin_pswd_edt = (EditText) findViewById(R.id.login_pswd_edt);
		// 显示与隐藏密码
		checkPwd = (CheckBox) findViewById(R.id.cb_showpsw);
		name_layout = (LinearLayout)findViewById(R.id.name_layout);
		// 登陆		
		mLogin_btn = (Button) findViewById(R.id.login_login_btn);
		
		login_qq = (RadioButton) findViewById(R.id.rb_qq_long);
		login_wx = (RadioButton) findViewById(R.id.rb_wechat_long);

		mTvBack.setOnClickListener(this);
		mTxtRegister.setOnClickListener(this);
		login_name_more_btn.setOnClickListener(this);
		mLogin_btn.setOnClickListener(this);
		checkPwd.setOnClickListener(this);
		mLookPWD.setOnClickListener(this);
		
		login_qq.setOnClickListener(this);
		login_wx.setOnClickListener(this);

		// The base-class inputMethodEnter hook is given each field; inputMethodEnterLogin below
		// runs doLogin directly.
		inputMethodEnter(this, mLogin_name_edt);
		inputMethodEnter(this, mLogin_pswd_edt);
	}
	public void inputMethodEnterLogin(){
		doLogin();
	}

	@Override
	protected void initView() {

		mLogin_name_edt.addTextChangedListener(new LoginNameTextWatcher(this));
	}
	
	 private void initData() {
		 //加载历史记录(类型登录)
		arrayNames=service.loadRecentNames("5");
	}

	 @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		qqLoginFactory.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onDestroy() {
		qqLoginFactory.logout();
		super.onDestroy();
	}
	private void doLogin() {
		
		// Empty name is checked before empty password, so only one toast shows at a time. The text
		// is not trimmed, so a single space counts as filled in.
		userName = mLogin_name_edt.getText().toString();
		userPass = mLogin_pswd_edt.getText().toString();
		if (userName.length() == 0) {
			DisplayToast("用户名不能为空");
			
		} else if (userPass.length() == 0) {
			DisplayToast("密码不能为空");
			
		} else {
			if(NetworkUtils.isNetworkAvailable(this)){
				RequstClient.doLogin(userName, userPass, new LoginCallback(this,this ));
				
			}else{
				DisplayToast("网络异常,登陆失败");
			}
		}
	}
 /**
	 * 登陆成功后保存登录记录并加载个人信息
	 */
	protected void startActivity() {
		// The login flag is saved before the account record and the personal info request, so it
		// stays set even when offline.
		PreferenceUtil.getInstance(this).setLogin(true);
		//把用户名和当前时间存入数据库
		if(service.findAccountsByName(userName).size() > 0){
			service.updateAccountTime(RspBodyBaseBean.getTime(),userName);
		}else {
			service.insertAccount(userName,RspBodyBaseBean.getTime());
		}
		if (NetworkUtils.isNetworkAvailable(context)) {
			//加载个人信息
			RequstClient.doRequestPersonalInfo(new PersonalInfoCallback(this,this, false));
		} else {
			ToastUtils.showShortToast(context, "网络异常,请检查网络");
		}
	
	}
	 /**
	 * Click调用方法
	 */
	@Override
	public void onClick(View v) {
		final int id = v.getId();
        switch(id){
        case R.id.tv_title_bar_back:
        	finish();
        	break;

		case R.id.txt_agree_register:// 免费注册
			// 展示注册界面
			openActivity(RegisterActivity.class);
			break;
		// Reset and retrieve both open RetrieveActivity.
		case R.id.tv_look_pwd:// 重置密码
			openActivity(RetrieveActivity.class);
			break;
		case R.id.login_retrieve_btn://找回密码
			openActivity(RetrieveActivity.class);
			break;

		case R.id.cb_showpsw:

			CommonUtils.togglePasswordVisible(checkPwd, mLogin_pswd_edt);
			break;

		case R.id.login_name_more_btn:
			// With no saved names nothing happens; otherwise the names show as a dropdown for the
			// name field, anchored to name_layout.
			if(arrayNames.isEmpty()){
				
			}else{
				MyspinnerAdapter adapter = new MyspinnerAdapter(context, arrayNames);
				DialogUtils.showEditTextDropdown(context, mLogin_name_edt, adapter,name_layout);
			}
			break;

		case R.id.login_login_btn:// 登陆
			// The button is disabled through ButtonClickUtils before doLogin runs its checks,
			// including when the input is rejected.
			ButtonClickUtils.disableButton(context, mLogin_btn);
			doLogin();
			break;
		case R.id.rb_qq_long://QQ登陆
			System.out.println("你点击了使用qq登录按钮");
			qqLoginFactory.login();
			break;
		case R.id.rb_wechat_long://微信登陆
			application=(BaseApplication)this.getApplication();
			// The type is saved on the application object, which outlives this activity, before
			// the WeChat request is sent.
			application.setWXType("login");//保存一个application 值
			WeChatManager wxpay=new WeChatManager(this);
			wxpay.initApi(getIntent());
			wxpay.sendLoginRequest();
		// The WeChat case has no break and falls into default, which only breaks.
		default:
			break;
		}
	}

}
