/*
 * Builds the base tracking parameters and defines the tracking kinds and event fields.
 * getAdvAppParams fills an AdvAppParams from the preferences file shared with Tools and from
 * DeviceInfoUtilities. Each TRACKING_EVENT_BASE constant supplies the query prefix and optional
 * default for one event field.
 */
package com.bridenia.sdk.ad.util;

import android.content.Context;
import android.content.SharedPreferences;

public class TrackingData {
	
	static String info = "输入数据格式错误，请按map泛型输入";
	
	public static AdvAppParams getAdvAppParams(Context context) {
		AdvAppParams advAppParams = new AdvAppParams();
		addBaseParameters(context, advAppParams);
		return advAppParams;
	}
	
	private static void addBaseParameters(Context context,AdvAppParams advAppParams){
		
		// Same file name as Tools.getSharedPreferences, so paramA comes from the SDK's own
		// preferences.
		SharedPreferences sp = context.getSharedPreferences("pinyouhudong", Context.MODE_APPEND);
		String paramA = sp.getString("paramA", "");

		DeviceInfoUtilities deviceInfo = new DeviceInfoUtilities(context);
		
		// 基础属性
		advAppParams.setV("PYSDK_V1.2");
		advAppParams.setA(paramA);
		// Epoch milliseconds at build time, as a decimal string.
		advAppParams.setTs(System.currentTimeMillis() + "");
		advAppParams.setOs(deviceInfo.getOperationVersion());
		advAppParams.setAi(deviceInfo.getAndroidId());
		// Empty string when the IMEI cannot be read, because getDeviceId swallows failures.
		advAppParams.setDi(deviceInfo.getDeviceId());
		// On xlarge screens this needs the Context to be an Activity.
		advAppParams.setDt(deviceInfo.getDeviceType());
		advAppParams.setDb(deviceInfo.getDeviceBrand());
		advAppParams.setAn(deviceInfo.getPackageName());
		advAppParams.setDf("0");
		
		SharedPreferences sharedPreferences = Tools.getSharedPreferences(context);
		
		// 点击ID
		String ckName = sharedPreferences.getString("pyClickIdName", "");
		if (StringUtils.isNotEmpty(ckName)) {
			String ckValue = sharedPreferences.getString(ckName, "");
			if (StringUtils.isNotEmpty(ckValue)) {
				advAppParams.setCk(ckValue);
			}
		}
		
	}
	
	/**
	 * 转换记录类型
	 *
	 */
	public enum TRACKING_TYPE {
		VISIT,
		CONVERSION;
	}
	
	
	/**
	 * Each constant pairs a "name=" query prefix with a default. Only START_UP has one ("1"); the
	 * others return null. getParameterHead is package-private, while getDefaultValue is public.
	 */
	public enum TRACKING_EVENT_BASE{
		
		/*
		 * 首次打开app
		 */
		START_UP{
			@Override
			String getParameterHead(){
				return "jp=";
			}
			
			@Override
			public String getDefaultValue(){
				return "1";
			}
		},
		EXTEND{
			@Override
			String getParameterHead(){
				return "et=";
			}
			
			@Override
			public String getDefaultValue(){
				return null;
			}
		}, 
		PRODUCT_ID{
			@Override
			String getParameterHead(){
				return "p=";
			}
			
			@Override
			public String getDefaultValue(){
				return null;
			}
		},
		PY_USER_TYPE{
			@Override
			String getParameterHead(){
				return "pv=";
			}
			
			@Override
			public String getDefaultValue(){
				return null;
			}
		},
		GOAL_ID{
			@Override
			String getParameterHead(){
				return "gl=";
			}
			
			@Override
			public String getDefaultValue(){
				return null;
			}
		},
		UNIQUE_ID{
			@Override
			String getParameterHead(){
				return "sn=";
			}
			
			@Override
			public String getDefaultValue(){
				return null;
			}
		},
		ORDER_MONEY{
			@Override
			String getParameterHead(){
				return "money=";
			}
			
			@Override
			public String getDefaultValue(){
				return null;
			}
		},
		PRODUCT_LIST{
			@Override
			String getParameterHead(){
				return "plist=";
			}
			
			@Override
			public String getDefaultValue(){
				return null;
			}
		};
		
		abstract String getParameterHead();
		
		public abstract String getDefaultValue();
		
	}

}
