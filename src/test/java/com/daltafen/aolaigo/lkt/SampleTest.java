/*
 * Tests Sample, an activity opened from a VIEW link on the app's custom scheme, which keeps
 * affiliate parameters from the link and reports orders to two CPS endpoints. getAuid and yiqifa
 * take "write" or "read". After a link is stored, "write" returns "RT-000"; when nothing was
 * stored it returns an empty string. "read" returns the stored value. An order built from a fixed
 * SettlementBean is sent with sendDataToLKT or sendToYQF, and the outgoing request is then looked
 * up through Idle.sent by its path.
 */
package com.daltafen.aolaigo.lkt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.daltafen.aolaigo.Idle;
import com.daltafen.aolaigo.request.UIHelper;
import com.daltafen.aolaigo.ui.me.order.bean.settlement.SettlementBean;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/** CPS attribution: the link's parameters are stored, and after an order they go to the CPS hosts (the backend stand-in). */
@RunWith(RobolectricTestRunner.class)
public class SampleTest {
    /**
     * One group with one detail line: two of product P1, sku S1001, at 99.0. The tests check that
     * pid, skuid and num reach the request fields.
     */
    private static final SettlementBean ORDER = new Gson().fromJson("{\"groups\":[{\"details\":["
            + "{\"pid\":\"P1\",\"skuid\":\"S1001\",\"name\":\"T恤\",\"price\":99.0,\"num\":2}]}]}", SettlementBean.class);

    @Before
    public void setUp() {
        Idle.backend();
        // Resets UIHelper's static loadDialog so a dialog kept from an earlier test's activity is
        // not reused.
        ReflectionHelpers.setStaticField(UIHelper.class, "loadDialog", null);
    }

    private static Sample open(String link) {
        return Robolectric.buildActivity(Sample.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
    }

    @Test
    public void linktechOrderSendsStoredAffiliate() {
        Sample sample = open("aolaigo://lkt?ltarg=aff01&rd=15");
        assertEquals("RT-000", sample.getAuid("write"));
        // ltarg and rd are joined with a pipe, so ltarg=aff01 and rd=15 give aff01|15.
        assertEquals("aff01|15", sample.getAuid("read"));
        // fromid is static, so the value set here stays in place for later tests in the same JVM.
        Sample.fromid = "3";
        sample.sendDataToLKT(ORDER, "O2026001");
        assertTrue(Idle.until(() -> Idle.sent("/linktech/purchase_cps.php") != null));
        Map<String, Object> got = Idle.sent("/linktech/purchase_cps.php");
        assertEquals("aff01|15", got.get("a_id"));
        assertEquals("O2026001", got.get("o_cd"));
        assertEquals("P1", got.get("p_cd"));
        // num 2 from ORDER arrives as the string "2" in it_cnt.
        assertEquals("2", got.get("it_cnt"));
    }

    @Test
    public void linkWithoutNumericRdIsNotStored() {
        Sample sample = open("aolaigo://lkt?ltarg=aff02&rd=x");
        // rd=x is not numeric, so nothing is stored: "write" returns an empty string and "read"
        // falls back to 0|0.
        assertEquals("", sample.getAuid("write"));
        assertEquals("0|0", sample.getAuid("read"));
    }

    @Test
    public void yiqifaOrderIsSent() {
        Sample sample = open("aolaigo://www.yiqifa.com?aid=a7&channel=c1&cid=12&wi=w9&rd=20");
        assertEquals("RT-000", sample.yiqifa("write"));
        // The read value is JSON holding the link's parameters; only wi is checked here.
        assertTrue(sample.yiqifa("read").contains("\"wi\":\"w9\""));
        sample.sendToYQF(ORDER, "O2026002");
        assertTrue(Idle.until(() -> Idle.sent("/yiqifa/servlet/handleCpsIn") != null));
        Map<String, Object> got = Idle.sent("/yiqifa/servlet/handleCpsIn");
        assertNotNull(got);
        assertEquals("12", got.get("cid"));
        assertEquals("w9", got.get("wi"));
        assertEquals("O2026002", got.get("on"));
        // cid comes from the link, and pn comes from the order's skuid rather than its pid.
        assertEquals("S1001", got.get("pn"));
    }
}
