/*
 * Login screen that reads the account and password, rejects empty fields and sends a login request
 * when the network is up. Recent account names from AccountDao fill historyAccounts, which the
 * dropdown arrow shows in an edit-text dropdown anchored at spinnerAnchor. finishLogin sets the
 * login flag in preferences and records the account with the response time. It then requests
 * personal info. The other controls open the retrieve and register screens, or pass the checkbox
 * and password field to CommonUtils.setShowPassword.
 */
package com.daltafen.aolaigo.ui.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.storage.AccountDao;
import com.daltafen.aolaigo.adapter.MyspinnerAdapter;
import com.daltafen.aolaigo.bean.RspBodyBaseBean;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.request.RequstClient;
import com.daltafen.aolaigo.ui.me.RetrieveActivity;
import com.daltafen.aolaigo.utils.ButtonClickUtils;
import com.daltafen.aolaigo.utils.CommonUtils;
import com.daltafen.aolaigo.utils.DialogUtils;
import com.daltafen.aolaigo.utils.NetworkUtils;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.daltafen.aolaigo.utils.TitleBar;
import com.daltafen.aolaigo.utils.ToastUtils;
import com.daltafen.aolaigo.view.ProgressWheel;
import com.daltafen.aolaigo.view.RoundImageView;

import java.util.ArrayList;

@SuppressLint("NewApi")
@Deprecated
public class LoginActivity extends BaseActivity implements View.OnClickListener{
	/** 账户输入框 */
	EditText accountInput;
	/** 密码输入框 */
	private EditText passwordInput;
	/** 账户输入框右侧下拉框 */
	private ImageView dropdownArrow;
	/** 注册 */
	private TextView registerText;
	/** 忘记密码 */
	private TextView retrieveText;
	/** 记住密码 */
	private CheckBox rememberCheckBox;
	private Button loginButton;

	String account;
	String password;

	Context context;

	private AccountDao accountHistoryStore;

	private ArrayList<String> historyAccounts = new ArrayList<String>();

	private LinearLayout spinnerAnchor;
	RoundImageView avatarImage;
	private RelativeLayout loadingLayout;
	private ProgressWheel progressWheel;

	private LinearLayout topLayout;

	Animation shakeAnimation;

	String pendingValue;

	private void loadAccountHistory() {
		// The limit is passed as the string "5". The result replaces the initial empty list, so
		// the dropdown opens only if this returned names.
		historyAccounts = accountHistoryStore.loadRecentNames("5");
	}

	private void attemptLogin() {
		account = accountInput.getText().toString();
		password = passwordInput.getText().toString();

		// The empty checks run before the network check, so a blank field shows its toast even
		// offline. Only the first error, account before password, is shown.
		if (account.length() == 0) {
			DisplayToast("用户名不能为空");
			return;
		}
		if (password.length() == 0) {
			DisplayToast("密码不能为空");
			return;
		}
		if(NetworkUtils.isNetworkAvailable(this)){
			// account and password stay in fields, and finishLogin reads account from there
			// afterwards.
			RequstClient.doLogin(account, password, new LoginCallback(this,this));
		}else{
			DisplayToast("网络异常,登陆失败");
		}
		
	}

	/**
	 * This relies on the account field that attemptLogin set for the same login.
	 */
	protected void finishLogin() {
		PreferenceUtil.getInstance(LoginActivity.this).setLogin(true);

		// An account name already stored gets its time updated; only an unknown name is inserted.
		if (accountHistoryStore.findAccountsByName(account).size() > 0) {
			accountHistoryStore.updateAccountTime(RspBodyBaseBean.getTime(), account);
		} else {
			accountHistoryStore.insertAccount(account, RspBodyBaseBean.getTime());
		}
		
		// The login flag and account history are already written at this point, so being offline
		// here skips only the personal-info request.
		if(NetworkUtils.isNetworkAvailable(context)){
			RequstClient.doRequestPersonalInfo(new PersonalInfoCallback(this,this,false));
		}else{
			ToastUtils.showShortToast(context, "网络异常,请检查网络");
		}		
	}

	@Override
	protected void findViewById() {
		new TitleBar(this, "登录", false);
		loadingLayout = (RelativeLayout) findViewById(R.id.loading);
		progressWheel = (ProgressWheel) findViewById(R.id.progress_wheel);
		avatarImage = (RoundImageView) findViewById(R.id.avatar_image);
		dropdownArrow = (ImageView) findViewById(R.id.account_history_btn);
		topLayout = (LinearLayout) findViewById(R.id.top);
		registerText = (TextView) findViewById(R.id.register_text);
		retrieveText = (TextView) findViewById(R.id.retrieve_text);
		accountInput = (EditText) findViewById(R.id.account_text);
		passwordInput = (EditText) findViewById(R.id.password_text);
		rememberCheckBox = (CheckBox) findViewById(R.id.remember_password_checkbox);
		spinnerAnchor = (LinearLayout) findViewById(R.id.spinner_anchor);
		loginButton = (Button) findViewById(R.id.btnLogin);
		dropdownArrow.setOnClickListener(this);
		registerText.setOnClickListener(this);
		retrieveText.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		rememberCheckBox.setOnClickListener(this);
		inputMethodEnter(this, accountInput);
		inputMethodEnter(this, passwordInput);		
	}

	@Override
	protected void initView() {
		accountInput.addTextChangedListener(new AccountTextWatcher(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.account_history_btn:
			// With no stored accounts, tapping the arrow does nothing.
			if(!historyAccounts.isEmpty()){
				MyspinnerAdapter spinnerAdapter = new MyspinnerAdapter(context, historyAccounts);
				DialogUtils.showEditTextDropdown(context,accountInput,spinnerAdapter,spinnerAnchor);
			}						
			break;
		case R.id.remember_password_checkbox:
			CommonUtils.setShowPassword(rememberCheckBox, passwordInput);
			break;
		case R.id.retrieve_text:
			openActivity(RetrieveActivity.class);
			break;
		case R.id.register_text:
			openActivity(RegisterActivity.class);
			break;
		case R.id.btnLogin:
			ButtonClickUtils.check(context, loginButton);
			attemptLogin();
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_login);
		// context must be set before AccountDao is created and before onClick uses it for the
		// adapter and dialog.
		context =this;
		accountHistoryStore = new AccountDao(context);
		findViewById();
		initView();
		// History is loaded after the views are wired. The dropdown uses whatever list is held
		// when the arrow is tapped.
		loadAccountHistory();
	}

}
