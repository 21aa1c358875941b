/*
 * Tests the Umeng push handlers taken from the PushAgent singleton. The click handler turns a
 * message's extra JSON into a started activity. The message handler builds a notification that
 * carries a custom view when the builder id is 1. Each test starts from the backend prepared by
 * Idle.backend() and from a faked task list topped by StartActivity, so the app looks like it is
 * running. Started intents are read back one at a time, in order, from the Robolectric application
 * shadow.
 */
package com.daltafen.aolaigo.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.daltafen.aolaigo.Idle;
import com.daltafen.aolaigo.ui.StartActivity;
import com.daltafen.aolaigo.ui.home.ChannelActivity;
import com.daltafen.aolaigo.ui.me.LoginActivity;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** Umeng push: the handlers BaseApplication registers route a clicked message and build its notification. */
@RunWith(RobolectricTestRunner.class)
public class PushClickHandlerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Idle.backend();
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(app, StartActivity.class);
        // Replacing the ActivityManager task list with one running task topped by StartActivity
        // makes the app look foregrounded to any code that reads the task list.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));
    }

    /**
     * Wraps the given extra JSON in a full notification payload whose after_open is go_custom. The
     * extra is spliced in raw, so it must itself be valid JSON, for example "{}".
     */
    private static UMessage message(String extra) throws Exception {
        return new UMessage(new JSONObject("{\"msg_id\":\"uu01\",\"display_type\":\"notification\",\"body\":{\"title\":\"上新\",\"text\":\"春装上新\","
                + "\"after_open\":\"go_custom\"},\"extra\":" + extra + "}"));
    }

    @Test
    public void clickedMessagesOpenTheirScreens() throws Exception {
        UmengNotificationClickHandler click = (UmengNotificationClickHandler) PushAgent.getInstance(app).getNotificationClickHandler();
        // With login false, a msg_type 1 message must route to LoginActivity.
        PreferenceUtil.getInstance(app).setLogin(false);
        click.openActivity(app, message("{\"msg_type\":\"1\",\"user_code\":\"U100001\"}"));
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        PreferenceUtil.getInstance(app).setLogin(true);
        // Once the user is logged in, a treads_code extra is passed on unchanged as the started
        // intent's extra of the same name.
        click.openActivity(app, message("{\"treads_code\":\"T2001\"}"));
        assertEquals("T2001", shadowOf(app).getNextStartedActivity().getStringExtra("treads_code"));
        // dealWithCustomAction is called directly rather than through openActivity. The H5Page
        // extra must reach ChannelActivity under the same key.
        click.dealWithCustomAction(app, message("{\"H5Page\":\"h5/sale.html\"}"));
        Intent h5 = shadowOf(app).getNextStartedActivity();
        assertEquals(ChannelActivity.class.getName(), h5.getComponent().getClassName());
        assertEquals("h5/sale.html", h5.getStringExtra("H5Page"));
    }

    @Test
    public void customNotificationLayoutForBuilderOne() throws Exception {
        UMessage msg = message("{}");
        // builder_id 1 selects the custom layout. The test only checks that a contentView was set,
        // not what it contains.
        msg.builder_id = 1;
        Notification n = ((UmengMessageHandler) PushAgent.getInstance(app).getMessageHandler()).getNotification(app, msg);
        assertTrue(n.contentView != null);
    }
}
