/*
 * Static SDK helpers: a preferences file holding the debug flag and init state, manifest meta-data
 * lookup, test-or-live endpoint choice, map merging, URI parameter extraction and a permission
 * check. State lives only in that file, so setDebug(context, false) must run before getVisitUrl or
 * getConversionUrl to get the live endpoints.
 */
package com.bridenia.sdk.ad.util;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import com.bridenia.sdk.ad.internal.SDKSettings;

public class Tools {

	/**
	 * 获取SDK使用SharedPreferences
	 * 
	 * @param context
	 * @return
	 */
	public static SharedPreferences getSharedPreferences(Context context) {
		// TrackingData opens the same file by this literal name, so both must keep using it.
		return context.getSharedPreferences("pinyouhudong",
				Context.MODE_APPEND);
	}

	/**
	 * 获取SDK的版本号
	 * 
	 * @return
	 */
	public static String getVersion() {
		return "PYSDK_V1.2";
	}

	/**
	 * 设置是否为测试环境，true为测试环境，false为非测试环境
	 * 
	 * @param context
	 * @param isTestOrReal
	 */
	public static void setDebug(Context context, boolean isTestOrReal) {
		// commit writes synchronously, so the flag is stored before this returns.
		getSharedPreferences(context).edit()
				.putBoolean("PY_SDK_IS_DEBUG", isTestOrReal).commit();
	}

	/**
	 * 获取当前SDK使用环境 true为测试环境，false为非测试环境
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isDebug(Context context) {
		// Defaults to true, so until setDebug(context, false) runs, every URL chosen here points
		// at the test server.
		return getSharedPreferences(context)
				.getBoolean("PY_SDK_IS_DEBUG", true);
	}

	/**
	 * 设置SDK是否初始化成功
	 * 
	 * @param context
	 * @param isSuccess
	 * @return
	 */
	public static boolean initSave(Context context, boolean isSuccess) {
		Log.d("PY_SDK", "PY_SDK INIT " + isSuccess);
		getSharedPreferences(context).edit()
				.putBoolean("PY_SDK_INIT_STATE", isSuccess).commit();
		// Returns its input so a caller can save and return the result in one expression.
		return isSuccess;
	}

	/**
	 * 判断SDK是否初始化成功
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isInitSuccess(Context context) {
		return getSharedPreferences(context).getBoolean("PY_SDK_INIT_STATE",
				false);
	}

	/**
	 * 取得app中的配置信息
	 * 
	 * @param context
	 * @return
	 */
	private static Bundle getManifestApplicationBundle(Context context) {
		Bundle metaData = null;
		// Any lookup failure, such as NameNotFoundException, is swallowed and yields null.
		try {
			ApplicationInfo appInfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			if (null != appInfo) {
				metaData = appInfo.metaData;
			}
		} catch (Exception e) {

		}
		return metaData;
	}

	/**
	 * 读取App的Menifest中指定的字符串
	 *
	 * @return
	 */
	public static String getManifestApplicationSValue(Context context, String key) {
		Bundle metaData = getManifestApplicationBundle(context);
		if (metaData != null) {
			return metaData.getString(key);
		} else {
			return null;
		}
	}

	/**
	 * 读取App的Menifest中指定的int值
	 *
	 * @return
	 */
	public static String getManifestApplicationIValue(Context context, String key) {
		Bundle metaData = getManifestApplicationBundle(context);
		if (metaData != null) {
			// getInt gives 0 for a missing or non-int key, so this returns "0" in that case; null
			// comes only when there is no meta-data at all.
			return String.valueOf(metaData.getInt(key));
		} else {
			return null;
		}
	}

	public static Map<String,String> getMergeMap(Map<String,String> map1, Map<String,String> map2){
		Map<String,String> mergeMap = new HashMap<String, String>();
		
		if (map1 != null && !map1.isEmpty()) {
			mergeMap.putAll(map1);
		}
		
		if (map2 != null && !map2.isEmpty()) {
			// Applied second, so on a duplicate key map2's value wins.
			mergeMap.putAll(map2);
		}
		
		// Both inputs null or empty give null, not an empty map.
		if (mergeMap.isEmpty()) {
			return null;
		}else{
			return mergeMap;
		}
		
	}
	
	public static String getVisitUrl(Context context) {
		if (isDebug(context)) {
			return SDKSettings.toServer("http://statstest.adstats.example/madv");
		} else {
			return SDKSettings.toServer("http://stats.adstats.example/madv");
		}
	}

	public static String getConversionUrl(Context context) {
		if (isDebug(context)) {
			return SDKSettings.toServer("http://statstest.adstats.example/mcvt");
		} else {
			return SDKSettings.toServer("http://stats.adstats.example/mcvt");
		}
	}

	public static String getUriParameter(Uri uri, String parameter) {

		String result;

		if (uri != null) {
			// Tries the query string first. If that is missing or empty, it scans the whole URI
			// text for a "key":"value" pair.
			result = uri.getQueryParameter(parameter);
			if (StringUtils.isNotEmpty(result)) {
				return result;
			} else {
				result = StringUtils.getJsonValue(uri.toString(), parameter);
				if (StringUtils.isNotEmpty(result)) {
					return result;
				}
			}
		}

		return null;
	}
	
	@SuppressWarnings("static-access")
	public static boolean permissionCheck(Context context) {
		PackageManager pm = context.getPackageManager();
		// Returns true only when both phone-state and internet permissions are granted. The
		// constant is read through the instance, hence the warning suppression.
		boolean isPermissionOk = (pm.checkPermission(
				Manifest.permission.READ_PHONE_STATE, context.getPackageName()) == pm.PERMISSION_GRANTED)
				&& (pm.checkPermission(Manifest.permission.INTERNET,
						context.getPackageName()) == pm.PERMISSION_GRANTED);
		return isPermissionOk;
	}
	
}
