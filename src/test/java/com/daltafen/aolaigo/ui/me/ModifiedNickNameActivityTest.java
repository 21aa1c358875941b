/*
 * Logs in, renames the demo user, logs in again, and checks that AppTools.NICK_NAME comes back
 * with the new name. It then renames back to "小奥", the nickname other tests expect after login.
 * rename builds the screen with a readable toast, types the name, taps OK and waits for the screen
 * to close.
 */
package com.daltafen.aolaigo.ui.me;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.daltafen.aolaigo.Idle;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.utils.AppTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Profile: a new nickname is saved and comes back at the next login (then the old one is put back). */
@RunWith(RobolectricTestRunner.class)
public class ModifiedNickNameActivityTest {
    private static void rename(String name) {
        ModifiedNickNameActivity a = LoginActivityTest.toasts(Robolectric.buildActivity(ModifiedNickNameActivity.class).setup().get());
        ((EditText) a.findViewById(R.id.edit_nick)).setText(name);
        a.findViewById(R.id.txt_ok).performClick();
        // Waits until OK has closed the screen, so the following login does not run before the
        // rename is done.
        Idle.until(a::isFinishing);
    }

    @Test
    public void renames() {
        LoginActivityTest.login("abc123");
        rename("奥莱新名");
        LoginActivityTest.login("abc123");
        assertEquals("奥莱新名", AppTools.NICK_NAME);
        // Puts the demo nickname back for later tests.
        rename("小奥");
    }
}
