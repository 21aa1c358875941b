/*
 * Initializes the SDK for the host app. It checks the context, stores the debug flag, checks
 * permissions, and reads the PY_ADID, PY_DMP_SOURCE and PY_CLICK_ID values through
 * Tools.getManifestApplicationSValue, writing them into the SDK's SharedPreferences. Every exit
 * after the null check goes through Tools.initSave, whose boolean is returned. Tracking's calls
 * refuse to run until Tools.isInitSuccess reports success, so init must come first.
 */
package com.bridenia.sdk.ad.open;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.bridenia.sdk.ad.internal.SDKSettings;
import com.bridenia.sdk.ad.util.StringUtils;
import com.bridenia.sdk.ad.util.Tools;

/**
 * SDK Initialization class.
 */
public class BrideNiaSDK {

	public static String getVersion() {
		return Tools.getVersion();
	}
	/**
	 * 初始化SDK
	 * @param context 不能为空 
	 * @return 是否初始化成功
	 */
	public static boolean init(Context context) {
		return init(context, false);
	}
	
	/**
	 * 初始化SDK
	 * @param context 不能为空 
	 * @param isDebug true-调试模式
	 * @return 是否初始化成功
	 */
	public static boolean init(Context context, boolean isDebug) {
		if(context==null) {
			Log.d(SDKSettings.TAG, "context is null");
			return false;
		}
		// The debug flag is stored before any check, so it takes effect even when the permission
		// or PY_ADID check then fails.
		Tools.setDebug(context, isDebug);
		boolean result = Tools.permissionCheck(context);
		if(!result) {
			Log.d(SDKSettings.TAG, "权限缺失 : android.permission.READ_PHONE_STATE or android.permission.INTERNET" );
			return Tools.initSave(context,false);
		}
		String paramA = Tools.getManifestApplicationSValue(context,SDKSettings.PY_ADID);
		if(StringUtils.isEmpty(paramA)) {
			Log.d(SDKSettings.TAG, SDKSettings.PY_ADID + "没有配置！") ;
			return Tools.initSave(context,false);
		}
		SharedPreferences sp = Tools.getSharedPreferences(context);
		String DMP_SOURCE = Tools.getManifestApplicationSValue(context,SDKSettings.PY_DMP_SOURCE);
		String PY_CLICK_ID = Tools.getManifestApplicationSValue(context,SDKSettings.PY_CLICK_ID);
		// A null click-id name falls back to "pyck", and a missing DMP source name becomes "",
		// which makes Tracking.preProcessData skip the source lookup. commit() writes
		// synchronously, so the keys exist before initSave records success.
		sp.edit().putString(SDKSettings.SDK_SP_PARAM_A, paramA).putString(SDKSettings.SDK_PY_CLICK_ID_NAME, null==PY_CLICK_ID ? SDKSettings.PY_CLICK_ID_DEFAULT_NAME : PY_CLICK_ID).putString(SDKSettings.PY_DMP_SOURCE_NAME, (null == DMP_SOURCE ? "" : DMP_SOURCE)).commit();
		return Tools.initSave(context,true);
	}
}
