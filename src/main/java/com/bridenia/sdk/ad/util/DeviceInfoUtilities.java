/*
 * Gathers device and app facts for tracking parameters from one Context: OS release, brand,
 * package name, Android ID, IMEI, locale and a tablet-or-phone guess. Each getter reads system
 * state afresh on every call, and the only shared state is the Context given at construction.
 */
package com.bridenia.sdk.ad.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.util.Locale;

public class DeviceInfoUtilities {
	private Context context;

	public DeviceInfoUtilities(Context context) {
		this.context = context;
	}

	/**
	 * 获取系统版本信息
	 * 
	 * @return
	 */
	public String getOperationVersion() {
		return "Android," + android.os.Build.VERSION.RELEASE;
	}

	/**
	 * 只有部分Android平板能够定义，手机不能定义
	 * 
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public String getDeviceType() {
		// The screen must report the xlarge size bucket on Gingerbread or later before density is
		// even checked.
		boolean isTablet = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
				&& ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
		// 判断是否是平板
		if (isTablet) {
			// Reaching this branch casts the context to Activity, so on xlarge screens the Context
			// given to the constructor has to be an Activity.
			DisplayMetrics metrics = new DisplayMetrics();
			((Activity) context).getWindowManager().getDefaultDisplay()
					.getMetrics(metrics);
			// Only medium, high, TV and xhigh densities count as tablet, so an xlarge screen at
			// xxhigh density still returns "Phone".
			if (metrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM
					|| metrics.densityDpi == DisplayMetrics.DENSITY_HIGH
					|| metrics.densityDpi == DisplayMetrics.DENSITY_TV
					|| metrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) {
				// 是平板
				return "Tablet";
			} else {
				// 是手机
				return "Phone";
			}
		}
		return "Phone";
	}

	/**
	 * 获取品牌信息
	 * 
	 * @return 品牌信息
	 */
	public String getDeviceBrand() {
		return Build.BRAND;
	}

	/**
	 * 获取App的包名
	 * 
	 * @return 包名
	 */
	public String getPackageName() {
		return context.getPackageName();
	}

	/**
	 * 获取Android的android id
	 * 
	 * @return android id
	 */
	public String getAndroidId() {
		return Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
	}

	/**
	 * 获取Imei
	 * 
	 * @return imei
	 */
	public String getDeviceId() {

		String imei = "";

		// Any failure while reading the ID, such as a missing phone-state permission, is swallowed
		// and leaves the empty string.
		try {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			imei = tm.getDeviceId();
		} catch (Exception e) {
		}

		return imei;
	}

	/**
	 * 获取语言信息
	 * 
	 * @return 语言
	 */
	public String getLanguage() {
		Locale locale = Locale.getDefault();
		// Joins language and country, e.g. "en_US"; a locale without a country yields "en_".
		return locale.getLanguage() + "_" + locale.getCountry();
	}
}
