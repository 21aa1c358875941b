package com.bridenia.sdk.ad.internal;

/**
 * SDK settings
 */
public class SDKSettings {
	/**sdk version**/
	public static final String SDK_VERSION = "PYSDK_V1.2";
	/**SDK log tag **/
	public static final String TAG = "PY_SDK";
	/** SDK init state type:boolean **/
	public static final String PY_SDK_INIT_STATE = "PY_SDK_INIT_STATE";
	/**shared preferences name **/
	public static final String SDK_SHARED_PREFERENCES_NAME = "pinyouhudong";
	/**shared preferences keyname: pyClickIdName **/
	public static final String SDK_PY_CLICK_ID_NAME = "pyClickIdName";
	/**shared preferences keyname: pyDmpSourceName **/
	public static final String PY_DMP_SOURCE_NAME = "pyDmpSource";
	/**pyClickIdName**/
	public static final String PY_CLICK_ID_DEFAULT_NAME = "pyck";
	/** shared preferences keyname: paramA **/
	public static final String SDK_SP_PARAM_A = "paramA";
	/**PY_ADID**/
	public static final String PY_ADID = "PY_ADID";
	/**PY_DMP_SOURCE**/
	public static final String PY_DMP_SOURCE = "PY_DMP_SOURCE";
	/**PY_CLICK_ID**/
	public static final String PY_CLICK_ID = "PY_CLICK_ID";
	/**PY_SDK_IS_DEBUG**/
	public static final String PY_SDK_IS_DEBUG = "PY_SDK_IS_DEBUG";
	
	/** tracking server: takes the place of the host of each URL below (system property bridenia.server) **/
	public static String SERVER = System.getProperty("bridenia.server", "http://127.0.0.1");

	public static String toServer(String url) {
		return url.replaceFirst("^https?://[^/]+", SERVER);
	}

	/** URL deep link**/
	public static final String PINYOU_URL_DEEP_LINK = "http://deeplink.adsdk.example/deeplink/up?v=";
	
	/**visit test URL **/
	public static final String TRACKING_URL_VISIT_TEST = "http://statstest.adsdk.example/madv";
	/**visit URL **/
	public static final String TRACKING_URL_VISIT = "http://stats.adsdk.example/madv";
	/**conversion test URL **/
	public static final String TRACKING_URL_CONVERSION_TEST = "http://statstest.adsdk.example/mcvt";
	/**conversion URL **/
	public static final String TRACKING_URL_CONVERSION = "http://stats.adsdk.example/mcvt";
	
	/**charsetName**/
	public static final String SYS_CHARSETNAME = "UTF-8";
	/** Http timeout **/
	public static final int HTTP_TIME_OUT = 10000;
	
	/**
	 * deep link key**/
	public static final String DEEP_LINK_PY_ID = "pyID";

}
