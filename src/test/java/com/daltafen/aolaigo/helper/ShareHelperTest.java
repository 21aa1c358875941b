/*
 * Tests sharing through ShareHelper and ShareResultListener against the requests the backend
 * records. A share cancelled from the share board dialog must show a toast and send no coupon
 * claim for its act_id. A success reported for a platform must send exactly one claim for its act
 * code. Claims are counted from TestBackend's received requests by path and by the ac parameter.
 */
package com.daltafen.aolaigo.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import com.daltafen.aolaigo.Idle;
import com.daltafen.aolaigo.TestBackend;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Share: the share board shares a page (the share stand-in answers cancelled); a finished share claims the reward coupon. */
@RunWith(RobolectricTestRunner.class)
public class ShareHelperTest {
    private Activity screen;

    @Before
    public void setUp() {
        Idle.backend();
        screen = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Counts requests to /coupon/get.ashx whose ac equals act. Each test uses its own act code
     * (SHARE07, SHARE08), so one test's claims are not counted in the other.
     */
    private static long claims(String act) {
        return TestBackend.get().received().stream()
                .filter(r -> "/coupon/get.ashx".equals(r.get("path")) && act.equals(r.get("ac"))).count();
    }

    @Test
    public void cancelledShareClaimsNothing() {
        ShareHelper share = new ShareHelper(screen);
        share.setShareJson("{\"share\":true,\"title\":\"春装上新\",\"content\":\"全场五折\",\"link\":\"h5/sale.html?id=7\","
                + "\"image\":\"g/1.jpg\",\"act_id\":\"SHARE07\"}");
        share.openShareBoard();
        AlertDialog board = (AlertDialog) ShadowDialog.getLatestDialog();
        // The board lists four entries; clicking position 1 picks the second.
        assertEquals(4, board.getListView().getAdapter().getCount());
        shadowOf(board).clickOnItem(1);
        // Idle.settle() lets pending work finish before the toast and the claim count are checked;
        // a zero count read too early would pass for the wrong reason.
        Idle.settle();
        assertNotNull(ShadowToast.getLatestToast());
        assertEquals(0, claims("SHARE07"));
    }

    @Test
    public void finishedShareClaimsTheRewardCoupon() {
        new ShareResultListener(screen, "SHARE08").onResult(SHARE_MEDIA.WEIXIN_CIRCLE);
        // The claim is sent asynchronously, so the test waits through Idle.until for exactly one
        // claim and a non-empty latest toast.
        assertTrue(Idle.until(() -> claims("SHARE08") == 1 && !ShadowToast.getTextOfLatestToast().isEmpty()));
    }
}
