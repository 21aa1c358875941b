/*
 * Lets a logged-in user see or submit their real-name identity verification. On creation it asks
 * ZoneApi for the current status with reply code 2; a user who is not logged in is sent to
 * LoginActivity instead. Submitting validates the name and ID number and calls ZoneApi with reply
 * code 1. Both replies reach messageHandler as a VerifiedInfoBean, where an error of "0" means
 * success. The handler switches between the input panel and the success panel and caches
 * verified_status, sex and born in PreferenceUtil.
 */
package com.daltafen.aolaigo.ui.me;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.ui.me.bean.VerifiedInfoBean;
import com.daltafen.aolaigo.ui.zone.ZoneApi;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.daltafen.aolaigo.utils.ImageUrlUtils;

/**
 * 用户实名认证
 */
public class VerifiedActivity extends BaseActivity {
	@BindView(R.id.verified_back)
	TextView mVerifiedBack;
	@BindView(R.id.btn_verified)
	Button mVerifiedBtn;
	@BindView(R.id.et_verified_name)
	EditText mVerifiedName;
	@BindView(R.id.et_idcard_num)
	EditText mVerifiedICardNum;
	@BindView(R.id.verified_user_name)
	TextView mVerifiedSUserName;
	@BindView(R.id.verified_user_icard)
	TextView mVerifiedSUserIcard;
	@BindView(R.id.root_verified_input)
	LinearLayout mVerifiedInput;
	@BindView(R.id.root_verified_success)
	LinearLayout mVerifiedSuccess;

	@SuppressLint("HandlerLeak")
	private Handler messageHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 2: {//查询实名认证
					VerifiedInfoBean bean = (VerifiedInfoBean) msg.obj;
					if (bean != null) {
						if (bean.getError() != null && !"".equals(bean.getError())) {
							if ("0".equals(bean.getError())) {
								VerifiedInfoBean.VUserData data = bean.getData();
								if (data != null) {
									int status = data.getIsRealName();
									// Status 0 shows the success panel and 1 shows the input form;
									// any other value leaves both panels as they are but is still
									// cached below.
									switch (status) {
										case 0:
											mVerifiedInput.setVisibility(View.GONE);
											mVerifiedSuccess.setVisibility(View.VISIBLE);
											break;
										case 1:
											mVerifiedInput.setVisibility(View.VISIBLE);
											mVerifiedSuccess.setVisibility(View.GONE);
											break;
									}
									// Cached before branching, so the stored status follows the
									// latest query even when it is not verified; empty sex or
									// birthday are stored as "".
									PreferenceUtil.getInstance(getBaseContext()).put("verified_status", status);
									PreferenceUtil.getInstance(getBaseContext()).put("sex", TextUtils.isEmpty(data.getSex()) ? "" : data.getSex());
									PreferenceUtil.getInstance(getBaseContext()).put("born", TextUtils.isEmpty(data.getBirthday()) ? "" : data.getBirthday());
									if (status == 0) {
										showVerifiedInfo(data);
									}
								}
							}
						}
					} else {
						mVerifiedInput.setVisibility(View.VISIBLE);
						mVerifiedSuccess.setVisibility(View.GONE);
					}
					break;
				}
				case 1: {//实名认证
					VerifiedInfoBean bean = (VerifiedInfoBean) msg.obj;
					if (bean != null) {
						if (bean.getError() != null && !"".equals(bean.getError()) && "0".equals(bean.getError())) {
							VerifiedInfoBean.VUserData data = bean.getData();
							if (data != null) {
								PreferenceUtil.getInstance(getBaseContext()).put("verified_status", data.getIsRealName());
								PreferenceUtil.getInstance(getBaseContext()).put("sex", TextUtils.isEmpty(data.getSex()) ? "" : data.getSex());
								PreferenceUtil.getInstance(getBaseContext()).put("born", TextUtils.isEmpty(data.getBirthday()) ? "" : data.getBirthday());
								showToast("认证成功");
								showVerifiedInfo(data);
							}
						} else {
							// On a failed submission the server's own message is shown to the
							// user.
							showToast(bean.getMsg());
						}
					} else {
						// A null reply to a submission closes the screen.
						finish();
					}
					break;
				}
			}
		}
	};

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_verified);
		ButterKnife.bind(this);
		//查询实名认证状态
		if (PreferenceUtil.getInstance(this).getLogin()) {
			// Mode 0 with null name and ID asks only for the current status; the reply comes back
			// with what = 2.
			ZoneApi.verifyIdentity(this, 0, null, null, messageHandler, 2, false);
		} else {
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
		}
	}

	@Override
	protected void initView() {

	}

	@Override
	protected void findViewById() {

	}

	public void showToast(final String msg) {
		// Runs on the UI thread, so the method can be called from any thread.
		runOnUiThread(new Runnable() {
			public void run() {
				// One toast is created on first use and reused for later messages.
				if (toast == null) {
					toast = Toast.makeText(VerifiedActivity.this, msg, Toast.LENGTH_LONG);
				}
				// The toast is only restyled and shown when it is not currently visible, so a
				// message sent while one is on screen is dropped.
				if (toast == null || toast.getView().getWindowVisibility() != View.VISIBLE) {
					// Assumes the toast view is a LinearLayout whose first child is the text view.
					TextView mTextView = (TextView) ((LinearLayout) toast.getView()).getChildAt(0);
					mTextView.setTextSize(18);
					toast.setDuration(Toast.LENGTH_LONG);
					// Centred, then moved 200 pixels up from the centre.
					toast.setGravity(Gravity.CENTER, 0, -200);
					toast.setText(msg);
					toast.show();
				}
			}
		});
	}


	/**
	 * 显示已认证的信息
	 */
	private void showVerifiedInfo(VerifiedInfoBean.VUserData data) {
		// Switches to the success panel and fills in name and ID number, showing "" for empty
		// values.
		mVerifiedInput.setVisibility(View.GONE);
		mVerifiedSuccess.setVisibility(View.VISIBLE);
		mVerifiedSUserName.setText(TextUtils.isEmpty(data.getIdentityName()) ? "" : data.getIdentityName());
		mVerifiedSUserIcard.setText(TextUtils.isEmpty(data.getIdentityNO()) ? "" : data.getIdentityNO());
	}


	@OnClick({R.id.verified_back, R.id.btn_verified})
	public void OnClick(View view) {
		switch (view.getId()) {
			case R.id.verified_back:
				//返回
				finish();
				break;
			case R.id.btn_verified:
				//提交验证
				submitVerification();
				break;
		}
	}


	/**
	 * 提交实名认证
	 */
	private void submitVerification() {
		String idcard_no = mVerifiedICardNum.getText().toString();
		String real_name = mVerifiedName.getText().toString();
		// Spaces are stripped from the name before validation, e.g. "Li Ming" becomes "LiMing";
		// the ID number is sent as typed.
		if (!TextUtils.isEmpty(real_name) && real_name.contains(" ")) {
			real_name = real_name.replaceAll(" ", "");
		}
		// Login is checked again at submit time, since the status query on creation may have sent
		// the user to LoginActivity.
		if (PreferenceUtil.getInstance(this).getLogin()) {
			if (validateInput(idcard_no, real_name)) {
				//上传实名认证信息
				ZoneApi.verifyIdentity(this, 1, real_name, idcard_no, messageHandler, 1, false);
			}
		} else {
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * 验证输入信息
	 *
	 * @param cardnum  身份证号
	 * @param realname 真实姓名
	 */
	private boolean validateInput(String cardnum, String realname) {
		boolean canSub = false;
		// Checks run in order (name, then ID present, then ID format), and only the first failure
		// is shown; true is returned only when all three pass.
		if (TextUtils.isEmpty(realname)) {
			showToast("用户真实姓名不能为空！");
		} else if (TextUtils.isEmpty(cardnum)) {
			showToast("用户身份证号不能为空！");
		} else if (!ImageUrlUtils.isValidIdCard(cardnum)) {
			showToast("请输入有效的身份证号！");
		} else {
			canSub = true;
		}

		return canSub;
	}
}
