/*
 * Builds the scan-login screen with a code and the user id as extras, presses its confirm button,
 * then runs queued work through HomeActivityTest.idle. One test finds the request the server
 * received and checks both values. The other reads which drawable the same button shows
 * afterwards.
 */
package com.daltafen.aolaigo.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.TestBackend;
import com.daltafen.aolaigo.ui.homenative.HomeActivityTest;
import com.daltafen.aolaigo.utils.AppTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** Confirming a scanned login code to the server; a stale code keeps the screen for a rescan. */
@RunWith(RobolectricTestRunner.class)
public class ScanCodeLoginActivityTest {
    /**
     * AppTools.UID is set before the screen is built, and the same id is passed as the uid extra,
     * so the first test can expect it back in the request.
     */
    private ScanCodeLoginActivity confirm(String code) {
        HomeActivityTest.useBackend();
        AppTools.UID = "100001";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanCodeLoginActivity.class)
                .putExtra("code", code).putExtra("uid", AppTools.UID);
        ScanCodeLoginActivity screen = Robolectric.buildActivity(ScanCodeLoginActivity.class, intent).setup().get();
        screen.findViewById(R.id.btn_ok_login).performClick();
        HomeActivityTest.idle();
        return screen;
    }

    @Test
    public void confirmingSendsTheCodeToTheServer() {
        confirm("QR20261215A7");
        Map<String, Object> sent = null;
        // Keeps the last request to /personal.ashx with cmd 4, so a later confirm in the same run
        // replaces an earlier one.
        for (Map<String, Object> r : TestBackend.get().received()) {
            if ("/personal.ashx".equals(r.get("path")) && "4".equals(r.get("cmd"))) {
                sent = r;
            }
        }
        assertEquals("QR20261215A7", sent.get("code"));
        assertEquals("100001", sent.get("uid"));
    }

    @Test
    public void aStaleCodeAsksForARescan() {
        ImageView ok = (ImageView) confirm("QR-OLD").findViewById(R.id.btn_ok_login);
        // getCreatedFromResId names the resource the drawable was built from, which tells the
        // rescan image apart from the confirm image.
        assertEquals(R.drawable.btn_scan_rescan, shadowOf(ok.getDrawable()).getCreatedFromResId());
    }
}
