/*
 * Runs start-screen setup in a fixed order and keeps the preferences and StartUtil it creates for
 * later use. The save methods need initApp to have run first, since the editor is null until then.
 */
package com.daltafen.aolaigo;

import android.content.Context;
import android.content.SharedPreferences;

import com.daltafen.aolaigo.ui.StartActivity;
import com.daltafen.aolaigo.ui.StartUtil;
import com.daltafen.aolaigo.utils.AppTools;

/**
 * 启动页的初始化: 偏好设置 ("aolaigo"), 设备号, H5 包, 自动登录与推送跳转 (StartUtil)
 */
public class AppStartup {

	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;
	private StartUtil uiHelper;

	public void initApp(StartActivity activity) {
		prefs = activity.getSharedPreferences("aolaigo", Context.MODE_PRIVATE);
		editor = prefs.edit();
		uiHelper = new StartUtil(activity, prefs, editor);
		AppTools.IMEI = uiHelper.getImei();
		try {
			uiHelper.copyH5Files();
		} catch (Exception e) {
			e.printStackTrace();
		}
		uiHelper.autoLogin();
	}

	public SharedPreferences getPreferences() {
		return prefs;
	}

	public StartUtil getUiHelper() {
		return uiHelper;
	}

	public void saveBoolean(String key, boolean value) {
		// commit writes synchronously, and its boolean result is ignored.
		editor.putBoolean(key, value).commit();
	}

	public void saveString(String key, String value) {
		editor.putString(key, value).commit();
	}
}
