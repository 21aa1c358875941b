/*
 * Finishes sign-up or a password reset: the previous screen passes a user name, a verification
 * code and optionally an "fpsw" token, and the user types a new password twice. An empty token
 * selects registration and a non-empty one selects reset. Both requests feed the same response
 * handler, which on error "0" stores the returned uid and calls finishLogin. finishLogin saves
 * login state, name and password, sets AppTools.LOGINTYPE and records the account through
 * AccountDao, then fetches the profile into AppTools statics before closing. findViewById must run
 * before initView, which reads the token and the password field.
 */
package com.daltafen.aolaigo.ui.me;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.bean.RspBodyBaseBean;
import com.daltafen.aolaigo.event.count.AnalyticsTracker;
import com.daltafen.aolaigo.event.count.RegisgterPassWordEventActivity;
import com.daltafen.aolaigo.request.CustomResponseHandler;
import com.daltafen.aolaigo.request.RequstClient;
import com.daltafen.aolaigo.storage.AccountDao;
import com.daltafen.aolaigo.ui.me.bean.Personal;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.CommonUtils;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.daltafen.aolaigo.utils.NetworkUtils;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.daltafen.aolaigo.utils.ScreenUtil;
import com.daltafen.aolaigo.utils.TitleBarHelper;
import com.daltafen.aolaigo.utils.ToastUtils2;
import com.daltafen.aolaigo.view.AutoClearEditText;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterPassWordActivity extends RegisgterPassWordEventActivity implements View.OnClickListener {

	private Context context;
	/**
	 * Code from the "identifying_code" extra; sent unchanged with both the register and the reset
	 * request.
	 */
	private String identifyingCode;
	private String userName;
	/**
	 * From the "fpsw" extra with an empty-string default, so it is never null once findViewById
	 * has run; empty means registration, anything else means reset.
	 */
	private String resetPswToken;
	private CheckBox checkPwdBox;
	private Button registerButton;
	private AutoClearEditText pswEdit, verificationEdit;
	private AccountDao loginRecordDao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registerpswd);
		context = this;
		loginRecordDao = new AccountDao(context);
		findViewById();
		initView();
	}

	@Override
	protected void findViewById() {
		registerButton = (Button) findViewById(R.id.register_btn);
		pswEdit = (AutoClearEditText) findViewById(R.id.register_pswd_edt);
		verificationEdit = (AutoClearEditText) findViewById(R.id.register_pswd_verification_edt);
		checkPwdBox = (CheckBox) findViewById(R.id.check_pwd);
		checkPwdBox.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		Bundle bundle = this.getIntent().getExtras();
		// If "name" is absent the default is the field itself, which is still null at this point;
		// the same holds for identifyingCode on the next line.
		userName = bundle.getString("name", userName);
		identifyingCode = bundle.getString("identifying_code", identifyingCode);
		resetPswToken = bundle.getString("fpsw", "");
	}

	@Override
	protected void initView() {
		// Registration gets the set-password title and the 完成 label, reset gets the reset-password
		// title and the 保存 label.
		if (resetPswToken.equals("")) {
			new TitleBarHelper(this, "设置密码", false);
			registerButton.setText("完成");
		} else {
			new TitleBarHelper(this, "重置密码", false);
			registerButton.setText("保存");
		}
		
		// 增加对密码强度的实时判断
		pswEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Background depends on length only: 12 or more picks psw_lv3, 9 to 11 psw_lv2, 6
				// to 8 psw_lv1, and under 6 clears it with resource 0; e.g. 10 characters gives
				// psw_lv2.
				if (pswEdit.getText().length() >= 12)
					pswEdit.setBackgroundResource(R.drawable.psw_lv3);
				else if (pswEdit.getText().length() < 12
						&& pswEdit.getText().length() >= 9)
					pswEdit.setBackgroundResource(R.drawable.psw_lv2);
				else if (pswEdit.getText().length() < 9
						&& pswEdit.getText().length() >= 6)
					pswEdit.setBackgroundResource(R.drawable.psw_lv1);
				else
					pswEdit.setBackgroundResource(0);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.check_pwd:
			// Both fields follow the same checkbox, so the password and its confirmation are
			// always shown or hidden together.
			ImageUrlUtils.togglePasswordVisible(checkPwdBox, pswEdit);
			ImageUrlUtils.togglePasswordVisible(checkPwdBox, verificationEdit);
			break;
		case R.id.register_btn:
			ScreenUtil.hideSoftInput(this, registerButton);
			// Checks run in order (empty, format, match, network) and only the first failure is
			// reported; a request is sent only when all pass.
			if (pswEdit.getText().toString().length() > 0) {
				if (CommonUtils.isValidPassword(pswEdit.getText().toString())) {
					if (pswEdit.getText().toString()
							.equals(verificationEdit.getText().toString())) {
						if (NetworkUtils.isNetworkConnected(context)) {
							if(resetPswToken.equals("")){ // 注册
								// The device id is concatenated with "" so that a String is
								// passed.
								RequstClient.doRegister(userName,identifyingCode,pswEdit.getText().toString(),ImageUrlUtils.getDeviceId(this)+"",new CustomResponseHandler(this){
									@Override
									public void onSuccess(int statusCode, Header[] headers, String responseString) 
									{
										super.onSuccess(statusCode, headers, responseString);
										handleRegisterResponse(responseString);
									};
								});
							}else{
								//重置密码
								RequstClient.doResetPassword(userName,pswEdit.getText().toString(),identifyingCode,resetPswToken, new CustomResponseHandler(this){
									@Override
									public void onSuccess(int statusCode, Header[] headers, String responseString) 
									{
										super.onSuccess(statusCode, headers, responseString);
										handleRegisterResponse(responseString);
									};
								});
							}
						} else {
							ToastUtils2.showToast(context, "网络异常,请检查网络");
						}
					} else {
						DisplayToast("两次密码输入不一致");
					}
				} else {
					// A bad format clears both fields, while a mismatch below leaves them for
					// editing.
					pswEdit.setText("");
					verificationEdit.setText("");
					DisplayToast("密码格式不正确");
				}
			} else {
				DisplayToast("密码不能为空");
			}
			break;
		}
	}
	
	/**
	 * Ignores null, empty and "-500" responses. Otherwise the msg toast shows whatever the error
	 * value; only error "0" counts the event, parses the "data" string as nested JSON, sets
	 * AppTools.UID and runs finishLogin, then the conversion tracking. A JSONException, such as a
	 * missing uid, is only printed, so login never completes.
	 */
	private void handleRegisterResponse(String responseString){
		if (responseString != null && !responseString.equals("")&& !responseString.equals("-500")) {
			try {
				JSONObject json = new JSONObject(responseString);
				String error = json.optString("error");
				String msg = json.optString("msg");
				DisplayToast(msg);
				if (error.equals("0")) {
					countEvent("register_sucess_count");
					String result = json.optString("data");
					json = new JSONObject(result);
					AppTools.UID = json.getString("uid");
					finishLogin();
					AnalyticsTracker.trackUniqueIdConversionPrimary(
							getApplicationContext(), AppTools.UID
							);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
	  }
	}

	/**
	 * Reached only after a successful register or reset; the saved password is read back from
	 * pswEdit, which still holds what was sent.
	 */
	protected void finishLogin() {

		PreferenceUtil.getInstance(this).setLogin(true);

		PreferenceUtil.getInstance(context).setName(userName);

		PreferenceUtil.getInstance(context).setPsw(pswEdit.getText().toString());

		// Phone is tested before email, so a name matching both gets 1; a name matching neither
		// gets 3.
		if (CommonUtils.isPhoneNumber(userName)) {
			AppTools.LOGINTYPE = 1; // 手机
		} else if (CommonUtils.isEmail(userName)) {
			AppTools.LOGINTYPE = 2; // 邮箱
		} else {
			AppTools.LOGINTYPE = 3; // 用户名
		}

		// Updates the time of an existing record instead of inserting, so the same name is not
		// stored twice.
		if (loginRecordDao.findAccountsByName(userName).size() > 0) {
			loginRecordDao
			.updateAccountTime(userName, RspBodyBaseBean.getTime());//修改登陆日志
		} else {
			loginRecordDao
			.insertAccount(userName, RspBodyBaseBean.getTime());//新建登陆日志
		}

		// Without a network, login state is already saved but the profile fields stay unset and
		// the screen stays open.
		if (NetworkUtils.isNetworkConnected(context)) {
			// 获取获取个人信息
			RequstClient.doRequestPersonalInfo(new CustomResponseHandler(this, false) {
				@Override
				public void onSuccess(int statusCode, Header[] headers, String responseString) {
					super.onSuccess(statusCode, headers, responseString);
					if (responseString != null && !responseString.equals("")) {
						try {
							JSONObject json = new JSONObject(responseString);
							String error = json.optString("error");
							if (error.equals("0")) {
								String result = json.optString("data");
								json = new JSONObject(result);
								// getString throws if any of the seven keys is missing, which
								// skips every assignment below and leaves the screen open.
								Personal bean = new Personal(
										json.getString("icon_img"),
										json.getString("name"),
										json.getString("score"),
										json.getString("tel_no"),
										json.getString("email"),
										json.getString("viply"),
										json.getString("security_lv"));
								// Display name falls back from name to tel_no to email, and stays
								// empty if all three are empty.
								String sName = "";
								if (!bean.getName().equals("") && bean.getName() != null) {
									sName = bean.getName();
								} else if (!bean.getTel_no().equals("") && bean.getTel_no() != null) {
									sName = bean.getTel_no();
								} else if (!bean.getEmail().equals("") && bean.getEmail() != null) {
									sName = bean.getEmail();
								}
								
								AppTools.NAME = sName;
								AppTools.SCORE = bean.getScore();
								AppTools.ICONIMG = bean.getIco_img();
								AppTools.VIPLV = bean.getViply();
								AppTools.EMAIL = bean.getEmail();
								AppTools.TEL = bean.getTel_no();
								AppTools.PSWLV = bean.getSecurity_lv();
								AppTools.sex = json.optString("sex", "");
								AppTools.birthday = json.optString("birthday","");
								// The screen is finished first, then REGISTERFLAG is set and
								// openActivity(4) is called.
								finish();
								AppTools.REGISTERFLAG = true;
								openActivity(4);
							} else {
								ToastUtils2.showToast(context, json.optString("msg"));
							}
						} catch (JSONException e) {
							System.out.println("e=="+e.getMessage().toString());
							e.printStackTrace();
						}
					} else {
						// A null or empty profile response is reported as a timeout.
						ToastUtils2.showToast(context, "网络异常,请求超时");
					}
				}
			});
		} else {
			ToastUtils2.showToast(context, "网络异常,请检查网络");
		}
	}

}
