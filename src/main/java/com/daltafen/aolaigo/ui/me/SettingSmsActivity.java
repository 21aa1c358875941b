/*
 * Binds a phone number to the account in two steps: it asks the server for an SMS code, then
 * submits the number together with the typed code. Watchers enable the code checkbox only for a
 * valid number, recorded in pendingPhone, and enable the next button only when both fields have
 * text. SendCodeTask runs either request and leaves the reply in the shared response field for its
 * handleResponse. It turns the reply into a message for handler, which shows toasts or, after a
 * successful binding, stores the number in AppTools.TEL and goes back to MainActivity.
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
 * 绑定手机
 * 
 */
public class SettingSmsActivity extends BaseActivity implements View.OnClickListener {
	private AutoClearEditText phoneEdit, codeEdit;
	private CheckBox codeCheckBox;
	private Button nextButton;
	private Context context;
	private CodeCountDown countDownTimer;
	/**
	 * pendingPhone is the last number that passed isPhoneValid; response passes the raw reply from
	 * the background post to handleResponse; errorMessage holds the server's msg for the failure
	 * toast.
	 */
	private String pendingPhone, response, errorMessage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_sms);
		findViewById();
		initView();
	}

	@Override
	protected void findViewById() {
		context = this;
		new TitleBarHelper(this, "手机验证", 2);
		phoneEdit = (AutoClearEditText) findViewById(R.id.register_name_edt);
		codeEdit = (AutoClearEditText) findViewById(R.id.register_verification_edt);
		codeCheckBox = (CheckBox) findViewById(R.id.register_verification_cb);
		nextButton = (Button) findViewById(R.id.next_btn);

		// Locked until a valid number is typed.
		codeCheckBox.setClickable(false);
		nextButton.setOnClickListener(this);
	}

	@Override
	protected void initView() {
		phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
		// Both fields use the phone keypad, since the code is typed the same way as the number.
		codeEdit.setInputType(InputType.TYPE_CLASS_PHONE);

		// One 60-second timer with 1-second ticks, restarted for each request.
		countDownTimer = new CodeCountDown(60000, 1000);
		phoneEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// An empty field also triggers the "请输入手机号" toast inside isPhoneValid on every
				// such edit.
				if (isPhoneValid()) {
					pendingPhone = phoneEdit.getText().toString();
					codeCheckBox.setClickable(true);
					codeCheckBox.setBackgroundResource(R.drawable.register_cb_check);
				} else {
					codeCheckBox.setText("获取验证码");
					codeCheckBox.setBackgroundResource(R.drawable.register_cb_default);
					codeCheckBox.setClickable(false);
				}
			}
		});

		codeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

				// Unchecking by CodeCountDown.onFinish reaches this listener with false and sends
				// nothing.
				if (isChecked) {
					if (NetworkUtils.isConnected(context)) {
						// Starting the timer first locks the box while the code request runs.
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

				// Evaluated on each code edit; both fields must be non-empty to enable the button.
				if (TextUtils.isEmpty(phoneEdit.getText()) || TextUtils.isEmpty(codeEdit.getText())) {
					nextButton.setEnabled(false);
				} else {
					nextButton.setEnabled(true);
				}
			}
		});
	}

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
			// Clearing the check allows the next tap to fire onCheckedChanged with true again.
			codeCheckBox.setChecked(false);
			codeCheckBox.setBackgroundResource(R.drawable.register_cb_check);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			codeCheckBox.setClickable(false);
			codeCheckBox.setBackgroundResource(R.drawable.register_cb_default);
			// Seconds are floored by integer division: 12800 ms left shows 12.
			codeCheckBox.setText(millisUntilFinished / 1000 + "秒后重新获取");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.next_btn:
			// Submits only when the number equals pendingPhone; if the field was edited into an
			// invalid non-empty number, pendingPhone still holds the older one and the mismatch
			// toast appears.
			if (phoneEdit.getText().length() > 0
					&& phoneEdit.getText().toString().equals(pendingPhone)) {
				if (NetworkUtils.isConnected(context)) {
					countDownTimer.start();
					new SendCodeTask(2).execute();
				} else {
					ToastUtils2.showToast(context, "网络异常,请检查网络");
				}
			} else {
				DisplayToast("绑定手机号码已变更");
			}
			break;

		default:
			break;
		}
	}

	// 校验手机号格式，为空时提示输入
	private Boolean isPhoneValid() {
		if (phoneEdit.getText().length() > 0) {
			if (!CommonUtils.isPhoneNumber(phoneEdit.getText().toString())) {
				return false;
			} else {
				return true;
			}
		} else {
			DisplayToast("请输入手机号");
			return false;
		}
	}

	/**
	 * actionType 1 requests an SMS code and any other value submits the binding; the fields are
	 * read in onPreExecute on the UI thread.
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
			// The reply also goes into the activity field that handleResponse checks.
			response = HttpRequest2.post(postValue, AppTools.personal_path);

			return response;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (actionType == 1) {
				// 5 marks the SMS code request, while binding uses 7 with the code and a true
				// flag.
				postValue = new PostValue(4, 5,
						phoneEdit.getText().toString());
			} else {
				postValue = new PostValue(4, 7,
						phoneEdit.getText().toString(), codeEdit.getText().toString(), true);
			}

		}

		protected void handleResponse(String response) {
			try {
				// A null, empty or "-500" reply becomes a timeout message.
				if (SettingSmsActivity.this.response == null || SettingSmsActivity.this.response.equals("")
						|| SettingSmsActivity.this.response.equals("-500")) {
					handler.sendEmptyMessage(-2);
				} else {
					JSONObject res = new JSONObject(SettingSmsActivity.this.response);
					String error = res.optString("error");
					errorMessage = res.optString("msg");
					// Only error equal to "0" is success; anything else, including a missing key,
					// shows msg.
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
				// An unparsable reply posts no message and shows no toast.
				e.printStackTrace();
			}

			super.onPostExecute(response);
		}

	}

	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 1:
				DisplayToast("手机绑定成功！");
				finish();
				// This still runs after finish(), which only schedules the close.
				AppTools.TEL = phoneEdit.getText().toString();
				startActivity(new Intent(context, MainActivity.class));
				sendBroadcast(new Intent("com.daltafen.aolaigo.SET_TAB_POSITION").putExtra("flag",
						3));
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
