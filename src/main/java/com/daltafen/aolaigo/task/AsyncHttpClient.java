/*
 * Runs HTTP requests on a shared pool of daemon threads and delivers each result to its handler on
 * the main thread. send calls onStart, then submits a task that opens an HttpURLConnection, writes
 * an optional UTF-8 JSON body, and collects the status, headers and body before posting the
 * outcome back. Each client keeps its own list of pending futures, and a result is delivered only
 * while its future is still in that list, so cancelRequests stops the tasks and also suppresses
 * their callbacks.
 */
package com.daltafen.aolaigo.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;

import org.apache.http.Header;
import org.apache.http.client.HttpResponseException;
import org.apache.http.message.BasicHeader;

/**
 * 在后台线程发送 HTTP 请求, 结果回到主线程的 AsyncHttpResponseHandler
 */
public class AsyncHttpClient {

	/**
	 * Bound to the main looper and shared by all clients, it carries both onStart and the result
	 * callbacks.
	 */
	private static final Handler MAIN = new Handler(Looper.getMainLooper());
	/**
	 * Cached pool shared by every client; its daemon threads do not keep the process alive.
	 */
	private static final ExecutorService POOL = Executors.newCachedThreadPool(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "AsyncHttpClient");
			t.setDaemon(true);
			return t;
		}
	});
	/**
	 * Futures of this client's unfinished requests. The lock on the list is needed because the
	 * submitting thread, cancelRequests and the main-thread callback all change it.
	 */
	private final List<Future<?>> requests = new ArrayList<Future<?>>();
	/**
	 * Used for both the connect timeout and the read timeout, in milliseconds; the default is ten
	 * seconds.
	 */
	private int timeout = 10000;

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	/**
	 * 以 JSON 正文 POST
	 */
	public void post(int type, String url, String json, AsyncHttpResponseHandler handler) {
		// A null json becomes an empty string, so the request still goes out as a POST with a JSON
		// content type and a zero-length body.
		send("POST", url, json == null ? "" : json, handler);
	}

	public void get(String url, RequestParams params, AsyncHttpResponseHandler handler) {
		String query = params == null ? "" : params.toString();
		if (query.length() > 0) {
			url += url.indexOf('?') < 0 ? "?" : url.endsWith("?") ? "" : "&";
			url += query;
		}
		// A null body marks a GET, so no output stream is opened.
		send("GET", url, null, handler);
	}

	public void get(String url, AsyncHttpResponseHandler handler) {
		get(url, null, handler);
	}

	/**
	 * 取消这个客户端还没完成的请求, 被取消的请求不再回调
	 */
	public void cancelRequests(Context context, boolean mayInterruptIfRunning) {
		// After the list is cleared, a task that still completes posts its result, but its
		// callback finds its future gone and returns without calling the handler.
		synchronized (requests) {
			for (Future<?> f : requests) {
				f.cancel(mayInterruptIfRunning);
			}
			requests.clear();
		}
	}

	private void send(final String method, final String url, final String body,
			final AsyncHttpResponseHandler handler) {
		// onStart runs at once when send is called on the main thread and is posted there
		// otherwise, in both cases ahead of the result post, which happens later through the same
		// handler.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			handler.onStart();
		} else {
			MAIN.post(new Runnable() {
				@Override
				public void run() {
					handler.onStart();
				}
			});
		}
		// A one-element array lets the task refer to its own future, which exists only once submit
		// returns. The callback takes the same lock, so it cannot look for the future before the
		// future has been stored and added.
		final Future<?>[] self = new Future<?>[1];
		Runnable task = new Runnable() {
			@Override
			public void run() {
				int status = 0;
				String content = null;
				Header[] headers = new Header[0];
				Throwable error = null;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(timeout);
					conn.setReadTimeout(timeout);
					conn.setRequestMethod(method);
					if (body != null) {
						conn.setDoOutput(true);
						conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
						OutputStream out = conn.getOutputStream();
						out.write(body.getBytes("UTF-8"));
						out.close();
					}
					status = conn.getResponseCode();
					List<Header> list = new ArrayList<Header>();
					for (Map.Entry<String, List<String>> e : conn.getHeaderFields().entrySet()) {
						if (e.getKey() != null) {
							for (String v : e.getValue()) {
								list.add(new BasicHeader(e.getKey(), v));
							}
						}
					}
					headers = list.toArray(headers);
					// A status of 400 or above reads the error stream and any other status reads
					// the normal stream; a null stream gives an empty string.
					content = read(status >= 400 ? conn.getErrorStream() : conn.getInputStream());
					conn.disconnect();
					// Any status from 300 up becomes an HttpResponseException and goes to
					// onFailure together with the response body.
					if (status >= 300) {
						error = new HttpResponseException(status, conn.getResponseMessage());
					}
				} catch (IOException e) {
					// On an I/O failure the exception message becomes the content, the status
					// stays 0 and the headers stay empty.
					error = e;
					content = e.getMessage();
				}
				final int fStatus = status;
				final String fContent = content;
				final Header[] fHeaders = headers;
				final Throwable fError = error;
				MAIN.post(new Runnable() {
					@Override
					public void run() {
						synchronized (requests) {
							// A missing future means cancelRequests ran, so the handler is skipped
							// entirely, onFinish included.
							if (!requests.remove(self[0])) {
								return;
							}
						}
						try {
							if (fError == null) {
								handler.onSuccess(fStatus, fHeaders, fContent);
							} else {
								handler.onFailure(fError, fContent);
							}
						} finally {
							// Because it sits in finally, onFinish runs even when onSuccess or
							// onFailure throws.
							handler.onFinish();
						}
					}
				});
			}
		};
		synchronized (requests) {
			self[0] = POOL.submit(task);
			requests.add(self[0]);
		}
	}

	private static String read(InputStream in) throws IOException {
		if (in == null) {
			return "";
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) > 0) {
			out.write(buf, 0, n);
		}
		in.close();
		// The body is decoded as UTF-8 whatever charset the response declares.
		return out.toString("UTF-8");
	}
}
