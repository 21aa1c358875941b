/*
 * Feedback form with a content field and a contact field that must hold an email address or a
 * mobile number. initView fills the contact from the saved login name when there is one. When
 * online, it either builds the device info text at once or first fetches the IP through
 * IpAddressTask. Submitting starts FeedbackSendThread with this activity and closes the page, and
 * the hotline text opens the dialer.
 */
package com.daltafen.aolaigo.ui.personal;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.ListViewUtils;
import com.daltafen.aolaigo.utils.NetworkUtils;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.daltafen.aolaigo.utils.TitleBar;
import com.daltafen.aolaigo.view.AutoClearEditText;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener {
	
	
	/**
	 * Set in initView only when AppTools.currentIp is already non-empty and the network is up.
	 */
	String deviceInfo;

	FeedbackIpCallback ipTask;

	AutoClearEditText contentEdit;
	AutoClearEditText contactEdit;
	Button submitButton;
	Context context;
	private TextView hotlineText;
	/**
	 * Builds a block framed by dash lines, with one labelled line each for the model, OS release,
	 * app version, channel meta-data value and current IP. The labels come from string resources.
	 */
	final String buildDeviceInfo() {
		StringBuffer sb = new StringBuffer();

		sb.append("----------------------\n");
		sb.append(getString(R.string.cm_feedback_device)).append(Build.MODEL);
		sb.append("\n");
		sb.append(getString(R.string.cm_feedback_os)).append(Build.VERSION.RELEASE);
		sb.append("\n");
		sb.append(getString(R.string.cm_feedback_version)).append(getAppVersionName());
		sb.append("\n");
		sb.append(getString(R.string.cm_feedback_channel)).append(ListViewUtils.getMetaData(this,
				"UMENG_CHANNEL"));
		sb.append("\n");
		sb.append(getString(R.string.cm_feedback_ip)).append(AppTools.currentIp);
		sb.append("\n").append("----------------------");
		return sb.toString();
	}

	public void fetchIpAddress() {
		
		// Each call creates and runs a new IpAddressTask that holds this activity.
		IpAddressTask task = new IpAddressTask(this);
		task.execute();
	}
	
	protected String getAppVersionName() {
		// Looks up this app's own package info with flags 0 to read its versionName.
		PackageManager pm = getPackageManager();
		PackageInfo pi = null;
		try {
			pi = pm.getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return pi.versionName;
	}

	@Override
	protected void findViewById() {
		context = this;
		contentEdit = (AutoClearEditText) findViewById(R.id.feedback_content);
		contactEdit = (AutoClearEditText) findViewById(R.id.feedback_contract);
		submitButton = (Button) findViewById(R.id.feedback_submit);
		hotlineText = (TextView) findViewById(R.id.feedback_hotline);
		contentEdit.addTextChangedListener(new FeedbackTextWatcher(this, contentEdit));
		contactEdit.addTextChangedListener(new FeedbackTextWatcher(this, contactEdit));

		submitButton.setOnClickListener(this);
		hotlineText.setOnClickListener(this);
	}
		 

		@Override
		protected void initView() {
			new TitleBar(this, getString(R.string.cm_feedback), 2, false);
			ipTask = new FeedbackIpCallback(this);

			// Logged in with a saved name: the contact is filled in. Logged out, or no name saved:
			// only the hint is shown.
			if (PreferenceUtil.getInstance(context).getLogin()) {//是否为已登陆
				if (TextUtils.isEmpty(PreferenceUtil.getInstance(context).getName())) {
					contactEdit.setHint(getString(R.string.cm_feedback_hit));
				} else {
					contactEdit.setText(PreferenceUtil.getInstance(context).getName());
				}
			} else {
				contactEdit.setHint(getString(R.string.cm_feedback_hit));
			}

			if (NetworkUtils.isNetworkAvailable(context)) {
				// Device info needs the IP, so an empty AppTools.currentIp triggers the fetch
				// first. When offline, neither happens and deviceInfo stays unset.
				if (TextUtils.isEmpty(AppTools.currentIp)) {
					fetchIpAddress();
				} else {
					deviceInfo = buildDeviceInfo();
				}
			}
		}


		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.feedback_submit:
				// The contact passes if it is either an email address or a mobile number; only
				// when both checks fail is the error shown and nothing sent.
				if (!ListViewUtils.isEmail(contactEdit.getText().toString())
						&& !ListViewUtils.isMobile(contactEdit.getText().toString())) {
					contactEdit.setError(getString(R.string.cm_feedback_error_email));
				} else {
					if(NetworkUtils.isNetworkAvailable(context)){
						// Sending runs on its own thread; the page disables submit and finishes
						// right away, without waiting for the result.
						Thread sb = new FeedbackSendThread(this);
						sb.start();
						submitButton.setEnabled(false);
						finish();
					}else{
						DisplayToast(getString(R.string.no_network));
					}
					
				}
				break;
			case R.id.feedback_hotline:
				// ACTION_DIAL only opens the dialer with the number filled in; the user still
				// places the call.
				Uri uri = Uri.parse("tel:4000000000");
				Intent intent = new Intent(Intent.ACTION_DIAL,uri);
				startActivity(intent);
				break;
			default:
				break;
			}
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.feedback_layout);
			findViewById();
			initView();
		}

	

}
