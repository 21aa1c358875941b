/*
 * Records in AppTools.ISWIFI whether Wi-Fi is connected each time a connectivity broadcast
 * arrives, and on Wi-Fi starts AutoLogin when the saved login flag is false or AppTools.UID is
 * empty.
 */
package com.daltafen.aolaigo.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.AutoLogin;
import com.daltafen.aolaigo.utils.NetworkUtils;
import com.daltafen.aolaigo.utils.PreferenceUtil;

public class ConnectionChangeReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		System.out.println("wangl!!!!");
		Context mActivity = context.getApplicationContext();
		if (NetworkUtils.isWifiConnected(mActivity)) {
			AppTools.ISWIFI = true;
			PreferenceUtil mPreferenceUtil = PreferenceUtil.getInstance(mActivity);
			boolean islogin = mPreferenceUtil.getLogin();
			// Either condition alone triggers a re-login, so a saved logged-in flag with an empty
			// in-memory UID still logs in again.
			if (islogin == false || AppTools.UID.equals("")) {
				AutoLogin.initData(mActivity);
			}
			
		} else {
			AppTools.ISWIFI = false;

		}
	}

}
