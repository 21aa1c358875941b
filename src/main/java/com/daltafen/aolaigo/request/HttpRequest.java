/*
 * Wraps one shared AsyncHttpClient and Gson for app requests. Most overloads either turn params
 * into JSON and POST it, or cast params to RequestParams and GET. Each passes an anonymous
 * CustomResponseHandler that, on status 200, parses the body into the given class and posts it to
 * an Android Handler under a message code; others hand the raw body to a Callback. -3 marks a null
 * parse and -4 a failure where reported. The static client exists only after the first constructor
 * call, so cancelRequests needs an instance created first.
 */
package com.daltafen.aolaigo.request;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.daltafen.aolaigo.task.AsyncHttpClient;
import com.daltafen.aolaigo.task.RequestParams;
import com.daltafen.aolaigo.utils.LogUtil;
import com.daltafen.aolaigo.wxapi.bean.ApiResult;
import com.daltafen.aolaigo.wxapi.bean.FuyouPayResponse;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;

import org.apache.http.Header;

@SuppressWarnings("unchecked")
public class HttpRequest<T> {
	/**
	 * Static, so all instances and cancelRequests share it; it is created by the first constructor
	 * call with TIMEOUT_SECOND as its timeout.
	 */
	private static AsyncHttpClient mClient = null;
	private Class<?> type;
	private static Gson mGson;
	private final static int TIMEOUT_SECOND = 10000;

	public HttpRequest() {
		// Both static members are created once and then reused by every later instance.
		if (mClient == null) {
			mClient = new AsyncHttpClient();
			mClient.setTimeout(TIMEOUT_SECOND);
		}
		if (mGson == null) {
			mGson = new Gson();
		}
	}

	public void requestData(Context context, String url, Object params,
			final Class<?> clazz, final Handler handler) {
		// Uses message code 0 and shows the loading dialog.
		this.requestData(context, url, params, clazz, 0, true, handler);
	}

	/**
	 * Posts the string from mGson.toJson(params). On 200 with a non-empty body, it sends the parse
	 * result as what, or -3 when that is null. A JsonSyntaxException thrown while parsing is printed and nothing is
	 * sent. An empty body or a non-200 status sends nothing.
	 */
	public void requestData(Context context, String url, Object params,
			final Class<?> clazz, final int what, final boolean isShow,
			final Handler handler) {
		String jsonString = mGson.toJson(params);
		LogUtil.getInstance().logDebug(jsonString);
		mClient.post(0, url, jsonString, new CustomResponseHandler(context,
				isShow) {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String responseString) {
				switch (statusCode) {
				case HttpURLConnection.HTTP_OK:
					if (!TextUtils.isEmpty(responseString)
							&& !"".equals(responseString)) {
						LogUtil.getInstance().logDebug(responseString);
						Object object = null;
						try {
							object = mGson.fromJson(responseString, clazz);

							if (object != null) {

								Message msg = handler.obtainMessage(what,
										object);
								handler.sendMessage(msg);
							} else {
								handler.sendEmptyMessage(-3);
							}
						} catch (JsonSyntaxException e) {
							e.printStackTrace();
						}
					}

					break;

				default:
					break;
				}
			}
		});
	}

	/**
	 * Like the post above, but it also reports failures as message -4 carrying the error text,
	 * after super has closed the dialog. Here the body is parsed with no empty check; a parse error
	 * is printed and nothing is sent.
	 */
	public void requestData(Context context, String url, Object params,
			final Class<?> clazz, final Handler handler, final int handlerCode,
			boolean isShow) {
		String jsonString = mGson.toJson(params);
		mClient.post(0, url, jsonString,
				new CustomResponseHandler(context, isShow) {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String responseString) {
						switch (statusCode) {
						case HttpURLConnection.HTTP_OK:
							Object object;
							try {
								object = mGson.fromJson(responseString, clazz);
							} catch (JsonSyntaxException e) {
								e.printStackTrace();
								// Leaves the switch so a parse error sends no message at all.
								break;
							}
							if (object != null) {
								Message msg = handler.obtainMessage(handlerCode,
										object);
								handler.sendMessage(msg);
							} else {
								handler.sendEmptyMessage(-3);
							}
							break;
						default:
							break;
						}
					}

					@Override
					public void onFailure(Throwable error, String content) {

						// Only delegates: the base maps the Throwable to a code and calls the
						// two-string overload below, which is how failures reach the handler.
						super.onFailure(error, content);
					}

					@Override
					public void onFailure(String errorNo, String errorMsg) {
						// super closes the dialog first; -4 then carries only the message text,
						// not the error code.
						super.onFailure(errorNo, errorMsg);
						Message msg = handler.obtainMessage(-4, errorMsg);
						handler.sendMessage(msg);
					}
				});
	}

	public void requestWXData(Context context, String url, Object params,
			final Handler handler) {
		// Parses into ApiResult and sends it as code 0, with the dialog shown.
		requestData(context, url, params, ApiResult.class, handler);
	}

	public void requestCartCount(Context context, String url, int what,
			Object params, Class<?> clazz, Handler handler) {

		// Same as the full POST overload but never shows a loading dialog.
		requestData(context, url, params, clazz, what, false, handler);
	}

	public void requestGetData(Context context, String url, Object params,
			final Class<?> clazz, final int what, final Handler handler) {
		// Shows the loading dialog by default.
		this.requestGetData(context, url, params, clazz, what, handler, true);

	}

	public void requestGetData(final Context context, String url,
			Object params, final Class<?> clazz, final int what,
			final Handler handler, boolean isShowLoadingView) {

		// params must be a RequestParams, or the cast throws ClassCastException.
		mClient.get(url, (RequestParams) params, new CustomResponseHandler(
				context, isShowLoadingView) {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String responseString) {
				switch (statusCode) {
				case HttpURLConnection.HTTP_OK:
					Object object;
					try {
						object = mGson.fromJson(responseString, clazz);
						// There is no null check here, so a body that parses to null is still sent
						// under what, not as -3.
						Message msg = handler.obtainMessage(what, object);
						handler.sendMessage(msg);
					} catch (JsonSyntaxException e) {
						e.printStackTrace();
					}

					break;

				default:
					break;
				}
			}
		});

	}

	public void requestGoodsDetailData(final Context context, String url,
			Object params, final Class<?> clazz, final Handler handler) {
		// The JSON form is only logged; the request itself sends params as RequestParams.
		String jsonString = mGson.toJson(params);
		LogUtil.getInstance().logDebug("jsonString=" + jsonString);

		// Passes false, so no loading dialog is shown.
		mClient.get(url, (RequestParams) params, new CustomResponseHandler(
				context, false) {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String responseString) {
				switch (statusCode) {
				case HttpURLConnection.HTTP_OK:
					Object object;
					try {
						object = mGson.fromJson(responseString, clazz);
					} catch (JsonSyntaxException e) {
						e.printStackTrace();
						break;
					}
					// Always uses code 0, and a null parse result is sent as is rather than as -3.
					Message msg = handler.obtainMessage(0, object);
					handler.sendMessage(msg);
					break;

				default:
					break;
				}
			}
		});
	}

	public void getDoGetData(Context context, String url, Object params,
			final Class<?> clazz, final int what, final Handler handler) {
		// Uses the one-argument constructor, so a dialog is shown whenever the context is an
		// Activity.
		mClient.get(url, (RequestParams) params, new CustomResponseHandler(
				context) {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String responseString) {
				Object object;
				switch (statusCode) {

				case HttpURLConnection.HTTP_OK:
					try {
						object = mGson.fromJson(responseString, clazz);
						if (object != null) {
							Message msg = handler.obtainMessage(what, object);
							handler.sendMessage(msg);
						} else {
							handler.sendEmptyMessage(-3);
						}

					} catch (JsonSyntaxException e) {
						e.printStackTrace();
					}

					break;

				default:
					break;
				}

			}
		});
	}
	/**
	 * Hands the raw 200 body to the callback without parsing; a JsonSyntaxException thrown inside
	 * refreshData is caught and printed.
	 */
	public void requestGetData(final Context context, String url,
							   Object params, boolean isShowLoadingView, final Callback callback) {

		mClient.get(url, (RequestParams) params, new CustomResponseHandler(
				context, isShowLoadingView) {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
								  String responseString) {
				switch (statusCode) {
					case HttpURLConnection.HTTP_OK:
						try {
							// With a null callback the response is read and discarded.
							if (callback != null) {
								callback.refreshData(responseString);
							}
						} catch (JsonSyntaxException e) {
							e.printStackTrace();
						}

						break;

					default:
						break;
				}
			}
		});

	}

	public void setType(Class<?> clazz) {
		this.type = clazz;
	}

	/**
	 * Builds ApiResult<X>, where X is the runtime class of t, but only when t is a
	 * FuyouPayResponse. For example, a FuyouPayResponse instance gives
	 * ApiResult<FuyouPayResponse>; any other value, including null, returns null.
	 */
	public Type getType(T t) {
		if (t instanceof FuyouPayResponse) {
			return type(ApiResult.class, t.getClass());
		} else {
			return null;
		}
	}

	/**
	 * Returns a ParameterizedType with no owner type, whose type arguments are the args array
	 * itself; it can describe a generic target type such as ApiResult<X> for Gson.
	 */
	public ParameterizedType type(final Class raw, final Type... args) {
		return new ParameterizedType() {
			public Type getRawType() {
				return raw;
			}

			public Type[] getActualTypeArguments() {
				return args;
			}

			public Type getOwnerType() {
				return null;
			}
		};
	}

	public void requestData(Context context, String url, Object params,
			boolean isShow, final Callback callback) {
		String jsonString = mGson.toJson(params);
		mClient.post(0, url, jsonString, new CustomResponseHandler(context,
				isShow) {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String responseString) {
				switch (statusCode) {
				case HttpURLConnection.HTTP_OK:
					// The body is logged only when non-empty, but the callback still receives it
					// even when it is empty or null.
					if (!TextUtils.isEmpty(responseString)) {
						LogUtil.getInstance().logInfo(responseString);
					}

					if (callback != null) {
						callback.refreshData(responseString);
					}
					break;
				default:
					break;
				}
			}
		});
	}

	public void requestData(final Context context, String url, Object params,
			final CustomResponseHandler handler) {
		String jsonString = mGson.toJson(params);
		// The caller's handler controls the dialog and all parsing; only the JSON encoding is done
		// here.
		mClient.post(0, url, jsonString, handler);
	}

	public static void cancelRequests(Context context) {
		// Throws a NullPointerException if no HttpRequest has been built yet, since mClient is
		// null until then.
		mClient.cancelRequests(context, true);
	}

	/**
	 * Receives the raw response body for status 200 only.
	 */
	public interface Callback {
		public void refreshData(String json);
	}

}
