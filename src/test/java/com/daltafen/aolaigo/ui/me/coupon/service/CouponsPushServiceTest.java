/*
 * Checks the coupon expiry reminder from start to finish. Starting CouponsPushService must
 * schedule an alarm aimed at ShowNotificationReceiver, and running that receiver by hand must post
 * notification 1. Tapping that notification must start CouponActivity when the app's own package
 * is on top. Otherwise it starts StartActivity, which then goes on to CouponActivity.
 */
package com.daltafen.aolaigo.ui.me.coupon.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.daltafen.aolaigo.Idle;
import com.daltafen.aolaigo.TestBackend;
import com.daltafen.aolaigo.ui.StartActivity;
import com.daltafen.aolaigo.ui.me.coupon.CouponActivity;
import com.daltafen.aolaigo.ui.me.coupon.BroadcastReceiver.ShowNotificationReceiver;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Collections;

/** Coupon expiry reminder: service -> alarm -> notification -> CouponActivity or StartActivity. */
@RunWith(RobolectricTestRunner.class)
public class CouponsPushServiceTest {
    static {
        // Touches the shared test backend when the class loads, so the backend exists before any
        // test here runs.
        TestBackend.get();
    }

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Fakes the running-task list so that pkg owns the top activity, then broadcasts a copy of the
     * tap intent. It drains the main looper so the receiver runs, and returns the activity the
     * receiver started.
     */
    private Intent tapWithTopPackage(Intent tap, String pkg) {
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(pkg, "Top");
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));
        app.sendBroadcast(new Intent(tap));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void expiringCouponIsRemindedAndOpensCoupons() throws Exception {
        AppTools.init(app);
        AppTools.UID = "100001";
        // Resets the stored push time before the service starts, so no value from another test
        // carries over.
        PreferenceUtil.getInstance(app).put("couponpushtime", "");
        Robolectric.buildService(CouponsPushService.class).create().startCommand(0, 1);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Idle.until polls until the service has scheduled an alarm; wrapping it in assertTrue
        // fails the test if none appears.
        assertTrue(Idle.until(() -> alarms.peekNextScheduledAlarm() != null));
        Intent fire = shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(ShowNotificationReceiver.class.getName(), fire.getComponent().getClassName());

        // Delivers the alarm's intent straight to the receiver instead of waiting for the alarm
        // time.
        new ShowNotificationReceiver().onReceive(app, fire);
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(CouponActivity.class.getName(), tapWithTopPackage(tap, app.getPackageName()).getComponent().getClassName());
        // Same tap, but with another package on top: the app is not in front, so the tap goes
        // through the splash with a "coupon" extra.
        Intent start = tapWithTopPackage(tap, "com.other.app");
        assertEquals(StartActivity.class.getName(), start.getComponent().getClassName());
        assertEquals("aolaigo", start.getStringExtra("coupon"));

        // Grants the runtime permissions up front so the splash is set up with them already held.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.BODY_SENSORS);
        StartActivity splash = Robolectric.buildActivity(StartActivity.class, start).setup().get();
        // Advances the main looper clock by three seconds so the splash's delayed work runs and it
        // starts its next screen.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals(CouponActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
