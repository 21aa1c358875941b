/*
 * Calls three ZoneApi requests with one main-looper handler that stores each message's obj under
 * its what code, so each answer is found by the code that was passed in. The live icon answer is
 * checked as a parsed LiveIconBean. The two SKU requests are checked as they were sent: three SKUs
 * join as "101,102,103", and an empty list gives an empty sku_id.
 */
package com.daltafen.aolaigo.ui.zone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

import com.daltafen.aolaigo.Idle;
import com.daltafen.aolaigo.ui.zone.bean.ConsEntity;
import com.daltafen.aolaigo.ui.zone.bean.LiveIconBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

/** ZoneApi, the request builder the other parts share: answers come back parsed to the caller's handler under its code; SKU lists go out comma-joined. */
@RunWith(RobolectricTestRunner.class)
public class ZoneApiTest {
    @Test
    public void answersReachTheHandlerParsedAndSkuIdsAreJoined() {
        ZoneSupport.backend();
        SparseArray<Object> got = new SparseArray<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The SparseArray keeps only the latest obj per code, and the waits poll it until
                // their code is present.
                got.put(msg.what, msg.obj);
            }
        };
        ZoneApi.getLiveIcon(RuntimeEnvironment.getApplication(), handler, 7, false);
        assertTrue(Idle.until(() -> got.get(7) != null));
        LiveIconBean icon = (LiveIconBean) got.get(7);
        assertEquals(1, icon.getData().getStatus());
        assertEquals("live/living_icon.png", icon.getData().getLiving_icon_url());

        ZoneApi.getProductPrices(RuntimeEnvironment.getApplication(), Arrays.asList(cons("101"), cons("102"), cons("103")), handler, 8, false);
        assertTrue(Idle.until(() -> got.get(8) != null));
        // "18/8" means cmd 18 with opt 8, the form in which ZoneSupport.sent joins them; opt
        // equals the code passed in.
        assertEquals("101,102,103", ZoneSupport.sent("/home.ashx", "18/8").get("skuid"));
        ZoneApi.getPopularLikes(RuntimeEnvironment.getApplication(), Collections.<ConsEntity>emptyList(), handler, 9, false);
        assertTrue(Idle.until(() -> got.get(9) != null));
        // An empty list still sends the request, with sku_id as an empty string rather than
        // missing.
        assertEquals("", ZoneSupport.sent("/personal.ashx", "12/9").get("sku_id"));
    }

    /**
     * Only the SKU is set, since that is the one field the two SKU requests are checked on here.
     */
    private static ConsEntity cons(String sku) {
        ConsEntity c = new ConsEntity();
        c.setSkuid(sku);
        return c;
    }
}
