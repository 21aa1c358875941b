/*
 * Sends HTTP POST and GET requests with HttpURLConnection. doPost and doGet run synchronously and
 * return the trimmed response body on status 200, or null otherwise. httpPost and httpGet start
 * one new thread per call and hand their arguments to an anonymous Runnable, so callers never
 * block and see the outcome only in the log.
 */
package com.bridenia.sdk.ad.util;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {

	/**
	 * Post请求上传数据
	 * 
	 * @param urlPath
	 *            url路径
	 * @param param
	 *            要上传的数据
	 */
	public static void httpPost(final String urlPath, final String param) {

		Thread thread = new Thread(new Runnable() {
			String httpUrl = "";
			String parameter = "";

			// Stores the arguments and returns the Runnable itself, so it can be configured inline
			// inside the Thread constructor call.
			public Runnable setHttpUrl(String httpUrl, String parameter) {
				this.httpUrl = httpUrl;
				this.parameter = parameter;
				return this;
			}

			@Override
			public void run() {
				// Runs on the background thread; a null result covers both a status other than 200
				// and any exception inside doPost.
				String postResult = doPost(httpUrl, parameter);
				if (postResult != null) {
					Log.d("PY_SDK", " httpPost success " + postResult
							+ " - " + httpUrl + parameter);
				} else {
					Log.d("PY_SDK", " httpPost false  - " + httpUrl
							+ parameter);
				}
			}
		}.setHttpUrl(urlPath, param));
		thread.start();

	}

	public static String doPost(String urlPath, String param) {
		HttpURLConnection conn = null;
		InputStream inStream = null;
		try {
			URL url = new URL(urlPath);
			conn = (HttpURLConnection) url.openConnection();
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("connection", "close");// 短链接模式
			conn.setRequestProperty("Charset", "UTF-8");// 设置编码
			// Ten-second limit on establishing the connection only.
			conn.setConnectTimeout(10000);
			OutputStream outStream = conn.getOutputStream();
			// param is sent as its UTF-8 bytes exactly as given, so callers pass it already
			// formatted; a null param throws and ends with a null return.
			outStream.write(param.getBytes("UTF-8"));
			outStream.flush();
			outStream.close();
			// HttpURLConnection throws here for statuses of 400 and above, sending those cases to
			// the catch; the status check below separates 200 from other success codes such as
			// 204.
			inStream = conn.getInputStream();
			BufferedReader strResult = new BufferedReader(
					new InputStreamReader(inStream));
			StringBuilder build = new StringBuilder();
			char[] buf = new char[256];
			int len = 0;
			// Reads the whole body in 256-character chunks with the reader's default charset,
			// before the status is checked.
			while ((len = strResult.read(buf)) > 0) {
				build.append(buf, 0, len);
			}
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				return build.toString().trim();
			} else {
				return null;
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs on every path, including the early returns above; a failed close is ignored.
			if (inStream != null) {
				try {
					inStream.close();
				} catch (IOException e) {

				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}

		return null;
	}

	/**
	 * Get请求上传数据
	 * 
	 * @param urlPath
	 *            url路径
	 */
	public static void httpGet(final String urlPath) {

		Thread thread = new Thread(new Runnable() {
			String httpUrl = "";

			public Runnable setHttpUrl(String httpUrl) {
				this.httpUrl = httpUrl;
				return this;
			}

			@Override
			public void run() {
				// The response body is discarded; only doGet's own failure log remains.
				doGet(httpUrl);
			}
		}.setHttpUrl(urlPath));
		thread.start();

	}

	/**
	 * 发送get请求
	 * 
	 * @param urlPath
	 *            Url地址
	 * @return 返回内容
	 */
	public static String doGet(String urlPath) {
		HttpURLConnection conn = null;
		InputStream is = null;
		try {
			URL url = new URL(urlPath);
			conn = (HttpURLConnection) url.openConnection();
			conn.setDoInput(true);
			conn.setDoOutput(false);
			conn.setUseCaches(false);
			conn.setRequestMethod("GET");
			conn.setRequestProperty("Charset", "UTF-8");
			conn.setConnectTimeout(10000);
			is = conn.getInputStream();
			BufferedReader strResult = new BufferedReader(
					new InputStreamReader(is));
			StringBuilder build = new StringBuilder();
			char[] buf = new char[256];
			int len = 0;
			while ((len = strResult.read(buf)) > 0) {
				build.append(buf, 0, len);
			}
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				return build.toString().trim();
			} else {
				return null;
			}

		} catch (Exception e) {
			// Unlike doPost, failures are logged with the URL under the "PY_SDK" tag instead of
			// printing a stack trace.
			Log.d("PY_SDK", "request false" + urlPath);
			return null;
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {

				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}

	}

}
