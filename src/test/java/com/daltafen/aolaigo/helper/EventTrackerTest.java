/*
 * Replaces Umeng's MobclickAgent with a shadow that records each event id, then clicks one tab on
 * the main screen and one item on the Me screen and expects the id of each. setUp clears the
 * recorded list, marks the user as logged out and grants location, storage, phone-state and camera
 * permissions before any screen is built.
 */
package com.daltafen.aolaigo.helper;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;

import com.daltafen.aolaigo.Idle;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.MainActivity;
import com.daltafen.aolaigo.ui.me.PersonalActivitys;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.umeng.analytics.MobclickAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Umeng events: the tab bar (EventTracker) and the Me tab (PersonalEventActivity) count clicks. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EventTrackerTest.Events.class)
public class EventTrackerTest {
    /** Records the events handed to Umeng's MobclickAgent. */
    @Implements(MobclickAgent.class)
    public static class Events {
        /**
         * The list is static and lives across tests in the same sandbox, which is why setUp clears
         * it.
         */
        static final List<String> sent = new ArrayList<>();

        @Implementation
        protected static void onEvent(Context context, String id) {
            // Records only the id; the context is ignored.
            sent.add(id);
        }

        @Implementation
        protected static void onEvent(Context context, String id, Map<String, String> map) {
            // The map of attributes is dropped, so both overloads record events the same way.
            sent.add(id);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Idle.backend();
        Events.sent.clear();
        // Marks the user as logged out, so the Me screen opens in that state.
        PreferenceUtil.getInstance(app).setLogin(false);
        // Granted before the screens are built, so they start with these permissions already held.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
    }

    @Test
    public void tabAndMeClicksAreCounted() {
        // The category tab's click is expected to send "osLuxury_tabbar".
        Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.rv_tab_categry).performClick();
        Robolectric.buildActivity(PersonalActivitys.class).setup().get().findViewById(R.id.rv_mycoupon).performClick();
        // The message shows every recorded id, so a failure shows what was sent instead.
        assertTrue(Events.sent.toString(), Events.sent.contains("osLuxury_tabbar"));
        assertTrue(Events.sent.toString(), Events.sent.contains("personal_click_mycoupon_count"));
    }
}
