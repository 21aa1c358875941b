/*
 * Collects a new password twice and sends either a registration or a password-reset request,
 * depending on whether the launching intent carried a non-empty "fpsw" extra. findViewById reads
 * the extras and initView uses fpsw to pick the title and button label, so onCreate must call them
 * in that order. A submit click checks the format, then that both entries match, then
 * connectivity, before any request goes out. handleRegisterResult parses a registration reply, and
 * on error code "0" it stores the uid and calls onLoginSuccess, which saves the login and requests
 * the user's profile.
 */
package com.daltafen.aolaigo.ui.personal;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.bean.RspBodyBaseBean;
import com.daltafen.aolaigo.db.AccountHistoryDao;
import com.daltafen.aolaigo.event.count.RegisgterPassWordEventActivity;
import com.daltafen.aolaigo.request.RequstClient;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.ButtonClickUtils;
import com.daltafen.aolaigo.utils.CommonUtils;
import com.daltafen.aolaigo.utils.ListViewUtils;
import com.daltafen.aolaigo.utils.NetworkUtils;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.daltafen.aolaigo.utils.TitleBar;
import com.daltafen.aolaigo.utils.ToastUtils;
import com.daltafen.aolaigo.view.AutoClearEditText;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterPassWordActivity extends RegisgterPassWordEventActivity implements OnClickListener {

	Context context;

	private CheckBox check_login_showps;

	AutoClearEditText edt_psw;

	private AutoClearEditText edt_confirm;

	private Button bt_submit;

	private String identifying_code;

	private String name;

	private AccountHistoryDao historyDb;

	private String fpsw;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registerpassward);
		context = RegisterPassWordActivity.this;
		historyDb = new AccountHistoryDao(context);
		findViewById();
		initView();

	}

	@Override
	protected void findViewById() {
		bt_submit = (Button) findViewById(R.id.bt_next);
		edt_psw = (AutoClearEditText) findViewById(R.id.et_login_psw);
		edt_confirm = (AutoClearEditText) findViewById(R.id.et_login_psw_two);
		check_login_showps = (CheckBox) findViewById(R.id.check_login_show);
		check_login_showps.setOnClickListener(this);
		bt_submit.setOnClickListener(this);
		Bundle bundle = getIntent().getExtras();
		// The launching intent must carry extras, because a null bundle throws here; a missing
		// "name" key falls back to the field's current value, which is null on first creation.
		name = bundle.getString("name", name);
		identifying_code = bundle.getString("identifying_code", identifying_code);
		// The empty default keeps fpsw non-null, so the equals("") checks below mean "register"
		// when it is empty and "reset" otherwise.
		fpsw = bundle.getString("fpsw", "");
	}

	@Override
	protected void initView() {
		if (fpsw.equals("")) {
			new TitleBar(this, "设置密码", false);
			bt_submit.setText("完成");
		} else{
			new TitleBar(this, "重置密码", false);
			bt_submit.setText("保存");
		}
		edt_psw.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Trims to 12 characters once the text reaches 13: pasting "abcdefghijklm" leaves
				// "abcdefghijkl" with the cursor at 12. The setText call re-enters this watcher,
				// but at length 12, so the branch does not run again.
				if (s.length() >= 13) {
					DisplayToast("密码不能大于12位数");
					String str = edt_psw.getText().toString().substring(0, 12);
					edt_psw.setText(str);
					edt_psw.setSelection(12);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.bt_next:
				ButtonClickUtils.handleClick(this, bt_submit);
				// A format failure clears both fields, while a mismatch keeps them so the user can
				// correct the confirmation.
				if (ListViewUtils.isValidPassword(edt_psw.getText().toString())) {
					if (edt_psw.getText().toString().equals(edt_confirm.getText().toString())) {
						if (NetworkUtils.isNetworkAvailable(context)) {
							if (fpsw.equals("")) {
								// Concatenating "" turns a null channel value into the string
								// "null" instead of passing null.
								RequstClient.doRegister(name, identifying_code, edt_psw.getText().toString(), ListViewUtils.getMetaData(this, "UMENG_CHANNEL") + "", new RegisterResponseHandler(this, this));
							} else {
								// The reset call takes the password before identifying_code, the
								// reverse of the register call's argument order.
								RequstClient.doResetPassword(name, edt_psw.getText().toString(), identifying_code, fpsw, new ResetPasswordResponseHandler(this, this));
							}
						} else {
							ToastUtils.showToast(context, "网络异常,请检查网络");
						}
					} else {
						DisplayToast("两次密码输入不一致");
					}
				} else {
					edt_psw.setText("");
					edt_confirm.setText("");
					DisplayToast("密码格式不正确,请输入字母与数字的组合");
				}
				break;
			case R.id.check_login_show:
				CommonUtils.togglePasswordVisibility(check_login_showps, edt_psw);
				CommonUtils.togglePasswordVisibility(check_login_showps, edt_confirm);
				break;
		}

	}

	/**
	 * Null, empty and "-500" replies are ignored without a toast. Any other reply shows the
	 * server's "msg" whatever the outcome, and only error "0" goes on to parse the nested "data"
	 * string. A malformed body or a missing "uid" throws JSONException, which is only printed, so
	 * the login is not recorded.
	 */
	final void handleRegisterResult(String str) {
		JSONObject jobj;
		try {
			if (str != null && !str.equals("") && !str.equals("-500")) {
				jobj = new JSONObject(str);
				String code = jobj.optString("error");
				DisplayToast(jobj.optString("msg"));
				if (code.equals("0")) {
					countEvent("register_sucess_count");
					String data = jobj.optString("data");
					JSONObject jo = new JSONObject(data);
					// AppTools.UID is static, so the new uid is visible app-wide from here on.
					AppTools.UID = jo.getString("uid");
					onLoginSuccess();
				}
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Saves the login flag, the name and the typed password, then classifies the name as 1
	 * (mobile), 2 (email) or 3 (other). It records the account in the history table with the
	 * current time and, if online, requests the personal info.
	 */
	protected void onLoginSuccess() {
		PreferenceUtil.getInstance(this).setLogin(true);
		PreferenceUtil.getInstance(context).setName(name);
		PreferenceUtil.getInstance(context).setPsw(edt_psw.getText().toString());
		if (ListViewUtils.isMobileNumber(name)) {
			AppTools.LOGINTYPE = 1;
		} else if (ListViewUtils.isEmail(name)) {
			AppTools.LOGINTYPE = 2;
		} else {
			AppTools.LOGINTYPE = 3;
		}
		// Upsert by name: an existing entry only gets its time refreshed, so the history never
		// gains a second row for the same name.
		if (historyDb.queryByName(name).size() > 0) {
			historyDb.updateTime(name, RspBodyBaseBean.getTime());
		} else {
			historyDb.insert(name, RspBodyBaseBean.getTime());
		}

		if (NetworkUtils.isNetworkAvailable(context)) {
			RequstClient.doRequestPersonalInfo(new RegisterPersonalInfoHandler(this, this, false));
		} else {
			ToastUtils.showToast(context, "网络异常,请检查网络");
		}
	}
}
