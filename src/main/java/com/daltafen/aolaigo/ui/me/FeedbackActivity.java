/*
 * Collects feedback text and a contact from the user, appends a device summary and emails the
 * result from a background thread. SubmitButtonWatcher keeps the submit button enabled only while
 * both fields have text. On click, the contact must pass CommonUtils' phone or email check before
 * SendFeedbackThread runs. The thread reports to FeedbackHandler: 0 toasts success and closes the
 * screen, and 1 toasts failure and re-enables the button. The device summary is built in initView
 * when AppTools.currentIp is already known; otherwise loadIpAddress first fetches the IP in the
 * background and then builds it.
 */
package com.daltafen.aolaigo.ui.me;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.CommonUtils;
import com.daltafen.aolaigo.utils.EmailUtils;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.daltafen.aolaigo.utils.NetworkUtils;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.daltafen.aolaigo.utils.TitleBarHelper;
import com.daltafen.aolaigo.utils.ToastUtils2;
import com.daltafen.aolaigo.view.AutoClearEditText;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

import javax.mail.MessagingException;

/**
 * 意见反馈
 *
 */
public class FeedbackActivity extends BaseActivity implements OnClickListener {
	private Context context;
	private AutoClearEditText detailEdit;
	private AutoClearEditText contactEdit;
	private Button submitButton;
	private TextView phoneText;
	/**
	 * Appended to the mail body. It is assigned in initView or by loadIpAddress, and only when a
	 * network was available at startup.
	 */
	private String deviceInfo;
	/**
	 * Created in initView, which runs before any submit click can start the sending thread.
	 */
	private FeedbackHandler feedbackHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		findViewById();
		initView();
	}

	@Override
	protected void findViewById() {
		context = this;
		this.detailEdit = (AutoClearEditText) this.findViewById(R.id.detail_contents);
		this.contactEdit = (AutoClearEditText) this.findViewById(R.id.contact);
		this.submitButton = (Button) this.findViewById(R.id.btn_submit);
		this.phoneText = (TextView) this.findViewById(R.id.phone);
		// Both fields get their own watcher, but each one applies the same rule to both fields.
		detailEdit.addTextChangedListener(new SubmitButtonWatcher(detailEdit));
		contactEdit.addTextChangedListener(new SubmitButtonWatcher(contactEdit));
		this.submitButton.setOnClickListener(this);
		this.phoneText.setOnClickListener(this);
	}

	@Override
	protected void initView() {
		new TitleBarHelper(this, getString(R.string.feedback_title), 2, false);
		feedbackHandler = new FeedbackHandler();
		// A logged-in user with a stored name gets that name prefilled as the contact; everyone
		// else sees the hint.
		if (PreferenceUtil.getInstance(context).getLogin()) {
			if (TextUtils.isEmpty(PreferenceUtil.getInstance(context).getName())) {
				contactEdit.setHint(getString(R.string.feedback_contact_hint));
			} else {
				contactEdit.setText(PreferenceUtil.getInstance(context).getName());
			}
		} else
			contactEdit.setHint(getString(R.string.feedback_contact_hint));
		// Without a network at startup, neither the IP lookup nor the device summary runs.
		if (NetworkUtils.isNetworkAvailable(context)) {
			if (TextUtils.isEmpty(AppTools.currentIp))
				loadIpAddress();
			else
				deviceInfo = buildDeviceInfo();
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_submit:
			if (CommonUtils.isPhoneNumber(contactEdit.getText().toString()) || CommonUtils.isEmail(contactEdit.getText().toString())) {
				if (NetworkUtils.isNetworkAvailable(context)) {
					new SendFeedbackThread().start();
					// Disabled to stop repeat sends; FeedbackHandler re-enables it on failure and
					// closes the screen on success.
					submitButton.setEnabled(false);
				} else
					DisplayToast(getString(R.string.network_please_check));
			} else
				contactEdit.setError(getString(R.string.feedback_correct_contact));
			break;
		case R.id.phone:
			// ACTION_DIAL only opens the dialer with the number filled in; it places no call.
			Uri uri = Uri.parse("tel:" + "4000000000");
			Intent intent = new Intent(Intent.ACTION_DIAL, uri);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * Wraps labelled lines (model, OS release, app version, channel number and AppTools.currentIp)
	 * between two dashed rules, with labels taken from string resources.
	 */
	private String buildDeviceInfo() {
		StringBuilder deviceInfo = new StringBuilder();
		deviceInfo.append("----------------------\n");
		deviceInfo.append(getString(R.string.feedback_models) + Build.MODEL + "\n");
		deviceInfo.append(getString(R.string.feedback_os_version) + Build.VERSION.RELEASE + "\n");
		deviceInfo.append(getString(R.string.feedback_app_version) + getAppVersionName() + "\n");
		deviceInfo.append(getString(R.string.feedback_channel_num) + ImageUrlUtils.getChannelNumber(FeedbackActivity.this) + "\n");
		deviceInfo.append(getString(R.string.feedback_ip) + AppTools.currentIp + "\n");
		deviceInfo.append("----------------------");
		return deviceInfo.toString();
	}

	public void loadIpAddress() {
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				try {
					URL url = new URL(AppTools.IP_URL);
					URLConnection connection = url.openConnection();
					InputStream in = connection.getInputStream();

					// The response is decoded as GB2312 text.
					BufferedReader reader = new BufferedReader(new InputStreamReader(in, "GB2312"));

					String tmp;
					// On each line that contains the IP label string, the text between the first
					// '[' and the first ']' is stored; a later matching line overwrites an earlier
					// one. For example, "ab[xy]c" yields "xy".
					while ((tmp = reader.readLine()) != null)
						if (tmp.contains(getString(R.string.common_ip_address)))
							AppTools.currentIp = tmp.substring(tmp.indexOf('[') + 1, tmp.indexOf(']'));

					reader.close();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				// Runs on the background thread and uses whatever AppTools.currentIp holds,
				// possibly empty.
				deviceInfo = buildDeviceInfo();
				return null;
			}
		}.execute();
	}

	/**
	 * Returns the versionName from the PackageInfo of this app's own package.
	 */
	protected String getAppVersionName() {
		PackageManager packageManager = getPackageManager();
		PackageInfo pi = null;
		try {
			pi = packageManager.getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return pi.versionName;
	}

	class SubmitButtonWatcher implements TextWatcher {
		private View targetView;

		public SubmitButtonWatcher(View targetView) {
			this.targetView = targetView;
		}

		public void updateSubmitButton() {
			// The button is enabled only when both fields are non-empty; whitespace counts as
			// text.
			if (!TextUtils.isEmpty(detailEdit.getText()) && !TextUtils.isEmpty(contactEdit.getText()))
				submitButton.setEnabled(true);
			else
				submitButton.setEnabled(false);
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Both known field ids trigger the same update; any other view id is ignored.
			switch (targetView.getId()) {
			case R.id.detail_contents:
				updateSubmitButton();
				break;
			case R.id.contact:
				updateSubmitButton();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Created in initView on the UI thread, so its messages are handled there and it can touch
	 * views and call finish.
	 */
	class FeedbackHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				ToastUtils2.showToast(context, getString(R.string.feedback_success));
				finish();
				break;
			case 1:
				ToastUtils2.showToast(context, getString(R.string.feedback_failure));
				submitButton.setEnabled(true);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Reads both fields from a background thread. The body is the detail text, a newline,
	 * deviceInfo, and then a contact label followed by the contact text.
	 */
	class SendFeedbackThread extends Thread {
		@Override
		public void run() {
			try {
				EmailUtils.SendEmail("smtp.163.com", "sender@mail.example", "sender@mail.example", "YOUR_SMTP_PASSWORD", "support@mail.example", "25",
						context.getString(R.string.feedback_from_android), detailEdit.getText().toString() + "\n" + deviceInfo + "\n客户联系方式："
								+ contactEdit.getText().toString());
				feedbackHandler.sendEmptyMessage(0);
			} catch (MessagingException e) {
				e.printStackTrace();
				// Both the MessagingException branch and the generic branch send what 1, so any
				// failure re-enables the button.
				feedbackHandler.sendEmptyMessage(1);
			} catch (Exception e) {
				e.printStackTrace();
				feedbackHandler.sendEmptyMessage(1);
			}
		}
	}
}
