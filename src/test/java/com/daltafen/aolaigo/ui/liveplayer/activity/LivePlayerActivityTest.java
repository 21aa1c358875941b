/*
 * Builds the live room from intent extras and a RoomInfo, with login set directly through
 * AppTools.UID and the login preference, and with ZoneSupport.backend() recording what the room
 * sends. The test checks the title line and the not-on-air dialog. It then checks the view-count
 * request, which must carry the intent's live_code. Finally it opens the goods panel, switches the
 * ViewPager to the red packet page, taps the quick button, and waits for the success toast and the
 * claim request carrying act_code "R7001".
 */
package com.daltafen.aolaigo.ui.liveplayer.activity;

import static com.daltafen.aolaigo.ui.zone.ZoneSupport.shows;
import static com.daltafen.aolaigo.ui.zone.ZoneSupport.tap;
import static com.daltafen.aolaigo.ui.zone.ZoneSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.daltafen.aolaigo.Idle;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.zone.ZoneSupport;
import com.daltafen.aolaigo.ui.liveplayer.commondef.RoomInfo;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The live room (what the zone tab's live list opens): the SDK stand-in says the room is not on air; the room's goods and red packets come from the backend. */
@RunWith(RobolectricTestRunner.class)
public class LivePlayerActivityTest {
    @Test
    public void roomShowsGoodsAndRedPacketsWhileTheStandInPlaysNothing() {
        ZoneSupport.backend();
        // Both are set before buildActivity, because onCreate runs inside setup() and reads the
        // session there.
        AppTools.UID = "100001";
        PreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).setLogin(true);
        RoomInfo room = new RoomInfo();
        room.roomID = "room-L3001";
        room.roomCreator = "L3001";
        Intent start = new Intent().putExtra("live_code", "L3001").putExtra("live_count", 256).putExtra("userId", "100001")
                .putExtra("userName", "奥莱用户").putExtra("room_data", room).putExtra("live_title", "冬季新品试穿");
        LivePlayerActivity live = Robolectric.buildActivity(LivePlayerActivity.class, start).setup().get();
        View root = live.getWindow().getDecorView();
        // texts(root) is also the failure message, so a miss prints everything the screen held.
        assertTrue(texts(root), texts(root).contains("冬季新品试穿|256观看"));
        assertTrue(ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("直播间未开播"));
        // Lets the view-count request reach the backend before ZoneSupport.sent looks it up by
        // path and "totalliveview".
        Idle.settle();
        assertEquals("L3001", ZoneSupport.sent("/goodsdetail.ashx", "totalliveview").get("live_code"));

        // Opening the goods panel must show the backend's product "真丝连衣裙".
        live.findViewById(R.id.fl_goods_list_layout).performClick();
        assertTrue(shows(live.findViewById(R.id.ll_product_layout), "真丝连衣裙"));
        live.findViewById(R.id.fl_coupon_redpacket_list_layout).performClick();
        ((android.support.v4.view.ViewPager) live.findViewById(R.id.viewpager)).setCurrentItem(1);
        View panel = live.findViewById(R.id.ll_redpacket_coupon_layout);
        assertTrue(shows(panel, "直播红包"));
        tap(panel.findViewById(R.id.quick_button));
        // Idle.until polls until the toast reads "领取成功"; assertTrue fails if it never does within
        // the wait.
        assertTrue(Idle.until(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("R7001", ZoneSupport.sent("/coupon/redpocket.ashx", "2/1").get("act_code"));
    }
}
