/*
 * Logs the demo user in through LoginActivityTest, opens the browsing history, and waits for the
 * empty view to hide. It then clears the history through the confirm dialog and checks that the
 * list hides and the cleared toast appears. toasts() gives the screen's reused toast a view, so
 * its text can be read.
 */
package com.daltafen.aolaigo.ui.me;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.daltafen.aolaigo.Idle;
import com.daltafen.aolaigo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Browsing history: the browsed goods are listed, and "clear" empties the list. */
@RunWith(RobolectricTestRunner.class)
public class BrowseRecordActivityTest {
    @Test
    public void listsThenClears() {
        LoginActivityTest.login("abc123");
        BrowseRecordActivity a = LoginActivityTest.toasts(Robolectric.buildActivity(BrowseRecordActivity.class).setup().get());
        View list = a.findViewById(R.id.have_record);
        View empty = a.findViewById(R.id.no_record);
        // The list is taken as loaded when no_record goes GONE, because have_record is already
        // visible before loading.
        Idle.until(() -> empty.getVisibility() == View.GONE); // both show until the list is loaded
        assertEquals(View.VISIBLE, list.getVisibility());
        a.findViewById(R.id.clear_btn).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Idle.until(() -> list.getVisibility() == View.GONE);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals("浏览记录已清空", ShadowToast.getTextOfLatestToast());
    }
}
