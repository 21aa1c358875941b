/*
 * Tests how StartActivity handles VIEW links on the app's custom scheme. A product_detail link
 * opens GoodsDetailActivity with its skuid, an activite link opens ChannelActivity with JSON
 * params, and a home link opens MainActivity. The open helper fakes a task whose base activity is
 * MainActivity, then starts StartActivity with the link. It waits for an intent to the expected
 * screen carrying FLAG_ACTIVITY_CLEAR_TOP and requires the start screen to be finishing.
 */
package com.daltafen.aolaigo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.daltafen.aolaigo.Idle;
import com.daltafen.aolaigo.ui.category.gooddetail.activity.GoodsDetailActivity;
import com.daltafen.aolaigo.ui.home.ChannelActivity;
import com.daltafen.aolaigo.utils.PreferenceUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** Deep link: an aolaigo:// VIEW link opens a goods detail, an activity page or home (here while the tabs run: Robolectric does not record TaskStackBuilder starts). */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds the matching intent found by open. It is a field because the lambda passed to
     * Idle.until cannot assign a local variable that is not effectively final.
     */
    private Intent opened;

    @Before
    public void setUp() {
        Idle.backend();
    }

    private Intent open(String link, Class<?> screen) {
        PreferenceUtil.getInstance(app).setFirst(false);
        ActivityManager.RunningTaskInfo tabs = new ActivityManager.RunningTaskInfo();
        tabs.baseActivity = new ComponentName(app, MainActivity.class);
        // MainActivity as the base of the only task makes the tabs look already running.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(tabs));
        StartActivity start = Robolectric.buildActivity(StartActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        assertTrue(Idle.until(() -> {
            // Each check of the condition drains every started intent; the last matching intent
            // wins, and intents without FLAG_ACTIVITY_CLEAR_TOP are ignored.
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())
                        && (i.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
                    opened = i;
                }
            }
            return opened != null;
        }));
        assertTrue(start.isFinishing());
        return opened;
    }

    @Test
    public void productLinkOpensGoodsDetail() {
        Intent detail = open("aolaigo://app.shop.example/product_detail?skuid=S1001", GoodsDetailActivity.class);
        assertEquals("S1001", detail.getStringExtra("skuid"));
        // The link's host is also saved to preferences under the key host.
        assertEquals("app.shop.example", PreferenceUtil.getInstance(app).get("host"));
    }

    @Test
    public void activityLinkOpensChannel() throws Exception {
        Intent page = open("aolaigo://app.shop.example/activite?url=h5/sale.html&title=Sale", ChannelActivity.class);
        // params is a JSON string whose url equals the link's url query value.
        assertEquals("h5/sale.html", new JSONObject(page.getStringExtra("params")).getString("url"));
    }

    @Test
    public void homeLinkOpensTabs() {
        // Only the checks inside open apply here: MainActivity started with CLEAR_TOP, and the
        // start screen finishing.
        open("aolaigo://app.shop.example/home", MainActivity.class);
    }
}
