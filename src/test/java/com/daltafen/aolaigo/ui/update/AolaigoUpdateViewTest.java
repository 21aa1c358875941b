/*
 * Runs the home tab's update check against the test backend at two installed versions. The test
 * sets the static AppTools.VERSION before the check and restores the captured value after each
 * test. The check sends cmd 13 with app_version. With "0.9" an alert titled with version 1.0
 * shows; with "1.0" no alert shows.
 */
package com.daltafen.aolaigo.ui.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.daltafen.aolaigo.Idle;
import com.daltafen.aolaigo.TestBackend;
import com.daltafen.aolaigo.ui.update.bean.UpdateBean;
import com.daltafen.aolaigo.utils.AppTools;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Update check: the server says whether this version is the latest; an older app shows the update dialog. */
@RunWith(RobolectricTestRunner.class)
public class AolaigoUpdateViewTest {
    private final String installed = AppTools.VERSION;

    @Before
    public void setUp() {
        Idle.backend();
    }

    @After
    public void restoreVersion() {
        AppTools.VERSION = installed;
    }

    /** Checks as the home tab does with a background-update setting ("is_update" 1). */
    private void check(String version) {
        AppTools.VERSION = version;
        // A bare Activity gives the check a context to show its dialog on.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        AolaigoUpdateView.getInstance().setHomeContext(home)
                .checkHomeUpdate(new Gson().fromJson("{\"data\":{\"is_update\":\"1\"}}", UpdateBean.class));
    }

    @Test
    public void olderAppShowsUpdateDialog() {
        check("0.9");
        assertTrue(Idle.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        assertEquals("发现新版本 1.0", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void latestAppShowsNothing() {
        check("1.0");
        assertTrue(Idle.until(() -> TestBackend.get().received().stream()
                .anyMatch(r -> "13".equals(r.get("cmd")) && "1.0".equals(r.get("app_version")))));
        // Settling after the request was seen lets its answer land, so the null check does not
        // pass merely because nothing has come back yet.
        Idle.settle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
