/*
 * Lets a user who forgot a password request a verification code for the account named in the
 * launching intent, then submit that code. Checking the checkbox starts a one-minute countdown
 * that locks the checkbox and calls RequstClient.getAccountVerification with 3, the account name
 * and the "fpsw" extra. Pressing next posts the typed code with cmd "4". When the reply's error
 * field is "0", it opens RegisterPassWordActivity with the name, code and "fpsw" value.
 * findViewById must run before initView, because both listeners rely on the extras and the timer
 * it sets up.
 */
package com.daltafen.aolaigo.ui.me;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.common.params.RequestParamInitializer;
import com.daltafen.aolaigo.request.CustomResponseHandler;
import com.daltafen.aolaigo.request.HttpRequest;
import com.daltafen.aolaigo.request.RequstClient;
import com.daltafen.aolaigo.ui.me.bean.ValidCodeBean;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.NetworkUtils;
import com.daltafen.aolaigo.utils.TitleBarHelper;
import com.daltafen.aolaigo.utils.ToastUtils2;
import com.daltafen.aolaigo.view.AutoClearEditText;

import java.util.HashMap;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 重设密码验证
 *
 */
public class EmailVerifyActivity extends BaseActivity {
	/**
	 * Replaced only when a code request answers with error "0"; otherwise it keeps its previous
	 * value, starting from "-1".
	 */
	private String identifyingCode = "-1";
	private String accountName;
	/**
	 * The "fpsw" intent extra, passed unchanged to the code request and to the next screen.
	 */
	private String forgotPassword;
	private Context context;

	private AutoClearEditText verificationEdit;
	private CheckBox verificationCheckBox;
	private Button nextButton;
	private TextView telTextView;
	private VerifyCodeTimer countDownTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_email_verify);
		// Kept so the anonymous listeners can hand the activity to the network and toast
		// utilities.
		context = this;
		findViewById();
		initView();
	}

	@Override
	protected void findViewById() {
		new TitleBarHelper(this, getString(R.string.email_verify), false);
		// The activity must be started with extras; getExtras returns null otherwise and the next
		// line throws a NullPointerException.
		Bundle bundle = getIntent().getExtras();
		accountName = bundle.getString("name");
		forgotPassword = bundle.getString("fpsw");
		this.telTextView = (TextView) this.findViewById(R.id.tel_txt);
		telTextView.setText(accountName);
		// 60,000 ms in total with a tick every 1,000 ms; each tick relabels the checkbox with the
		// whole seconds left.
		countDownTimer = new VerifyCodeTimer(1 * 60 * 1000, 1000);
		this.verificationEdit = (AutoClearEditText) this.findViewById(R.id.register_verification_edt);
		this.verificationCheckBox = (CheckBox) this.findViewById(R.id.register_verification_cb);
		// Shows a phone keypad for entering the code.
		this.verificationEdit.setInputType(InputType.TYPE_CLASS_PHONE);
		this.verificationCheckBox.setBackgroundResource(R.drawable.register_cb_check);
		this.nextButton = (Button) this.findViewById(R.id.next_btn);

	}

	@Override
	protected void initView() {
		this.nextButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap with an empty field does nothing and shows no message.
				if (verificationEdit.getText().length() > 0) {
					submitVerifyCode();
				}
			}
		});
		this.verificationCheckBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Only the checked transition sends a request; VerifyCodeTimer.onFinish unchecks
				// the box, which calls this listener with false and so does nothing.
				if (isChecked) {
					if (NetworkUtils.isNetworkAvailable(context)) {
						// The countdown starts before the request is sent, so the checkbox stays
						// locked for the full minute even if the request fails.
						countDownTimer.start();
						RequstClient.getAccountVerification(3, accountName, forgotPassword,new CustomResponseHandler(EmailVerifyActivity.this, false) {
							@Override
							public void onSuccess(int statusCode, Header[] headers, String content) {
								super.onSuccess(statusCode, headers, content);
								// A null reply, an empty reply and "-500" all fall through to the
								// generic failure toast.
								if(content!= null && !content.equals("") && !content.equals("-500")){
									try {
										JSONObject jsonObject = new JSONObject(content);
										// optString returns "" when "error" is missing, so such a
										// reply is handled as a failure and shows its "msg".
										if(jsonObject.optString("error").equals("0")){
											String data = jsonObject.optString("data");
											// "data" holds a nested JSON string; if it is
											// malformed, the JSONException is only printed and
											// identifyingCode keeps its old value.
											JSONObject datajson = new JSONObject(data);
											identifyingCode = datajson.getString("identifying_code");
										}else {
											DisplayToast(jsonObject.optString("msg"));
										}
									} catch (JSONException e) {
										e.printStackTrace();
									}

								}else {
									DisplayToast(getString(R.string.network_getverify_failure));
								}

							}
						});
					} else
						ToastUtils2.showToast(context, getString(R.string.network_please_check));
				}
			}
		});
	}

	/**
	 * Builds the form with the account name, the typed code, cmd "4" and opt "1", and adds shared
	 * fields through RequestParamInitializer. It then requests AppTools.personal_path, parsing the
	 * reply into ValidCodeBean and delivering it to responseHandler with what 1.
	 */
	private void submitVerifyCode() {
		HttpRequest<ValidCodeBean> httpRequest = new HttpRequest<ValidCodeBean>();
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("name", accountName);
		param.put("identifying_code", verificationEdit.getText().toString());
		param.put("cmd", "4");//验证码验证
		param.put("opt", "1");
		RequestParamInitializer.initParam(param);
		httpRequest.requestData(this, AppTools.personal_path, param, ValidCodeBean.class, 1, false, responseHandler);
	}
	/**
	 * Handles only what 1, the value submitVerifyCode passes. Error "0" forwards to the password
	 * screen; any other error, including null, toasts the server's msg.
	 */
	private Handler responseHandler = new Handler() {
		public void handleMessage(android.os.Message message) {
			super.handleMessage(message);
			switch (message.what) {
			case 1:
				ValidCodeBean bean = (ValidCodeBean) message.obj;
				if(bean.getError()!=null&&bean.getError().equals("0")){//验证正确
					Bundle bundle = new Bundle();
					bundle.putString("name", accountName);
					// Reads the field again at reply time, so any edit made after submitting is
					// what gets forwarded.
					bundle.putString("identifying_code", verificationEdit.getText().toString());
					bundle.putString("fpsw", forgotPassword);
					openActivity(RegisterPassWordActivity.class, bundle);
				}else {//验证失败
					Toast.makeText(EmailVerifyActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
				}
				break;
			}
		};
	};

	/**
	 * Drives the checkbox while a code request is pending: it is locked with a countdown label
	 * during ticks and unlocked when the timer finishes.
	 */
	class VerifyCodeTimer extends CountDownTimer {
		public VerifyCodeTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			verificationCheckBox.setText(getString(R.string.email_getverify_again));
			verificationCheckBox.setClickable(true);
			// Unchecking lets the next check fire the listener again, so the user can request a
			// new code.
			verificationCheckBox.setChecked(false);
			verificationCheckBox.setBackgroundResource(R.drawable.register_cb_check);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Every tick reasserts the locked state. For example, 42,700 ms left gives 42,700 /
			// 1000 = 42, shown before the suffix string.
			verificationCheckBox.setClickable(false);
			verificationCheckBox.setBackgroundResource(R.drawable.register_cb_default);
			verificationCheckBox.setText(millisUntilFinished / 1000 + getString(R.string.email_getverify_again_time));
		}
	}
}
