/*
 * Tests that StartActivity, after login, starts BornNoteActivity when the birthday is three days
 * away but not when it is ten days away. greetingIn builds the start screen, sets the birthday a
 * given number of days from today, sends the user_birsday broadcast and scans every started intent
 * for BornNoteActivity.
 */
package com.daltafen.aolaigo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.daltafen.aolaigo.Idle;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

/** Birthday greeting: after login the start screen shows BornNoteActivity within 7 days before the birthday. */
@RunWith(RobolectricTestRunner.class)
public class BornNoteActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Idle.backend();
    }

    /** Logs the start screen in with a birthday in {@code days} days and returns the greeting it opens, or null. */
    private Intent greetingIn(int days) {
        PreferenceUtil prefs = PreferenceUtil.getInstance(app);
        prefs.setName("");
        prefs.setFirst(false);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Calendar c = Calendar.getInstance();
        // Calendar.add rolls over month and year ends, so the shifted day is a real date even near
        // the end of a month.
        c.add(Calendar.DATE, days);
        AppTools.UID = "100001";
        AppTools.NICK_NAME = "小奥";
        // The year is fixed at 1990 while the month and day follow the shifted date. Calendar
        // months are zero-based, so 1 is added to get the calendar month.
        AppTools.birthday = "1990/" + (c.get(Calendar.MONTH) + 1) + "/" + c.get(Calendar.DATE);
        prefs.setLogin(true);
        prefs.setUid("");
        app.sendBroadcast(new Intent("user_birsday"));
        Idle.settle();
        // Drains every started intent in order, skipping any with no component or for another
        // screen; a null result ends the loop.
        for (Intent i; (i = shadowOf(start).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && BornNoteActivity.class.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }

    @Test
    public void birthdayInThreeDaysShowsGreeting() {
        Intent note = greetingIn(3);
        TextView name = Robolectric.buildActivity(BornNoteActivity.class, note).setup().get().findViewById(R.id.born_user_name);
        // The expected text puts NICK_NAME 小奥 after a fixed prefix, with a fixed second line.
        assertEquals("亲爱的小奥\n生日快乐！", name.getText().toString());
    }

    @Test
    public void birthdayTenDaysAwayShowsNothing() {
        assertNull(greetingIn(10));
    }
}
