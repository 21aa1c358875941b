/*
 * Reports a deep-link arrival to the tracking server. callPY reads the pyID query parameter from
 * the intent's data URI, URL-encodes it and appends it to the deep-link URL rewritten onto
 * SDKSettings.SERVER. httpPost then requests that URL on a new thread, and the outcome is only
 * logged, never returned.
 */
package com.bridenia.sdk.ad.open;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.bridenia.sdk.ad.internal.SDKSettings;
import com.bridenia.sdk.ad.util.HttpUtils;
import com.bridenia.sdk.ad.util.StringUtils;
import com.bridenia.sdk.ad.util.Tools;

/**
 * Deep link reporting
 */
public class PYDeepLink {
	
	/**
	 * 当app是通过deep link跳转的需要调用这个方法
	 * @param intent 其data中携带pyID参数
	 */
	public static void callPY(Intent intent){
		Uri uri = intent.getData();
		String pyID = Tools.getUriParameter(uri, SDKSettings.DEEP_LINK_PY_ID);
		if(StringUtils.isNotEmpty(pyID)) {
			String encodedPyID;
			try {
				// Encoding keeps the value inside the v= parameter, e.g. "a b&c" becomes "a+b%26c"
				// instead of starting a new query parameter.
				encodedPyID = URLEncoder.encode(pyID, SDKSettings.SYS_CHARSETNAME);
			} catch (UnsupportedEncodingException e) {
				Log.d(SDKSettings.TAG, "Up server false");
				return;
			}
			httpPost(SDKSettings.toServer(SDKSettings.PINYOU_URL_DEEP_LINK)+encodedPyID);
		}
	}
	
	/**
	 * Despite its name this issues a GET through HttpUtils.doGet; setHttpUrl returns the Runnable
	 * itself so the URL can be set inline while constructing the Thread.
	 */
	private static void httpPost(String url){
		new Thread(new Runnable() {
			 String httpUrl = "";
			public Runnable setHttpUrl(String httpUrl) {
				this.httpUrl = httpUrl;
				return this;
			}
	       
	        @Override
	        public void run() {
	        	String info = HttpUtils.doGet(httpUrl);
	        	// Only a body exactly equal to "t" counts as success; null or any other reply is
	        	// logged as failure.
	        	if(null!=info&&info.equals("t")) Log.d(SDKSettings.TAG, "Up server success");
	        	else Log.d(SDKSettings.TAG, "Up server false");
	        }
	    }.setHttpUrl(url)).start();
	}

}
