package com.daltafen.aolaigo.request;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.a.a.f_2;
import com.daltafen.aolaigo.task.RequestParams;
import com.daltafen.aolaigo.utils.LogUtil;

import e.ac;
import e.ad;
import e.ae;
import e.e_2;
import e.x;
import e.z;

import java.io.IOException;
import java.net.Proxy;
import java.util.concurrent.TimeUnit;

/**
 * Results go to a Handler as messages: what for a parsed object, -3 for a null result or empty
 * body, and -4 with the IOException on failure.
 */
public class OkHttpRequest<T> {
    /**
     * Not static, so every instance builds its own client in the constructor, while mGson is
     * shared by all.
     */
    z okClient;
    private static f_2 mGson;
    /**
     * Given with TimeUnit.SECONDS, so 10 seconds.
     */
    private final static int TIMEOUT_SECOND = 10;

    public OkHttpRequest() {

        if (okClient == null) {
            okClient = new z.a_2().a(Proxy.NO_PROXY)
                    .b(TIMEOUT_SECOND, TimeUnit.SECONDS)
                    .c();
        }
        if (mGson == null) {
            mGson = new f_2();

        }
    }

    /**
     * Opens the loading dialog on the calling thread before posting; the response callbacks close
     * it.
     */
    public void requestData(final Context context, String url, Object params,
                            final Class<?> clazz, final Handler handler, final int what, final boolean isShow) {
        openLoad(context, isShow);
        requestOkHttpPost(context, url, params, clazz, what, isShow, handler);

    }

    public void requestData(final Context context, String url, Object params,
                            final Class<?> clazz, final Handler handler, final int what,
                            final boolean isShow, boolean isDialogShow) {
        openLoad(context, isShow, isDialogShow);
        requestOkHttpPost(context, url, params, clazz, what, isShow, handler);
    }

    /**
     * Results reach the caller only through handler messages, so they are handled on that
     * Handler's thread.
     */
    public void requestOkHttpPost(final Context mContext, String url, Object params,
                                  final Class<?> clazz, final int what, final boolean isShow, final Handler handler) {
        final x postJson = x.a("application/json; charset=utf-8");
        String json = mGson.b(params);
        ad requestBody = ad.a(postJson, json);
        ac request = new ac.a_2().a(url).a(requestBody).d();
        LogUtil.getInstance().logError("Requesturl:" + clazz + "   ------   " + url + "   ----   " + json);

        okClient.a(request).a(new e.f_2() {
            @Override
            public void onFailure(e_2 call, IOException e) {

                closeLoad(mContext, isShow);
                Message msg = handler.obtainMessage(-4, e);
                handler.sendMessage(msg);
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onResponse(e_2 call, ae response)
                    throws IOException {
                // Closes the dialog before the status check, so it closes even when that check
                // throws.
                closeLoad(mContext, isShow);

                // An unsuccessful status leaves through the exception, and no handler message is
                // sent for it.
                if (!response.d()) {
                    throw new IOException("Unexpected code " + response);
                }
                String jsonString = response.h().g();
                Object object = null;
                try {
                    object = mGson.a(jsonString, clazz);

                    if (object != null) {
                        Message msg = handler.obtainMessage(what, object);
                        handler.sendMessage(msg);
                    } else {
                        handler.sendEmptyMessage(-3);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                response.close();
            }
        });
    }

    /**
     * Sends the raw body string, not a parsed object. It does not open the loading dialog itself,
     * but still closes it when isShow is true.
     */
    public void requestOkHttpPost(Context mContext, String url, Object params,
                                  int what, final boolean isShow, final Handler handler) {
        final x postJson = x.a("application/json; charset=utf-8");
        String json = mGson.b(params);
        ad requestBody = ad.a(postJson, json);
        ac request = new ac.a_2().a(url).a(requestBody).d();
        okClient.a(request).a(new e.f_2() {
            @Override
            public void onFailure(e_2 call, IOException e) {

                closeLoad(mContext, isShow);
                Message msg = handler.obtainMessage(-4, e);
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(e_2 call, ae response)
                    throws IOException {
                closeLoad(mContext, isShow);

                if (!response.d()) {
                    throw new IOException("Unexpected code " + response);
                }
                String responseString = response.h().g();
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
        requesOkHttpGet(context, url, params, clazz, what, handler, isShow);
    }

    /**
     * params must be a RequestParams, or the cast throws ClassCastException. A non-empty toString
     * is appended after "?": "a=1" gives url + "?a=1". Parsing here is not wrapped, so its
     * exceptions leave the callback.
     */
    public void requesOkHttpGet(final Context mContext, String url, Object params,
                                final Class<?> clazz, final int what, final Handler handler, final boolean isShow) {
        String paramsUrl = "";
        paramsUrl = ((RequestParams) params).toString();
        if (!TextUtils.isEmpty(paramsUrl))
            url += "?" + paramsUrl;

        ac request = new ac.a_2().a(url).d();
        LogUtil.getInstance().logError("Requesturl:" + clazz + "   ------   " + url + "   ---- get  ");

        okClient.a(request).a(new e.f_2() {
            @Override
            public void onFailure(e_2 call, IOException e) {

                closeLoad(mContext, isShow);
                Message msg = handler.obtainMessage(-4, e);
                handler.sendMessage(msg);
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onResponse(e_2 call, ae response)
                    throws IOException {
                closeLoad(mContext, isShow);

                if (!response.d()) {
                    throw new IOException("Unexpected code " + response);
                }
                String jsonString = response.h().g();
                Object object = mGson.a(jsonString, clazz);
                if (object != null) {
                    Message msg = handler.obtainMessage(what, object);
                    handler.sendMessage(msg);
                } else {
                    handler.sendEmptyMessage(-3);
                }

                response.close();
            }
        });
    }

    /**
     * The dialog is touched only for a non-finishing Activity with isShow set, the same conditions
     * as openLoad.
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
     * Shows the dialog with an empty message and passes isDialogShow through.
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
     * No loading dialog and no Handler: the caller's callback receives the call's result.
     */
    public void requestData(Context context, String url, Object params, e.f_2 callback) {

        ad requestBody = ad.a(x.a("application/json; charset=utf-8"), mGson.b(params));
        ac request = new ac.a_2().a(url).a(requestBody).d();
        okClient.a(request).a(callback);
    }


    /**
     * Returns null when an IOException is thrown, or when BitmapFactory cannot decode the stream.
     */
    public Bitmap requestBitmap(String url) {
        Bitmap bitmap = null;
        ac request = null;
        try {
            request = new ac.a_2().a(url).d();
            bitmap = BitmapFactory.decodeStream(okClient.a(request).b().h().d());
        } catch (IOException e) {
            e.printStackTrace();
        }


        return bitmap;
    }
}
