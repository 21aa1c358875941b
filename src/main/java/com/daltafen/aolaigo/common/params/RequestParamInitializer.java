/*
 * Fills outgoing request parameter containers with the shared client fields and a signature. Each
 * of the four methods stamps a fresh time and then adds the app key, version, IMEI (also sent as
 * uuid), user id, login type and channel (also sent as reg_channel). Last, each adds a value from
 * ChecksumUtils.sign over time_stamp, IMEI and UID joined in that order. The methods differ only
 * in the container type they accept and, for login, in taking the time from getLoginTime instead
 * of getTime. The static time_stamp keeps the value of the most recent call and is shared by every
 * caller.
 */
package com.daltafen.aolaigo.common.params;

import com.daltafen.aolaigo.bean.RspBodyBaseBean;
import com.daltafen.aolaigo.request.HttpRequest;
import com.daltafen.aolaigo.request.OkHttpRequest;
import com.daltafen.aolaigo.task.RequestParams;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.ChecksumUtils;

import java.util.HashMap;

public class RequestParamInitializer {
    /**
     * Overwritten by every init call, so read it right after the call whose timestamp you need; a
     * later call replaces it.
     */
    public static String time_stamp;
    /**
     * 创建一个httpRequest请求
     */
    public static HttpRequest request = new HttpRequest();
    public static OkHttpRequest okRequest = new OkHttpRequest();

    /**
     * 封装加密字符串
     *
     * @param params
     */
    public static void initParam(HashMap<String, String> params) {
        time_stamp = RspBodyBaseBean.getTime();
        params.put("app_key", "001");
        params.put("", "Android");
        params.put("time_stamp", time_stamp);
        params.put("app_version", AppTools.VERSION);
        params.put("imei", AppTools.IMEI);
        params.put("uuid", AppTools.IMEI);
        params.put("uid", AppTools.UID);
        params.put("loginType", AppTools.LOGINTYPE + "");
        params.put("channel", AppTools.CHANNEL + "");
        params.put("reg_channel", AppTools.CHANNEL + "");
        // Example: with time_stamp "1700000000", IMEI "A1" and UID "42", the signed input is
        // "1700000000A142"; it must use the same time_stamp stored a few lines above for the
        // signature to match the sent time.
        params.put("", ChecksumUtils.sign(time_stamp+AppTools.IMEI+AppTools.UID+""));
    }
    /**
     * 封装加密字符串(购物车)
     *
     * @param params
     */
    public static void initCartParam(HashMap<String, Object> params) {
        time_stamp = RspBodyBaseBean.getTime();
        params.put("app_key", "001");
        params.put("", "Android");
        params.put("time_stamp", time_stamp);
        params.put("app_version", AppTools.VERSION);
        params.put("imei", AppTools.IMEI);
        params.put("uuid", AppTools.IMEI);
        params.put("uid", AppTools.UID);
        params.put("channel", AppTools.CHANNEL + "");
        params.put("reg_channel", AppTools.CHANNEL + "");
        params.put("loginType", AppTools.LOGINTYPE + "");
        params.put("", ChecksumUtils.sign(time_stamp+AppTools.IMEI+AppTools.UID+""));
    }
    /**
     * GET 方式
     *
     * @param params
     */
    public static void initGetParam(RequestParams params) {
        time_stamp = RspBodyBaseBean.getTime();
        params.put("app_key", "001");
        params.put("", "Android");
        params.put("time_stamp", time_stamp);
        params.put("app_version", AppTools.VERSION);
        params.put("imei", AppTools.IMEI);
        params.put("uuid", AppTools.IMEI);
        params.put("uid", AppTools.UID);
        params.put("channel", AppTools.CHANNEL + "");
        params.put("reg_channel", AppTools.CHANNEL + "");
        params.put("loginType", AppTools.LOGINTYPE + "");
        params.put("", ChecksumUtils.sign(time_stamp+AppTools.IMEI+AppTools.UID+""));
    }

    /**
     * 封装加密字符串(登陆模块)
     *
     * @param params
     */
    public static void initLoginParam(HashMap<String, Object> params) {
        // Login requests take their time from getLoginTime, so their signature covers that value
        // instead of getTime's.
        time_stamp = RspBodyBaseBean.getLoginTime();
        params.put("app_key", "001");
        params.put("", "Android");
        params.put("time_stamp", time_stamp);
        params.put("app_version", AppTools.VERSION);
        params.put("imei", AppTools.IMEI);
        params.put("uuid", AppTools.IMEI);
        params.put("uid", AppTools.UID);
        params.put("channel", AppTools.CHANNEL + "");
        params.put("reg_channel", AppTools.CHANNEL + "");
        params.put("loginType", AppTools.LOGINTYPE + "");
        params.put("", ChecksumUtils.sign(time_stamp+AppTools.IMEI+AppTools.UID+""));
    }
}
