/*
 * Uploads the push device token for the first account name from AccountDao.loadRecentNames("5"),
 * posting fixed cmd, opt and action_type values to AppTools.personal_path. The reply is read as
 * JSON. An "error" of "0" blanks the "errorToken" preference on the UI thread. Any other value
 * waits one second on a new thread, stores the request map as JSON under "errorToken" and calls
 * uploadErrorToken again. The context must be an Activity, because the success branch casts it to
 * one. ErrorTokenRetrier reads the same "errorToken" key back as a string map.
 */
package com.daltafen.aolaigo.helper;

import android.app.Activity;
import android.content.Context;

import com.daltafen.aolaigo.request.HttpRequest;
import com.daltafen.aolaigo.storage.AccountDao;
import com.daltafen.aolaigo.ui.category.search.request.SearchFactory;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.daltafen.aolaigo.utils.PushHelper;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import com.google.gson.Gson;

/**
 * 设备令牌上传器 - 处理设备令牌的上传和失败重试
 */
public class ErrorTokenReporter {

    private Context context;
    private AccountDao accountDao;

    public ErrorTokenReporter(Context context) {
        this.context = context;
        this.accountDao = new AccountDao(context);
    }

    /**
     * 上传设备令牌
     */
    public void uploadErrorToken() {
        ArrayList<String> userNameArray = accountDao.loadRecentNames("5");

        // With no saved account there is no name to send, so nothing is requested and nothing is
        // stored.
        if (userNameArray == null || userNameArray.size() == 0) {
            return;
        }

        final HttpRequest<String> request = new HttpRequest<String>();
        final HashMap<String, String> params = new HashMap<>();

        params.put("cmd", "9");
        params.put("opt", "7");
        // Only the first name in the list is sent; any other names are ignored.
        params.put("name", userNameArray.get(0));
        params.put("action_type", "0");
        params.put("deviceToken", PushHelper.fetchDeviceToken(context));

        // Runs after the fixed keys are set, on the same map that the failure path later
        // serializes into the preference.
        SearchFactory.initParam(params);

        request.requestData(context, AppTools.personal_path, params, false, new HttpRequest.Callback() {

            @Override
            public void refreshData(String json) {
                if (json == null) {
                    return;
                }

                // Null or empty replies, and replies without the text "error", end here, so
                // nothing is saved and no retry starts.
                if (json.equals("") || !json.contains("error")) {
                    return;
                }

                try {
                    JSONObject o = new JSONObject(json);
                    String error = o.optString("error");
                    String msg = o.optString("msg");

                    // optString yields "" when "error" is absent, so a reply that mentions "error"
                    // only outside that key takes the failure branch.
                    if (error.equals("0")) {
                        // 上传成功，清除错误令牌
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                PreferenceUtil.getInstance(context).put("errorToken", "");
                            }
                        });
                    } else {
                        // 上传失败，保存参数以便重试
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Each failed reply leads to another full upload one second
                                    // later, with a freshly built map. This repeats for as long as
                                    // the server keeps answering with a non-zero error.
                                    Thread.sleep(1000);
                                    Gson gson = new Gson();
                                    String paramsJson = gson.toJson(params);
                                    PreferenceUtil.getInstance(context).put("errorToken", paramsJson);
                                    uploadErrorToken(); // 递归重试
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }
                } catch (Exception e) {
                    // A reply that is not valid JSON is only logged: the token is neither cleared
                    // nor saved for retry.
                    e.printStackTrace();
                }
            }
        });
    }
}
