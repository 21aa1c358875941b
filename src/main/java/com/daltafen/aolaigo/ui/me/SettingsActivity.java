/*
 * Settings screen that shows the cache size and app version, clears the cache, opens feedback,
 * checks for updates and logs the user out. onCreate inflates the layout, then initViews looks up
 * the views and initListeners makes this activity the click handler for the five tappable ones, so
 * onClick routes each tap by view id. The logout button opens a two-button dialog whose listeners
 * receive this activity, and logout() then resets the stored login, the global AppTools user
 * fields and every cart-count observer. onStart refreshes the cache size and starts an update
 * check each time the screen becomes visible.
 */
package com.daltafen.aolaigo.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltafen.aolaigo.BaseApplication;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.cart.CartNumListener;
import com.daltafen.aolaigo.event.count.PersonalEventActivity;
import com.daltafen.aolaigo.ui.cart.bean.CartNum;
import com.daltafen.aolaigo.ui.me.AboutActivity;
import com.daltafen.aolaigo.ui.me.FeedbackActivity;
import com.daltafen.aolaigo.ui.personal.LogoutCancelListener;
import com.daltafen.aolaigo.ui.update.AolaigoUpdateView;
import com.daltafen.aolaigo.ui.update.bean.UpdateBean;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.CommonUtils;
import com.daltafen.aolaigo.utils.DialogUtils;
import com.daltafen.aolaigo.utils.LoginCacheUtil;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.umeng.update.UmengUpdateAgent;

import java.util.List;

public class SettingsActivity extends PersonalEventActivity implements
		OnClickListener {
	private TextView backButton;
	private RelativeLayout clearCacheLayout,
			feedbackLayout,
			updateLayout;

	TextView versionText;

	private PreferenceUtil preferenceUtil;
	private BaseApplication app;

	/**
	 * Set to true only in the update branch of onClick, just before it is passed to the update
	 * view; nothing here sets it back to false.
	 */
	private boolean hasUpdate = false;
	private Button logoutButton;
	private TextView cacheSizeText;
	/**
	 * Holds a copy of the id of the user most recently logged out by this screen.
	 */
	public String userId = "";

	private void showToast(String text) {
		Toast.makeText(SettingsActivity.this, text,
				Toast.LENGTH_SHORT).show();
	}

	/**
	 * Starts the Umeng update check and then registers a SettingsUpdateListener built with this
	 * activity; onStart calls it on every visit.
	 */
	private void checkUpdate() {
		UmengUpdateAgent.update(SettingsActivity.this);
		UmengUpdateAgent.setUpdateListener(new SettingsUpdateListener(this));
	}

	protected void initViews() {
		backButton = (TextView) findViewById(R.id.setting_title_back);
		clearCacheLayout = (RelativeLayout) findViewById(R.id.setting_clear_cache_layout);
		cacheSizeText = (TextView) findViewById(R.id.setting_cache_size_text);
		versionText = (TextView) findViewById(R.id.setting_about_text);
		// Prefixes the version name with "V", so a version name of 2.1 shows as V2.1.
		versionText.setText("V" + CommonUtils.getVersionName(this));
		feedbackLayout = (RelativeLayout) findViewById(R.id.setting_feedback_layout);
		updateLayout = (RelativeLayout) findViewById(R.id.setting_update_layout);
		logoutButton = (Button) findViewById(R.id.setting_logout_button);
	}

	public void setLogoutButtonVisible(boolean isVisible) {
		if (logoutButton != null) {
			// INVISIBLE keeps the button's space in the layout, unlike GONE; the null check covers
			// calls made before initViews has run.
			logoutButton.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
		}
	}

	protected void initListeners() {
		// preferenceUtil and app are first assigned here, and onClick and logout use them, so
		// initListeners must run before any tap is handled.
		preferenceUtil = PreferenceUtil.getInstance(this);

		app = (BaseApplication) getApplication();

		clearCacheLayout.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
		updateLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);
		logoutButton.setOnClickListener(this);

		if (preferenceUtil.getLogin()) {
			setLogoutButtonVisible(true);
		} else {
			setLogoutButtonVisible(false);
		}
	}

	public void logout() {
		// The login screen is started first; the rest of the method runs on before that screen
		// appears.
		Intent intent = new Intent(SettingsActivity.this,
				LoginActivity.class);
		startActivity(intent);
		// Copies the UID before it is cleared a few lines below, so clearUserData still gets the
		// outgoing user's id.
		userId = new String(AppTools.UID);
		LoginCacheUtil.clearUserData(userId, SettingsActivity.this);
		preferenceUtil.setLogin(false);
		preferenceUtil.setName("");
		preferenceUtil.setPsw("");
		AppTools.UID = "";
		AppTools.LOGINTYPE=0;
		AppTools.NAME = "";
		AppTools.SCORE = "0";
		AppTools.ICONIMG = "";
		this.setLogoutButtonVisible(false);
		notifyCartObservers();
		
	}
	
	// Resets the cart count shown by every registered observer.
	public void notifyCartObservers() {
		BaseApplication application=(BaseApplication) getApplication();
		List<CartNumListener> mlist=application.getObserverList();
		for(int i=0;i<mlist.size();i++){
			CartNumListener mobserver=mlist.get(i);
			// Each observer gets its own CartNum with both error and data set to "0".
			CartNum num=new CartNum();
			num.setError("0");
			num.setData("0");
			mobserver.notifiy(num,true);
			
		}
	}

	public void confirmLogout() {
		logout();
	}
	
	@Override
	public void onClick(View v) {
		// Every tap is handed to onMyEventClick before the switch, whichever view it came from.
		onMyEventClick(v);
		switch (v.getId()) {
		case R.id.setting_title_back:
			finish();
			break;
		case R.id.setting_clear_cache_layout:
			CommonUtils.clearCache(this);
			// The size label stays blank until the next onStart computes it again.
			cacheSizeText.setText("");
			showToast("清除缓存成功！");

			// Both flags are stored on the shared application object, so they outlive this
			// activity.
			app.setClear(true);
			app.setClearCate(true);
			break;
		case R.id.setting_feedback_layout:
			Intent ib = new Intent(SettingsActivity.this,
					FeedbackActivity.class);
			startActivity(ib);
			break;
		case R.id.setting_update_layout:
            // A null bean, or one whose is_update is "0", opens the About screen; any other
            // is_update value hands the bean to the update view instead.
            UpdateBean bean=AolaigoUpdateView.bean;
            if(bean!=null){
            	if(bean.getData().getIs_update().equals("0")){
            		Intent intent=new Intent(SettingsActivity.this,AboutActivity.class);
            		startActivity(intent);
            	}else{
            		hasUpdate=true;
                    AolaigoUpdateView.getInstance().update(SettingsActivity.this, AolaigoUpdateView.bean,hasUpdate);
            	}
            }else{
            	Intent intent=new Intent(SettingsActivity.this,AboutActivity.class);
        		startActivity(intent);
            }
			break;
		case R.id.setting_logout_button:
			DialogUtils.showTwoButtonAlert(SettingsActivity.this, "退出帐号", "确认退出当前登录账户吗？", "确定",
					new LogoutConfirmListener(this), "取消", new LogoutCancelListener(this));
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews, and initViews must run before initListeners,
		// which attaches listeners to the views it found.
		setContentView(R.layout.activity_settings);
		initViews();
		initListeners();
	}

	@Override
	protected void onStart() {
		super.onStart();

		long size = CommonUtils.getCacheSize(this);
		// The number from getCacheSize is shown with an "M" suffix, so 12 appears as 12M.
		cacheSizeText.setText(size + "M");

		checkUpdate();
	}
}
