/*
 * Fetches one page of coupons when the service is started, collects each coupon's end time, and
 * sets one AlarmManager alarm per distinct end time; each alarm broadcasts to
 * ShowNotificationReceiver. Control runs from onStartCommand to requestCoupons, then through the
 * async onSuccess callback to handleCouponResponse and scheduleCouponPush. The endTimes list is
 * the state shared by those last two. The shared preference "couponpushtime" records when an
 * immediate reminder was last set, so near-expiry reminders are spaced at least six hours apart.
 */
package com.daltafen.aolaigo.ui.me.coupon.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.daltafen.aolaigo.request.RequstClient;
import com.daltafen.aolaigo.task.AsyncHttpResponseHandler;
import com.daltafen.aolaigo.ui.me.coupon.BroadcastReceiver.ShowNotificationReceiver;
import com.daltafen.aolaigo.utils.Logger;
import com.daltafen.aolaigo.utils.NetworkUtils;
import com.daltafen.aolaigo.utils.PreferenceUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CouponsPushService extends Service {
    /**
     * pageNumber, pageSize and couponType are sent unchanged on every request, and nothing in this
     * class changes them. Only the first page of up to 80 coupons is considered.
     */
    private int pageNumber = 1;
    private int pageSize = 80;
    private int couponType = 141;
    /**
     * Filled by handleCouponResponse and read by scheduleCouponPush. It is cleared only when a new
     * non-null data array arrives, so old values can carry over to later runs.
     */
    private ArrayList<String> endTimes = new ArrayList<>();

    @Override
    public IBinder onBind(Intent intent) {
        // Binding isn't supported; the service is only driven by being started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.getInstance().error("PushService onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.getInstance().error("PushService onStartCommand");
        requestCoupons(true);
        // Not sticky: if the process is killed, the service isn't restarted until something starts
        // it again.
        return Service.START_NOT_STICKY;
    }


    // 请求优惠券数据
    public void requestCoupons(boolean pulldown) {
        // The pulldown flag isn't read. When offline, the request is skipped and only a log line
        // is written.
        if (NetworkUtils.isNetworkConnected(getApplicationContext())) {
            RequstClient.doRequestCoupon(couponType, "" + pageNumber, "" + pageSize, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String content) {
                    super.onSuccess(statusCode, headers, content);
                    // A null or empty body, or the literal "-500", counts as no result, and
                    // nothing is scheduled.
                    if (content != null && !content.equals("") && !content.equals("-500")) {
                        try {
                            handleCouponResponse(content);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Throwable throwable, String errorMsg) {
                    super.onFailure(throwable, errorMsg);
                    Logger.getInstance().error("error:" + throwable);
                }
            });
        } else {
            Logger.getInstance().error("NetWork:NetWork没有连接");
        }

    }


    /**
     * 优惠券接口响应
     */
    public void handleCouponResponse(String content) throws JSONException {
        // Only error "0" with a data field other than "null" replaces the stored end times. In any
        // other case the previous end times are scheduled again. An item without end_time makes
        // getString throw, which stops both parsing and scheduling for this response.
        JSONObject jsonObject = new JSONObject(content);
        String error = jsonObject.optString("error");
        if (error.equals("0")) {
            String data = jsonObject.optString("data");
            if (!data.equals("null")) {
                JSONArray jsonArray = new JSONArray(data);
                endTimes.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    String end_time = object.getString("end_time");
                    endTimes.add(end_time);
                }
            }
        }

        scheduleCouponPush();
    }


    /**
     * 将得到的优惠券过期时间进行广播展示
     */
    public void scheduleCouponPush() {
        // Every alarm uses this same Intent. Alarms are kept apart by using the end time's hash as
        // the PendingIntent request code, so scheduling an end time again replaces that alarm
        // instead of adding one.
        Intent intent = new Intent(this, ShowNotificationReceiver.class);
        // Read once before the loop, so values written inside the loop aren't seen by later
        // coupons in the same pass.
        String couponpushtime = PreferenceUtil.getInstance(getApplicationContext()).get("couponpushtime");
        for (String endTime : removeDuplicates(endTimes)) {
            PendingIntent pi = PendingIntent.getBroadcast(this, endTime.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
            long timeStamp = parseTimeMillis(endTime);
            long timeNow = System.currentTimeMillis();
            long diffTime = timeStamp - timeNow;
            long oneday = 60 * 60 * 24 * 1000;
            long triggerTime = timeStamp - oneday;
            long twentySixHours = 60 * 60 * 26 * 1000;
            long beforeFour = timeStamp - twentySixHours;
            AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
            // More than a day left: remind 24 hours before the end. If that moment falls in hour
            // 22 or 23, remind 26 hours before instead. For example, an end at 23:30 gives a
            // 24-hour mark of 23:30 the day before, so the alarm moves to 21:30 that day.
            if (diffTime > oneday) {
                // formatTime returns "yyyy-MM-dd HH:mm:ss". The first ':' follows the hour, so the
                // two characters before it are HH, for example "23".
                String beforeTime = formatTime(triggerTime).substring((formatTime(triggerTime).indexOf(":")) - 2, formatTime(triggerTime).indexOf(":"));
                if (("22".equals(beforeTime) || "23".equals(beforeTime) || "24".equals(beforeTime))) {
                    am.set(AlarmManager.RTC_WAKEUP, beforeFour, pi);
                } else {
                    am.set(AlarmManager.RTC_WAKEUP, triggerTime, pi);
                }
            } else {
                // A day or less left, including coupons already past their end: fire at once
                // unless a reminder was set less than six hours ago.
                if (TextUtils.isEmpty(couponpushtime)) {
                    // 小于一天，即刻提醒
                    Logger.getInstance().error("PushService" + "优惠券即将过期，马上推送");
                    am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), pi);
                    PreferenceUtil.getInstance(getApplicationContext()).put("couponpushtime", "" + System.currentTimeMillis());
                } else {
                    // Six hours is 21,600,000 ms. A stored time from 4 hours ago skips this
                    // coupon; one from 7 hours ago fires and stores the current time.
                    if (System.currentTimeMillis() - Long.parseLong(couponpushtime) < 60 * 60 * 6 * 1000) {
                        // 在六个小时之内，不提醒
                        continue;
                    } else {
                        // 六个小时之外，即刻提醒
                        Logger.getInstance().error("PushService" + "优惠券即将过期，马上推送");
                        am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), pi);
                        PreferenceUtil.getInstance(getApplicationContext()).put("couponpushtime", "" + System.currentTimeMillis());
                    }
                }
            }
        }
    }

    /**
     * 将过期时间转为时间戳
     */
    public long parseTimeMillis(String timeEnd) {
        // Uses the legacy Date string parser, so end_time must be in a form it accepts. Returns
        // epoch milliseconds.
        Date date = new Date(timeEnd);
        return Long.valueOf(date.getTime());
    }

    /**
     * 将时间戳转为yyyy-MM-dd HH:mm:ss样式
     */
    public static String formatTime(long lt) {
        Date date = new Date(lt);
        String pattern = "yyyy-MM-dd HH:mm:ss";
        // Uses the device's default time zone and locale, so the hour checked in
        // scheduleCouponPush is local time.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }

    //ArrayList去重
    public ArrayList<String> removeDuplicates(ArrayList<String> list) {
        // Keeps the first occurrence of each string in its original order and leaves the input
        // list unchanged.
        ArrayList<String> result = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            String str = list.get(i);
            if (!result.contains(str)) {
                result.add(str);
            }
        }
        return result;
    }

}
