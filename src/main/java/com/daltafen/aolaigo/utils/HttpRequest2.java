/*
 * Sends a POST body, either Gson JSON or a form string, over HttpURLConnection and returns the
 * UTF-8 response text. Both public methods share send, which blocks the calling thread and turns
 * every failure into null.
 */
package com.daltafen.aolaigo.utils;

import com.daltafen.aolaigo.bean.PostValue;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 同步HTTP请求（须在子线程调用），失败返回null
 */
public class HttpRequest2 {
	/**
	 * Milliseconds, used for both connecting and reading, so one call can wait up to about 30
	 * seconds.
	 */
	private static final int TIMEOUT = 15000;

	/** PostValue 以JSON提交 */
	public static String post(PostValue value, String url) {
		return send(url, new Gson().toJson(value), "application/json; charset=utf-8");
	}

	/** 表单参数串（a=1&b=2）提交 */
	public static String request(String url, String params) {
		return send(url, params, "application/x-www-form-urlencoded; charset=utf-8");
	}

	private static String send(String url, String body, String contentType) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", contentType);
			OutputStream out = conn.getOutputStream();
			// A null body throws here; the catch logs it and returns null.
			out.write(body.getBytes("UTF-8"));
			out.close();
			// Any status other than 200, including other 2xx codes, yields null without reading
			// the response body.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			// Reads in 4 KB chunks until read returns -1, then decodes the whole buffer at once so
			// multi-byte characters are not split between chunks.
			for (int n; (n = in.read(b)) != -1; ) {
				buf.write(b, 0, n);
			}
			in.close();
			return buf.toString("UTF-8");
		} catch (Exception e) {
			Logger.logErrorTrace(e);
			return null;
		} finally {
			// Runs on success, early return and exception alike, releasing the connection.
			if (conn != null) conn.disconnect();
		}
	}
}
