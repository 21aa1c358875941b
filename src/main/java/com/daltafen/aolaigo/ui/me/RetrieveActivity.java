/*
 * First step of password retrieval: the user enters an account and the text of a locally drawn
 * captcha. The captcha is compared with CaptchaManager's current code before any network call. The
 * server then verifies the account, and its type_number picks the phone or the email verification
 * screen, which receives input_Name as "name" along with the fpsw token. A new captcha image is
 * drawn on every resume and whenever the image is tapped.
 */
package com.daltafen.aolaigo.ui.me;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.request.CustomResponseHandler;
import com.daltafen.aolaigo.request.RequstClient;
import com.daltafen.aolaigo.utils.NetworkUtils;
import com.daltafen.aolaigo.utils.TitleBarHelper;
import com.daltafen.aolaigo.utils.ToastUtils2;
import com.daltafen.aolaigo.view.AutoClearEditText;
import com.daltafen.aolaigo.view.CaptchaManager;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class RetrieveActivity extends BaseActivity{
	
	private Context context;
	private Button nextButton;
	private ImageView captchaImage;
	private String account;
	/**
	 * Taken from type_number: 1 opens phone verification, 2 opens email verification, and any
	 * other value opens nothing.
	 */
	private int accountType;
	private String inputVerifyCode;
	private AutoClearEditText accountEdit,verificationEdit;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_retrieve);
		context = this;
		findViewById();
		initView();
	}
	
	@Override
	protected void findViewById() {
		new TitleBarHelper(this, getString(R.string.psw_retrieve), false);
		accountEdit = (AutoClearEditText) findViewById(R.id.loginaccount);
		verificationEdit = (AutoClearEditText) findViewById(R.id.verification);
		captchaImage = (ImageView) findViewById(R.id.verification_code);
		nextButton = (Button) findViewById(R.id.next_btn);
	}
	
	@Override
	protected void initView() {
		captchaImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				captchaImage.setImageBitmap(CaptchaManager.getInstance().createBitmap());
			}
		});
		nextButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				inputVerifyCode = verificationEdit.getText().toString().trim();
				account = accountEdit.getText().toString().trim();
				// Both values must be non-empty after trimming, so input made only of spaces
				// counts as empty.
				if (account != null && inputVerifyCode != null
						&& !account.equals("") && !inputVerifyCode.equals("")) {
					// Case is ignored, so typing "ab3d" matches a code of "AB3D".
					if (CaptchaManager.getInstance().getCode().equalsIgnoreCase(inputVerifyCode)) {
						if (NetworkUtils.isNetworkConnected(context)) {
							// 重置密码：账号验证
							RequstClient.doAccountVerification(account,new CustomResponseHandler(RetrieveActivity.this){
											@Override
											public void onSuccess(int statusCode, Header[] headers, String responseString) 
											{
												super.onSuccess(statusCode, headers, responseString);
												try {
													JSONObject json = new JSONObject(responseString);
													String error = json.optString("error");
													if (error.equals("0")) {
														String result = json.optString("data");
														json = new JSONObject(result);
														// getInt and getString throw if a key is missing;
														// the catch only prints, so no screen opens and no
														// message is shown.
														accountType = json.getInt("type_number");
														Bundle bundle = new Bundle();
														bundle.putString("name",
																json.getString("input_Name"));
														// Forwards the token under the same "fpsw" key that
														// RegisterPassWordActivity reads to choose reset
														// mode.
														bundle.putString("fpsw",
																json.getString("fpsw"));
														if (accountType == 1) { // 手机找回密码
															openActivity(TelVerifyActivity.class, bundle);
														} else if (accountType == 2) {// 邮箱找回密码
															openActivity(EmailVerifyActivity.class, bundle);
														}

													} else {
														// A non-zero error shows the server's msg and keeps
														// the user on this screen.
														DisplayToast(json.optString("msg"));
													}
												} catch (JSONException e) {
													e.printStackTrace();
												}
											};
										});
						} else {
							ToastUtils2.showToast(RetrieveActivity.this, getString(R.string.network_please_check));
						}
					} else {
						DisplayToast(getString(R.string.psw_verify_incorrect));
					}
				} else {
					DisplayToast(getString(R.string.psw_account_nutnull));
				}
			}
		});
	}
	
	@Override
	protected void onResume() {
		// Because a fresh captcha is drawn on each resume, returning to this screen requires the
		// new code, not the one typed before.
		captchaImage.setImageBitmap(CaptchaManager.getInstance().createBitmap());
		super.onResume();
	};

}
