/*
 * Tests the points-mall goods detail screen, opened with type 1 and skuid H2001 for a logged-in
 * user whose UID is 100001. Setup calls GoodsDetailActivityTest.pace() before building the
 * activity and GoodsDetailActivityTest.idle() after it. The test then reads the brand and the
 * delivery city shown, and the last /home.ashx request.
 */
package com.daltafen.aolaigo.ui.HuaShengMall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltafen.aolaigo.Idle;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.TestBackend;
import com.daltafen.aolaigo.ui.category.gooddetail.activity.GoodsDetailActivityTest;
import com.daltafen.aolaigo.ui.me.order.activity.SettlementActivity;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Points-mall goods detail: the goods and its spec tab. */
@RunWith(RobolectricTestRunner.class)
public class IntegrationGoodsDetailActivityTest {
    static {
        // The static block calls TestBackend.get() when the class loads, before any setup method
        // runs.
        TestBackend.get();
    }

    private IntegrationGoodsDetailActivity a;

    @Before
    public void setUp() {
        GoodsDetailActivityTest.pace();
        AppTools.init(RuntimeEnvironment.getApplication());
        // Login and UID are set before the activity is built, so its first requests go out as user
        // 100001.
        PreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).setLogin(true);
        AppTools.UID = "100001";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IntegrationGoodsDetailActivity.class)
                .putExtra("type", 1).putExtra("skuid", "H2001");
        a = Robolectric.buildActivity(IntegrationGoodsDetailActivity.class, intent).setup().get();
        // The GoodsDetailActivityTest helper runs after the activity is built, so the asserted
        // views are read only after it returns.
        GoodsDetailActivityTest.idle();
    }

    @Test
    public void showsThePointsGoods() {
        assertEquals("花生商城", ((TextView) a.findViewById(R.id.product_brand)).getText().toString());
        assertEquals("上海", ((TextView) a.findViewById(R.id.diliver_city)).getText().toString());
        assertEquals("12", String.valueOf(Idle.sent("/home.ashx").get("cmd"))); // the spec tab's after-sale picture
    }
}
