/*
 * Starts a screen, records a login, and then polls the backend's appdata records until the login
 * upload shows up; the page entry is checked afterwards.
 */
package com.daltafen.aolaigo.event.count;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.daltafen.aolaigo.TestBackend;
import com.daltafen.aolaigo.ui.BornNoteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Own analytics (started by the app, uploading to appurl, the stand-in's /appdata.ashx): a page visit and a login are recorded and uploaded every period. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsFacadeTest {
    private static boolean uploaded(String action, String key, String value) {
        // Matches a record by its action and by one named field, such as "activityname" for a page
        // entry.
        return TestBackend.get().appdata().stream().anyMatch(r -> action.equals(r.get("action")) && value.equals(r.get(key)));
    }

    @Test
    public void pageVisitAndLoginAreUploaded() throws Exception {
        Robolectric.buildActivity(BornNoteActivity.class).setup();
        AnalyticsFacade.loginAccount("13912345678");
        // Polls for up to 150 rounds of 100 ms, about 15 seconds, and runs the main looper's
        // queued work each round so uploads can finish.
        for (int i = 0; i < 150 && !uploaded("username", "username", "13912345678"); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(uploaded("pageentry", "activityname", BornNoteActivity.class.getName()));
        assertTrue(uploaded("username", "username", "13912345678"));
    }
}
