package com.daltafen.aolaigo.task;

import org.apache.http.Header;

/**
 * 请求回调, 都在主线程调用: onStart, 然后 onSuccess 或 onFailure, 最后 onFinish
 */
public class AsyncHttpResponseHandler {

	public void onStart() {
	}

	public void onFinish() {
	}

	public void onSuccess(String content) {
	}

	public void onSuccess(int statusCode, String content) {
		onSuccess(content);
	}

	public void onSuccess(int statusCode, Header[] headers, String content) {
		onSuccess(statusCode, content);
	}

	/**
	 * @param content 服务器返回的内容, 没有时为错误信息
	 */
	public void onFailure(Throwable error, String content) {
	}
}
