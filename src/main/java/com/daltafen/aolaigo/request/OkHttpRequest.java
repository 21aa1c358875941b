/*
 * Sends JSON POSTs and query-string GETs through OkHttp asynchronously and reports results to an
 * Android Handler. The requestData and requestGetData entry points open a loading dialog, then the
 * request helpers enqueue the call; every callback closes the dialog with the same isShow flag
 * before anything else. Results arrive as the message code what with a parsed object or raw
 * string. -3 means an empty or null result, and -4 carries an IOException for a network failure or
 * a non-2xx status. okClient is per instance, while mGson is static and built once.
 */
package com.daltafen.aolaigo.request;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.daltafen.aolaigo.task.RequestParams;
import com.daltafen.aolaigo.utils.LogUtil;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import java.io.IOException;
import java.net.Proxy;
import java.util.concurrent.TimeUnit;

public class OkHttpRequest<T> {
    /**
     * Instance field, so it is always null in the constructor and each new OkHttpRequest builds
     * its own client.
     */
    OkHttpClient okClient;
    private static Gson mGson;
    /**
     * In seconds, and applied only to the connect timeout; read and write timeouts keep OkHttp's
     * defaults.
     */
    private final static int TIMEOUT_SECOND = 10;

    public OkHttpRequest() {

        if (okClient == null) {
            // Proxy.NO_PROXY makes requests bypass any system proxy.
            okClient = new OkHttpClient.Builder().proxy(Proxy.NO_PROXY)
                    .connectTimeout(TIMEOUT_SECOND, TimeUnit.SECONDS)
                    .build();
        }
        if (mGson == null) {
            mGson = new Gson();

        }
    }

    /**
     * Opens the dialog before enqueuing; the callback in requestOkHttpPost closes it using the
     * same isShow.
     */
    public void requestData(final Context context, String url, Object params,
                            final Class<?> clazz, final Handler handler, final int what, final boolean isShow) {
        openLoad(context, isShow);
        requestOkHttpPost(context, url, params, clazz, what, isShow, handler);

    }

    public void requestData(final Context context, String url, Object params,
                            final Class<?> clazz, final Handler handler, final int what,
                            final boolean isShow, boolean isDialogShow) {
        // isDialogShow is passed on to UIHelper.showLoadDialog along with an empty message.
        openLoad(context, isShow, isDialogShow);
        requestOkHttpPost(context, url, params, clazz, what, isShow, handler);
    }

    /**
     * When called directly, no dialog is opened, yet with isShow true the callbacks still try to
     * close one.
     */
    public void requestOkHttpPost(final Context mContext, String url, Object params,
                                  final Class<?> clazz, final int what, final boolean isShow, final Handler handler) {
        final MediaType postJson = MediaType.parse("application/json; charset=utf-8");
        String json = mGson.toJson(params);
        RequestBody requestBody = RequestBody.create(postJson, json);
        Request request = new Request.Builder().url(url).post(requestBody).build();
        // Logged at error level and includes the full JSON body.
        LogUtil.getInstance().logError("Requesturl:" + clazz + "   ------   " + url + "   ----   " + json);

        // OkHttp runs these callbacks on its own worker threads; the Handler passes each message
        // to its own looper.
        okClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                closeLoad(mContext, isShow);
                // -4 carries the IOException object itself, unlike the text sent by HttpRequest.
                Message msg = handler.obtainMessage(-4, e);
                handler.sendMessage(msg);
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onResponse(Call call, Response response)
                    throws IOException {
                // Closes the dialog before the status check, so it closes on every path.
                closeLoad(mContext, isShow);

                // failed() already closes the response, so the early return needs no close here.
                if (failed(response, handler)) {
                    return;
                }
                // deliver catches its own exceptions, so a parse error still reaches the close
                // below.
                deliver(response.body().string(), clazz, what, handler);

                response.close();
            }
        });
    }

    /**
     * Sends the raw body string rather than a parsed object. For example, "{}" is sent as what
     * with "{}", and an empty body sends -3.
     */
    public void requestOkHttpPost(Context mContext, String url, Object params,
                                  int what, final boolean isShow, final Handler handler) {
        final MediaType postJson = MediaType.parse("application/json; charset=utf-8");
        String json = mGson.toJson(params);
        RequestBody requestBody = RequestBody.create(postJson, json);
        Request request = new Request.Builder().url(url).post(requestBody).build();
        okClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                closeLoad(mContext, isShow);
                Message msg = handler.obtainMessage(-4, e);
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response)
                    throws IOException {
                closeLoad(mContext, isShow);

                if (failed(response, handler)) {
                    return;
                }
                String responseString = response.body().string();
                if (!TextUtils.isEmpty(responseString)) {
                    Message msg = handler.obtainMessage(what, responseString);
                    handler.sendMessage(msg);
                } else {
                    handler.sendEmptyMessage(-3);
                }

                response.close();
            }
        });
    }


    public void requestGetData(Context context, String url, Object params,
                               final Class<?> clazz, final int what, final Handler handler, boolean isShow) {
        openLoad(context, isShow);
        // The called method's name is spelled requesOkHttpGet.
        requesOkHttpGet(context, url, params, clazz, what, handler, isShow);
    }

    /**
     * params must be a RequestParams, or the cast throws ClassCastException. A non-empty toString
     * is appended after "?": "a=1" gives url + "?a=1". Parsing exceptions here are caught and
     * printed.
     */
    public void requesOkHttpGet(final Context mContext, String url, Object params,
                                final Class<?> clazz, final int what, final Handler handler, final boolean isShow) {
        String paramsUrl = "";
        // A null params passes the cast but throws a NullPointerException on toString.
        paramsUrl = ((RequestParams) params).toString();
        if (!TextUtils.isEmpty(paramsUrl))
            url += "?" + paramsUrl;

        // With an empty query string, the URL is used unchanged.
        Request request = new Request.Builder().url(url).build();
        LogUtil.getInstance().logError("Requesturl:" + clazz + "   ------   " + url + "   ---- get  ");

        okClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                closeLoad(mContext, isShow);
                Message msg = handler.obtainMessage(-4, e);
                handler.sendMessage(msg);
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onResponse(Call call, Response response)
                    throws IOException {
                closeLoad(mContext, isShow);

                if (failed(response, handler)) {
                    return;
                }
                deliver(response.body().string(), clazz, what, handler);

                response.close();
            }
        });
    }

    /** An unsuccessful status closes the response and sends -4 with an IOException. */
    private static boolean failed(Response response, Handler handler) {
        // isSuccessful covers 200 to 299, so a 204 goes on to deliver; its empty body parses to
        // null there and yields -3.
        if (response.isSuccessful()) {
            return false;
        }
        response.close();
        // The message text includes the response's string form, which holds its status code.
        handler.sendMessage(handler.obtainMessage(-4, new IOException("Unexpected code " + response)));
        return true;
    }

    /** Sends the parsed object as what, or -3 when it parses to null; a parse error is printed. */
    private static void deliver(String jsonString, Class<?> clazz, int what, Handler handler) {
        try {
            // Catches Exception, not only JsonSyntaxException, so any parse failure is printed and
            // no message is sent.
            Object object = mGson.fromJson(jsonString, clazz);
            if (object != null) {
                Message msg = handler.obtainMessage(what, object);
                handler.sendMessage(msg);
            } else {
                handler.sendEmptyMessage(-3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the OkHttp callback thread and checks the same conditions as openLoad.
     */
    private void closeLoad(Context mContext, boolean isShow) {

        if (mContext != null) {
            if (mContext instanceof Activity) {
                if (isShow) {
                    if (!((Activity) mContext).isFinishing()) {
                        // 关闭加载进度框
                        UIHelper.cloesLoadDialog();
                    }
                }

            }
        }
    }

    // 显示加载进度框
    private void openLoad(Context mContext, boolean isShow) {


        if (mContext != null) {
            if (mContext instanceof Activity) {
                if (isShow) {
                    if (!((Activity) mContext).isFinishing()) {
                        // 显示加载进度框
                        UIHelper.showLoadDialog((Activity) mContext,
                                "努力加载中...");
                    }
                }

            }
        }

    }

    /**
     * Differs from the two-flag openLoad only by showing an empty message and passing isDialogShow
     * on.
     */
    private void openLoad(Context mContext, boolean isShow, boolean isDialogShow) {


        if (mContext != null) {
            if (mContext instanceof Activity) {
                if (isShow) {
                    if (!((Activity) mContext).isFinishing()) {
                        // 显示加载进度框
                        UIHelper.showLoadDialog((Activity) mContext,
                                "", isDialogShow);
                    }
                }

            }
        }

    }

    /**
     * No dialog and no Handler: the caller's callback gets the raw Call and Response and must read
     * and close them itself.
     */
    public void requestData(Context context, String url, Object params, okhttp3.Callback callback) {

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), mGson.toJson(params));
        Request request = new Request.Builder().url(url).post(requestBody).build();
        okClient.newCall(request).enqueue(callback);
    }


    /**
     * Runs synchronously with execute(), so it blocks the calling thread; Android forbids network
     * calls on the main thread. It returns null when an IOException is thrown or the stream cannot
     * be decoded.
     */
    public Bitmap requestBitmap(String url) {
        Bitmap bitmap = null;
        Request request = null;
        try {
            request = new Request.Builder().url(url).build();
            bitmap = BitmapFactory.decodeStream(okClient.newCall(request).execute().body().byteStream());
        } catch (IOException e) {
            e.printStackTrace();
        }


        return bitmap;
    }
}
