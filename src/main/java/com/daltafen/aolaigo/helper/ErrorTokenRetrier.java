/*
 * Replays request maps that were stored as JSON under two preference keys: "errorToken" from a
 * failed token upload, and "exitDeleteDeviceToken". Both methods turn the stored string back into
 * a HashMap with Gson, post it to AppTools.personal_path, and blank the key on the UI thread when
 * the reply's "error" is "0". They differ on failure. retryErrorToken rewrites the key and calls
 * itself again after one second on a new thread. retryExitDeleteToken only rewrites the key and
 * waits to be called again. The context has to be an Activity for the success-path cast.
 */
package com.daltafen.aolaigo.helper;

import android.app.Activity;
import android.content.Context;

import com.daltafen.aolaigo.request.HttpRequest;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.PreferenceUtil;

import java.util.HashMap;

import org.json.JSONObject;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * 错误令牌重试器 - 处理失败的令牌上传和删除操作
 */
public class ErrorTokenRetrier {

    private Context context;

    public ErrorTokenRetrier(Context context) {
        this.context = context;
    }

    /**
     * 重试错误的令牌上传
     */
    public void retryErrorToken() {
        String errorParamStr = PreferenceUtil.getInstance(context).get("errorToken");

        // An empty string means no failed upload is pending. This is also the value the success
        // path writes back.
        if ("".equals(errorParamStr)) {
            return;
        }

        Gson gson = new Gson();
        // The TypeToken keeps the map's String-to-String generic type for Gson. The map is final
        // so the retry thread can serialize it again.
        final HashMap<String, String> params = gson.fromJson(errorParamStr, new TypeToken<HashMap<String, String>>() {
        }.getType());
        final HttpRequest<String> request = new HttpRequest<String>();

        request.requestData(context, AppTools.personal_path, params, false, new HttpRequest.Callback() {

            @Override
            public void refreshData(String json) {
                if (json == null) {
                    return;
                }

                // Unreadable or empty replies leave the stored parameters as they were, so a later
                // call to this method still finds them.
                if (json.equals("") || !json.contains("error")) {
                    return;
                }

                try {
                    JSONObject o = new JSONObject(json);
                    String error = o.optString("error");
                    String msg = o.optString("msg");

                    // Only the exact string "0" counts as success. A missing "error" key reads as
                    // "" and is handled as a failure.
                    if (error.equals("0")) {
                        // 上传成功，清除错误令牌
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                PreferenceUtil.getInstance(context).put("errorToken", "");
                            }
                        });
                    } else {
                        // 仍然失败，延迟后继续重试
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The key is rewritten with the same parameters before the
                                    // recursive call, so that call reads them back from the
                                    // preference and posts them again once per second until the
                                    // server returns "0".
                                    Thread.sleep(1000);
                                    Gson gson = new Gson();
                                    String paramsJson = gson.toJson(params);
                                    PreferenceUtil.getInstance(context).put("errorToken", paramsJson);
                                    retryErrorToken(); // 递归重试
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 重试失败的删除操作
     */
    public void retryExitDeleteToken() {
        // Same flow as retryErrorToken, but for the parameters of a device-token delete request,
        // stored under their own key.
        String errorParamStr = PreferenceUtil.getInstance(context).get("exitDeleteDeviceToken");

        if ("".equals(errorParamStr)) {
            return;
        }

        final HttpRequest<String> request = new HttpRequest<String>();
        Gson gson = new Gson();
        final HashMap<String, String> params = gson.fromJson(errorParamStr, new TypeToken<HashMap<String, String>>() {
        }.getType());

        // Unlike the token retry, this request passes true as the fourth argument.
        request.requestData(context, AppTools.personal_path, params, true, new HttpRequest.Callback() {
            @Override
            public void refreshData(String json) {
                if (json == null) {
                    return;
                }

                if (json.equals("") || !json.contains("error")) {
                    return;
                }

                try {
                    JSONObject o = new JSONObject(json);
                    String error = o.optString("error");
                    String msg = o.optString("msg");

                    // On success the key is blanked, so the next call to this method returns at
                    // once.
                    if (error.equals("0")) {
                        // 删除成功，清除错误标记
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                PreferenceUtil.getInstance(context).put("exitDeleteDeviceToken", "");
                            }
                        });
                    } else {
                        // 删除失败，保存以便下次重试
                        Gson gson = new Gson();
                        // The failure path has no delay and makes no recursive call. The
                        // parameters stay stored until this method is invoked again.
                        String paramsJson = gson.toJson(params);
                        PreferenceUtil.getInstance(context).put("exitDeleteDeviceToken", paramsJson);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
