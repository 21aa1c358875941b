/*
 * Tests JpushReceiver by calling onReceive directly with JPush intent actions. A REGISTRATION
 * intent must store its id in AppTools.Jpush_ID. A NOTIFICATION_OPENED intent carries extra JSON
 * whose keys decide which screen starts and with which extras. The open helper sets whether the
 * app looks running through the faked task list, then returns the next started activity, so each
 * call consumes one started intent. With the app running, the target screen is expected directly;
 * with no task, StartActivity is expected, carrying a pushType extra.
 */
package com.daltafen.aolaigo.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.daltafen.aolaigo.Idle;
import com.daltafen.aolaigo.ui.StartActivity;
import com.daltafen.aolaigo.ui.home.ChannelActivity;
import com.daltafen.aolaigo.ui.me.LoginActivity;
import com.daltafen.aolaigo.ui.me.message.MessageCenterActivity;
import com.daltafen.aolaigo.ui.zone.activity.PersonalDetailActivity;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** JPush: the manifest receiver stores the registration id and routes an opened notification by its extra JSON. */
@RunWith(RobolectricTestRunner.class)
public class JpushReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Idle.backend();
    }

    /** The app's task on top (foreground) or no task of the app (closed). */
    private Intent open(boolean running, String extra) {
        // An empty task list means the app has no task at all, which the closed-app test relies
        // on.
        List<ActivityManager.RunningTaskInfo> tasks = new ArrayList<>();
        if (running) {
            ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
            top.topActivity = new ComponentName(app, StartActivity.class);
            tasks.add(top);
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(tasks);
        new JpushReceiver().onReceive(app, new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", extra));
        // Returns null when nothing was started, which notificationWithoutExtraOpensNothing
        // asserts.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void registrationIdStoredAndOpenedMessagesRouted() {
        new JpushReceiver().onReceive(app, new Intent("cn.jpush.android.intent.REGISTRATION")
                .putExtra("cn.jpush.android.REGISTRATION_ID", "1a0018970a8b"));
        assertEquals("1a0018970a8b", AppTools.Jpush_ID);
        // Login is set true before the msg_type 1 and treads_code messages so they reach their own
        // screens. Setting it false afterwards turns the same msg_type 1 into LoginActivity.
        PreferenceUtil.getInstance(app).setLogin(true);
        Intent centre = open(true, "{\"msg_type\":\"1\",\"user_code\":\"U100001\"}");
        assertEquals(MessageCenterActivity.class.getName(), centre.getComponent().getClassName());
        assertEquals("U100001", centre.getStringExtra("user_code"));
        Intent post = open(true, "{\"treads_code\":\"T2001\"}");
        assertEquals(PersonalDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("T2001", post.getStringExtra("treads_code"));
        PreferenceUtil.getInstance(app).setLogin(false);
        assertEquals(LoginActivity.class.getName(), open(true, "{\"msg_type\":\"1\"}").getComponent().getClassName());
    }

    @Test
    public void closedAppStartsWithThePushType() {
        // msg_data is a JSON string nested inside the extra, so its quotes are escaped twice: once
        // for Java and once for the outer JSON. A typeName of coupon must yield the pushType
        // messageCenterCouppon, spelled exactly as the receiver produces it.
        Intent coupon = open(false, "{\"msg_type\":\"3\",\"msg_data\":\"{\\\"typeName\\\":\\\"coupon\\\"}\"}");
        assertEquals(StartActivity.class.getName(), coupon.getComponent().getClassName());
        assertEquals("messageCenterCouppon", coupon.getStringExtra("pushType"));
        Intent h5 = open(false, "{\"H5Page\":\"h5/sale.html\"}");
        assertEquals("H5Page", h5.getStringExtra("pushType"));
        assertEquals("h5/sale.html", h5.getStringExtra("H5Page"));
    }

    @Test
    public void notificationWithoutExtraOpensNothing() {
        // An empty extra is not valid JSON; the receiver must start nothing and must not throw.
        assertNull(open(true, ""));
    }

    @Test
    public void seckillPushOpensTheSeckillPage() {
        Intent seckill = open(true, "{\"SeckillPage\":\"1\"}");
        assertEquals(ChannelActivity.class.getName(), seckill.getComponent().getClassName());
        // A SeckillPage key opens ChannelActivity with where set to native_home.
        assertEquals("native_home", seckill.getStringExtra("where"));
    }
}
