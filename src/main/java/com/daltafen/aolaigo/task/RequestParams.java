/*
 * Collects query parameters in insertion order and renders them as a URL-encoded query string for
 * GET requests.
 */
package com.daltafen.aolaigo.task;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * GET 请求参数, toString 给出 URL 编码的查询串 (a=1&b=2)
 */
public class RequestParams {

	private final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();

	public void put(String key, String value) {
		// A null key or value is dropped without notice. A repeated key keeps its first position
		// but takes the new value.
		if (key != null && value != null) {
			params.put(key, value);
		}
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		try {
			for (Map.Entry<String, String> e : params.entrySet()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				// URLEncoder uses form encoding, so a space becomes "+" and "&" becomes %26; a=x y
				// gives a=x+y.
				sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(e.getValue(), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return sb.toString();
	}
}
