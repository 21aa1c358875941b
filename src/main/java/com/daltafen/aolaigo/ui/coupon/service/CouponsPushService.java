/*
 * Fetches coupons and schedules AlarmManager broadcasts to ShowNotificationReceiver ahead of each
 * coupon's end time. Each start command calls requestCoupons, which only sends the request when
 * the network is connected. handleCouponResponse fills the shared endTimes list from a JSON reply
 * and then runs scheduleAlarms, which reads that list. A stored "couponpushtime" preference is
 * shared across runs so that immediate pushes stay spaced apart.
 */
package com.daltafen.aolaigo.ui.coupon.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.daltafen.aolaigo.request.RequstClient;
import com.daltafen.aolaigo.ui.coupon.BroadcastReceiver.ShowNotificationReceiver;
import com.daltafen.aolaigo.utils.LogUtil;
import com.daltafen.aolaigo.utils.NetworkUtils;
import com.daltafen.aolaigo.utils.PreferenceUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CouponsPushService extends Service {
    /**
     * These three values are sent as the coupon request parameters, with the page index and size
     * passed as strings.
     */
    private int pageIndex = 1;
    private int pageSize = 80;
    private int couponType = 141;
    private ArrayList<String> endTimes = new ArrayList<>();
    /**
     * Formats in the device's default time zone. A new SimpleDateFormat is built on each call
     * because that class is not thread-safe.
     */
    public static String formatTimestamp(long timestamp) {
        Date date = new Date(timestamp);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date);
    }
    /**
     * Keeps the first occurrence of each string in its original order, using an O(n²) contains
     * check. An empty list gives an empty result.
     */
    public ArrayList<String> removeDuplicates(ArrayList<String> list) {
        ArrayList<String> result = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            String current = list.get(i);
            if (!result.contains(current)) {
                result.add(current);
            }
        }
        return result;
    }

    public void scheduleAlarms() {
        Intent intent = new Intent(this, ShowNotificationReceiver.class);
        String couponPushTime = PreferenceUtil.getInstance(getApplicationContext()).get("couponpushtime");
        ArrayList<String> times = removeDuplicates(endTimes);
        for (String time : times) {
            // Every pass builds its own PendingIntent (request code 100 plus the index of the
            // time), so each scheduled time keeps its own pending alarm.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 100 + times.indexOf(time), intent, PendingIntent.FLAG_UPDATE_CURRENT);
            long triggerTime = parseEndTime(time);
            long timeDifference = triggerTime - System.currentTimeMillis();
            // For example, a trigger time T gives T minus 86,400,000 ms here and T minus
            // 93,600,000 ms on the next line.
            long oneDayBefore = triggerTime - 24 * 60 * 60 * 1000;
            long twentySixHoursBefore = triggerTime - 26 * 60 * 60 * 1000;
            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            // Only times more than a day away get an advance reminder. Times within a day, or
            // already past, fall to the immediate branch.
            if (timeDifference > 24 * 60 * 60 * 1000) {
                // Text shaped yyyy-MM-dd HH:mm:ss has its first colon at index 13, so this takes
                // substring(11, 13), the two-digit hour.
                String triggerHour = formatTimestamp(oneDayBefore).substring(formatTimestamp(oneDayBefore).indexOf(":") - 2, formatTimestamp(oneDayBefore).indexOf(":"));
                // Reminders that would fire late at night are moved two hours earlier
                if ("22".equals(triggerHour) || "23".equals(triggerHour) || "24".equals(triggerHour)) {
                    alarmManager.set(AlarmManager.RTC_WAKEUP, twentySixHoursBefore, pendingIntent);
                } else {
                    alarmManager.set(AlarmManager.RTC_WAKEUP, oneDayBefore, pendingIntent);
                }
            } else {
                // Push at most once every six hours
                if (!TextUtils.isEmpty(couponPushTime) && (System.currentTimeMillis() - Long.parseLong(couponPushTime)) < 6 * 60 * 60 * 1000L) {
                    // The stamp saved below also makes later near-expiry times in this same loop
                    // skip. A stored value that is not numeric makes parseLong throw.
                    continue;
                }
                LogUtil.getInstance().log("PushService"+"优惠券即将过期，马上推送");
                alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), pendingIntent);
                PreferenceUtil.getInstance(getApplicationContext()).put("couponpushtime", System.currentTimeMillis() + "");
            }
        }
    }
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }
    public void handleCouponResponse(String str) throws JSONException {
        JSONObject jObject = new JSONObject(str);
        // On any other error value, endTimes is kept from the previous reply, yet alarms are still
        // rescheduled below. A missing end_time makes getString throw.
        if (jObject.optString("error").equals("0")) {
            String data = jObject.optString("data");
            if (!data.equals("null")) {
                JSONArray dataArray = new JSONArray(data);
                endTimes.clear();
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject obj = dataArray.getJSONObject(i);
                    endTimes.add(obj.getString("end_time"));
                }
            }

        }
        scheduleAlarms();

    }
    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.getInstance().log("PushService onCreate");
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        LogUtil.getInstance().log("PushService onStartCommand");

        requestCoupons(true);

        // The system will not recreate this service on its own after killing it.
        return START_NOT_STICKY;
    }
    public void requestCoupons(boolean isSchedule) {
        if (NetworkUtils.isNetworkConnected(getApplicationContext())) {
            RequstClient.doRequestCoupon(couponType, pageIndex + "", pageSize + "", new CouponCallback(CouponsPushService.this));
        } else {
            LogUtil.getInstance().log("NetWork:NetWork没有连接");
        }
    }
    public long parseEndTime(String time) {
        // Uses the deprecated Date(String) parser. Text it cannot read throws
        // IllegalArgumentException, which escapes through scheduleAlarms.
        Date date1 = new Date(time);
        Long timeStamp = date1.getTime();
        return timeStamp;
    }

}
