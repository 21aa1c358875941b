/*
 * Checks automatic login from stored credentials against the fake backend that Idle.backend()
 * installs before each test. Each test first runs store(), which writes a phone number and
 * password to preferences, marks the user as logged out and clears the static AppTools user
 * fields. The start screen must then log in and fill those fields, while a wrong password must
 * leave them empty.
 */
package com.daltafen.aolaigo.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.daltafen.aolaigo.Idle;
import com.daltafen.aolaigo.ui.StartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Auto-login: at start the stored account logs in again and loads the profile (StartUtil.autoLogin); a wrong password is refused (AutoLogin). */
@RunWith(RobolectricTestRunner.class)
public class AutoLoginTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * PreferenceUtil is taken for the application, the same instance the activity and AutoLogin
     * read.
     */
    private final PreferenceUtil prefs = PreferenceUtil.getInstance(app);

    @Before
    public void setUp() {
        Idle.backend();
    }

    /**
     * The static UID and NICK_NAME are cleared so the assertions see only what a login sets.
     */
    private void store(String password) {
        prefs.setName("13912345678");
        prefs.setPsw(password);
        prefs.setLogin(false);
        AppTools.UID = "";
        AppTools.NICK_NAME = "";
    }

    @Test
    public void startScreenLogsStoredAccountIn() {
        store("abc123");
        // The stored uid is emptied so that AppTools.UID can come only from the login response.
        prefs.put("uid", "");
        AppTools.ISWIFI = true;
        Robolectric.buildActivity(StartActivity.class).setup();
        assertTrue(Idle.until(prefs::getLogin));
        assertEquals("100001", AppTools.UID);
        assertEquals("小奥", AppTools.NICK_NAME);
        assertTrue(Idle.until(() -> "100001".equals(app.getSharedPreferences("jpush_standin", Context.MODE_PRIVATE).getString("alias", "")))); // JPush alias = user id
    }

    @Test
    public void wrongPasswordIsRefused() {
        store("abc124");
        AutoLogin.initData(app);
        // The result of until is not asserted: it only waits until the request carrying the wrong
        // password is recorded, and settle then lets its reply be handled.
        Idle.until(() -> Idle.sent("/personal.ashx") != null && "abc124".equals(Idle.sent("/personal.ashx").get("password")));
        Idle.settle();
        assertFalse(prefs.getLogin());
        assertEquals("", AppTools.UID);
    }
}
