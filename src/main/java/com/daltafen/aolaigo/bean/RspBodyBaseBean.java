/*
 * Static helpers that build request JSON text for register, login and paged order calls, plus
 * small single-field bodies, a formatted time stamp and the crc checksum. The register, login and
 * order builders each take the current time through getTime and compute crc as a digest of
 * time_stamp + imei + uid + a fixed key, the same order that getCrc uses. As a result, the
 * time_stamp and crc sent together come from the same moment.
 */
package com.daltafen.aolaigo.bean;

import com.daltafen.aolaigo.utils.ChecksumUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class RspBodyBaseBean {
    /**
     * This is captured once when the class loads; each builder below takes its own current time
     * when it runs, for both the sent time_stamp and the crc.
     */
    private static String time_stamp = getTime();

    public static String port2JSON(int pagesize, int pageindex) {
        return "{}";

    }

    /**
     * 用户注册时根据参数生成相应的JSON字符串
     *
     * @param opt
     * @return String
     */
    public static String infoRegister2JSON(String opt, String cmd,
                                           String loginType, String imei, String appVersion, String uid,
                                           String name) {
        // Built by hand with StringBuilder: every value, including loginType and app_key "001", is
        // written as a JSON string and inserted exactly as given.
        String secretKey = "CRC_SECRET_PLACEHOLDER";
        String time_stamp = getTime();
        String crc = ChecksumUtils.digest(time_stamp + imei + uid + secretKey);
        StringBuilder sb = new StringBuilder();
        sb.append("{\"opt\":\"").append(opt);
        sb.append("\",\"cmd\":\"").append(cmd);
        sb.append("\",\"loginType\":\"").append(loginType);
        sb.append("\",\"app_key\":\"").append("001");
        sb.append("\",\"imei\":\"").append(imei);
        sb.append("\",\"os\":\"Android")
                .append("\",\"app_version\":\"").append(appVersion);
        sb.append("\",\"crc\":\"").append(crc);
        sb.append("\",\"time_stamp\":\"").append(time_stamp);
        sb.append("\",\"uid\":\"").append(uid);
        sb.append("\",\"name\":\"").append(name).append("\"}");
        return  sb.toString();
    }

    /**
     * 用户登录时根据参数生成相应的JSON字符串
     *
     * @param opt
     * @return String
     */
    public static String infoLogin2JSON(String opt, String cmd, int loginType,
                                        String imei, String appVersion, String uid, String name,
                                        String password) {
        String time_stamp = getTime();
        String secretKey = "CRC_SECRET_PLACEHOLDER";
        String crc = ChecksumUtils.digest(time_stamp + imei + uid + secretKey);
        StringBuilder sb = new StringBuilder();
        sb.append("{\"opt\":\"").append(opt);
        sb.append("\",\"cmd\":\"").append(cmd);
        sb.append("\",\"loginType\":\"").append(loginType);
        sb.append("\",\"app_key\":\"").append("001");
        sb.append("\",\"imei\":\"").append(imei);
        sb.append("\",\"os\":\"Android").append("\",\"app_version\":\"").append(appVersion);
        sb.append("\",\"crc\":\"").append(crc);
        sb.append("\",\"time_stamp\":\"").append(time_stamp);
        sb.append("\",\"uid\":\"").append(uid);
        sb.append("\",\"name\":\"").append(name);
        // The password is sent as ChecksumUtils.digest of the input, not as plain text; the int
        // loginType is still quoted, as in the register builder.
        sb.append("\",\"password\":\"").append(ChecksumUtils.digest(password)).append("\"}");
        return sb.toString();

    }

    /**
     * 根据参数生成订单分页请求的JSON字符串
     *
     * @param opt
     * @return String
     * @throws JSONException
     */
    public static String infoOrder2JSON(String opt, String cmd,
                                        String loginType, String imei, String appVersion, String uid,
                                        int pagesize, int pageindex) throws JSONException {
        // Unlike the two builders above, this one uses JSONObject, so app_key is the number 1
        // rather than "001", and pagesize and pageindex are numbers; put can throw JSONException.
        JSONObject json = new JSONObject();
        String time_stamp = getTime();

        String secretKey = "CRC_SECRET_PLACEHOLDER";
        String crc = ChecksumUtils.digest(time_stamp + imei + uid + secretKey);

        json.put("opt", opt);
        json.put("cmd", cmd);
        json.put("loginType", loginType);
        json.put("app_key", 1);
        json.put("imei", imei);
        json.put("os", "Android");
        json.put("crc", crc);
        json.put("time_stamp", time_stamp);
        json.put("uid", uid);
        json.put("pagesize", pagesize);
        json.put("pageindex", pageindex);

        return json.toString();
    }

    /**
     * 根据 name 和 code 生成相应的json字符串
     *
     * @return
     */
    public static String retrieveInfo2Json(String name, String code) {
        // Both keys are fixed; a null argument is appended by StringBuilder as the text null
        // inside the quotes.
        StringBuilder sb = new StringBuilder();
        sb.append("{\"name\":\"").append(name);
        sb.append("\",\"code\":\"").append(code);
        sb.append("\"}");
        return  sb.toString();
    }

    /**
     * 生成单个键值对的JSON字符串
     *
     * @return String
     */
    public static String post2JSON(String key, String value) {
        // For example, post2JSON("id", "5") gives {"id":"5"}.
        StringBuilder sb = new StringBuilder();
        sb.append("{\"").append(key);
        sb.append("\":\"").append(value);
        sb.append("\"}");
        return  sb.toString();
    }

    /**
     * JSON串时间戳字段
     *
     * @return
     */
    public static String getTime() {
        long currentTime = System.currentTimeMillis();
        Date date = new Date(currentTime);
        // A new SimpleDateFormat on each call means no formatter is shared between threads; it
        // uses the device's default time zone, and the double space is part of the text that goes
        // into crc.
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd  HH:mm:ss");
        return dateFormat.format(date);
    }

    /**
     * 当前时间的毫秒数字符串
     *
     * @return
     */
    public static String getLoginTime() {
        // Milliseconds since the epoch as decimal text, unlike the formatted text from getTime.
        long currentTime = System.currentTimeMillis();
        return String.valueOf(currentTime);
    }

    /**
     * 获取CRC的值
     *
     * @return
     */
    public static String getCrc(String timeStamp, String imei, String uid,
                                String secretKey) {
        // Uses the same concatenation order as the builders, so passing their time_stamp, imei and
        // uid with the same key reproduces their crc.
        return ChecksumUtils.digest(timeStamp + imei + uid + secretKey);
    }
}
